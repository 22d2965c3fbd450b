package com.lorsano.app.parts.vehicles

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.overview.OnTripOptionClick
import com.lorsano.app.ui.app.overview.OverviewFragment
import com.lorsano.app.ui.app.overview.list.model.OverviewTripButtonType
import com.lorsano.app.ui.app.overview.list.model.OverviewTripOption
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job J53: the fuel sheet's full-tank switch (ClickActionListener case 20) is sent with the fueling. */
@RunWith(RobolectricTestRunner::class)
class FuelFullTankTest : AppTest() {

    @Test
    fun fullTankSwitchIsSentWithTheFueling() {
        val main = startMainScreen()
        OnTripOptionClick(shown(main) as OverviewFragment).invoke(OverviewTripOption(type = OverviewTripButtonType.ADD_LOADING_FUEL))
        val sheet = { shown(main)?.takeUnless { it is OverviewFragment }?.view }
        assertTrue(waitFor { sheet()?.findViewById<Spinner>(R.id.firstTypeFuelSpinner)?.adapter?.count == 2 })
        sheet()!!.findViewById<EditText>(R.id.firstFuelAmount).setText("40")
        sheet()!!.findViewById<EditText>(R.id.firstFuelPrice).setText("1500")
        sheet()!!.findViewById<View>(R.id.firstFuelFullTankSwitch).performClick()
        // the map's delayed zoom callback runs while the sheet is still open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "vehicle/fuel-data/create/").isNotEmpty() })
        val body = backend.received("POST", "vehicle/fuel-data/create/").last()
        assertTrue(body, body.contains("\"full_tank\":true"))
    }
}
