package com.lorsano.app.parts.docsdiary

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs J70 (construction diary) and J72 (energy dashboard). */
@RunWith(RobolectricTestRunner::class)
class DiaryEnergyPartTest : AppTest() {

    @Test
    fun diaryListsTheDaysOfTheMonth() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.DiaryFragment, bundleOf("workplaceId" to "1"))
        val list = { main.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > 0 })
        assertTrue(backend.requests().any { it.method() == "GET" && it.path().contains("workplace/1/diary/months/") })
    }

    @Test
    fun energyTabLoadsTheSensorGroups() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.EnergyFragment)
        assertTrue(waitFor { backend.requests().any { it.path().contains("sensor/sensor-group-list/") } })
    }
}
