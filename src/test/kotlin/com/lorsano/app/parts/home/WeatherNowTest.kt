package com.lorsano.app.parts.home

import android.view.View
import android.widget.TextView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseLineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J10: a workplace's weather section draws the current-weather card and the temperature chart from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WeatherNowTest : AppTest() {

    @Test
    fun weatherSectionShowsCurrentWeatherAndTemperatureChart() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Weather")
        val temperature = { main.findViewById<View?>(R.id.temperature)?.findViewById<TextView>(R.id.titleLabel) }
        assertTrue(waitFor { temperature() != null })
        assertEquals("21.4°C", temperature()!!.text.toString())
        assertEquals("12.06.2026 10:00", main.findViewById<TextView>(R.id.lastUpdateLabel).text.toString())
        val chart = { main.findViewById<BaseLineChart?>(R.id.temperatureLineChart) }
        assertTrue(waitFor { (chart()?.data?.entryCount ?: 0) > 0 })
        assertEquals(8, chart()!!.data.entryCount)
        assertEquals(View.VISIBLE, chart()!!.visibility)
    }
}
