/*
 * Turns fling gestures on a view into navigation between events. onTouch passes every MotionEvent
 * to a GestureDetector. Its inner listener sorts each fling by its dominant axis and checks it
 * against distance and speed thresholds. A swipe to the right loads the previous event and a swipe
 * to the left loads the next one, through the fragment of the host that this listener is cast to.
 */
package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import eventdetail.EventDetailHost
import logging.ErrorLog
import kotlin.math.abs

open class SwipeTouchListener(context: Context) : View.OnTouchListener {
    val gestureDetector =
        GestureDetector(context, SwipeGestureListener())

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Returns the detector's result. For ACTION_DOWN that result is onDown's true, so the view
        // keeps receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(motionEvent)
    }

    inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            try {
                val diffY: Float =  e2.y - e1.y
                val diffX: Float = e2.x - e1.x
                // The larger displacement picks the axis, and an exact tie counts as vertical. For
                // example, diffX = -150, diffY = 40 and velocityX = -800 form a horizontal move
                // past both thresholds, so onSwipeLeft runs.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD
                        &&
                        abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
                    ) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else {
                    if (abs(diffY) > SWIPE_THRESHOLD
                        &&
                        abs(velocityY) > SWIPE_VELOCITY_THRESHOLD
                    ) {
                        if (diffY > 0) {
                            onSwipeBottom()
                        } else {
                            onSwipeTop()
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any error during classification is printed and swallowed, so it does not
                // propagate out of touch handling.
                exception.printStackTrace()
            }
            // Returns false in every case, so the fling is reported as unconsumed even after a
            // swipe acted.
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return super.onSingleTapUp(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return super.onDoubleTap(e)
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }
    }

    // Horizontal swipes are handled by the event detail subclass
    private val host: EventDetailHost
        get() = this as EventDetailHost


    private fun onSwipeRight() {
        // Logs only when at least one logger is registered.
        if (ErrorLog.loggerCount() > 0) {
            ErrorLog.instance.log("SWIPE RIGHT")
        }
        host.fragment.loadPreviousEvent()
    }

    private fun onSwipeLeft() {
        if (ErrorLog.loggerCount() > 0) {
            ErrorLog.instance.log("SWIPE LEFT")
        }
        host.fragment.loadNextEvent()
    }

    private fun onSwipeBottom() {

    }

    private fun onSwipeTop() {

    }

    companion object {
        /**
         * Distance is measured in pixels of the touch coordinates and velocity in pixels per
         * second, as GestureDetector reports them.
         */
        private const val SWIPE_THRESHOLD: Float = 100F
        private const val SWIPE_VELOCITY_THRESHOLD: Float = 100F
    }
}
