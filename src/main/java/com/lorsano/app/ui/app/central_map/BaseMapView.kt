/*
 * Map view that drops drag moves while scrolling is disabled, passing every other touch action
 * through.
 */
package com.lorsano.app.ui.app.central_map

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import org.osmdroid.views.MapView

class BaseMapView(context: Context, attrs: AttributeSet?) :
    MapView(context, attrs) {

    var scrollingEnabled = true

    /**
     * Blocked moves return false without calling super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?) =
        !(event?.action == MotionEvent.ACTION_MOVE && !scrollingEnabled) &&
            super.dispatchTouchEvent(event)
}
