/*
 * Tests the weather section of a workplace. One test checks the current-temperature card, the
 * last-update label and the temperature line chart. The other simulates a pull-to-refresh and
 * checks that the section reloads. pullDown feeds a synthetic touch gesture into the
 * SwipeRefreshLayout. The refresh is only handed on when the spinner's animation ends, so the test
 * ends that animation by reflection, then waits for the forecast request and for the spinner to
 * stop.
 */
package com.lorsano.app.parts.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
        // Looking up titleLabel inside the temperature view limits the match to that card, rather
        // than the first titleLabel in the activity.
        val temperature = { main.findViewById<View?>(R.id.temperature)?.findViewById<TextView>(R.id.titleLabel) }
        assertTrue(waitFor { temperature() != null })
        assertEquals("21.4°C", temperature()!!.text.toString())
        assertEquals("12.06.2026 10:00", main.findViewById<TextView>(R.id.lastUpdateLabel).text.toString())
        val chart = { main.findViewById<BaseLineChart?>(R.id.temperatureLineChart) }
        // The wait only needs a non-empty chart; the exact count of 8 is checked once data is
        // present.
        assertTrue(waitFor { (chart()?.data?.entryCount ?: 0) > 0 })
        assertEquals(8, chart()!!.data.entryCount)
        assertEquals(View.VISIBLE, chart()!!.visibility)
    }

    /** A finger pulls [layout] down from its top and lets go, as a user refreshes the section. */
    private fun pullDown(layout: SwipeRefreshLayout) {
        // Touches start 10 px below the top at mid-width; ten moves of 60 px bring the pointer to
        // y = 610, a 600 px drag in all before ACTION_UP.
        val x = layout.width / 2f
        var y = 10f
        // All events share one down time, as a single gesture needs, and each gets the current
        // uptime as its event time. The lambda reads y when called, so each move reports the
        // updated position.
        val down = SystemClock.uptimeMillis()
        val touch = { action: Int -> layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)) }
        touch(MotionEvent.ACTION_DOWN)
        repeat(10) { y += 60f; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)
    }

    /** J10: pulling the weather section down loads it again, and the spinner stops once it has loaded. */
    @Test
    fun pullToRefreshReloadsTheWeather() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Weather")
        val refresh = { main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }
        assertTrue(waitFor { main.findViewById<View?>(R.id.temperature) != null && !refresh().isRefreshing })
        // Requests from the first load are cleared, so the forecast GET checked below can only
        // come from the refresh.
        backend.clearReceived()
        pullDown(refresh())
        // the spinner's move into place ends the pull (the layout calls its listener then); Robolectric draws no frame to end it
        val spinner = refresh().children.first { it.animation != null }
        // onAnimationEnd is protected on View, hence setAccessible before invoking it on the
        // animating child found above.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        assertTrue(waitFor { backend.received("GET", "workplace/1/weather/forecast/").isNotEmpty() })
        // The spinner must stop once the reload is done, so isRefreshing turning false is awaited
        // last.
        assertTrue(waitFor { !refresh().isRefreshing })
    }
}
