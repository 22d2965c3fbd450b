package iy

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/** Holds the activity and keyboard listener weakly so they can be unregistered later (SimpleUnregistrar). */
class b_2(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener) {
    val a = WeakReference(activity)
    val b = WeakReference(listener)
}
