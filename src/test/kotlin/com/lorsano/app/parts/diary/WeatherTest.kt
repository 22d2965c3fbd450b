/*
 * Opens the weather section for workplace 1 and waits until both the forecast list and the history
 * list have rows. It then checks that GET requests were made for the forecast, the past days, and
 * each of the three charts under workplace/1/weather.
 */
package com.lorsano.app.parts.diary

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J71: a workplace's weather section shows the forecast and the past days, and asks for the charts. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest : AppTest() {

    @Test
    fun weatherShowsForecastAndDays() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.WorkplaceWeatherFragment, bundleOf("workplaceId" to "1"))
        val forecast = { main.findViewById<RecyclerView>(R.id.forecastRecyclerView) }
        val days = { main.findViewById<RecyclerView>(R.id.historyRecyclerView) }
        assertTrue(waitFor { (forecast()?.adapter?.itemCount ?: 0) > 0 })
        assertTrue(waitFor { (days()?.adapter?.itemCount ?: 0) > 0 })
        val asked = backend.requests().filter { it.method() == "GET" }.map { it.path() }
        // The part name is the assertion message, so a failure says which of the five requests is
        // missing.
        for (part in listOf("forecast", "days", "chart/rain", "chart/temperature", "chart/wind")) {
            assertEquals(part, true, asked.any { it.contains("workplace/1/weather/$part/") })
        }
    }
}
