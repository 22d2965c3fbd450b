/*
 * Exposes, through currentActivity, the activity most recently created, started or resumed. It is
 * null between a pause and the next of those callbacks.
 */
package app.click

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the foreground activity. It is set on create, start and resume and cleared on pause; stop
 * and destroy leave it unchanged.
 */
class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    /**
     * The old activity pauses before the next one is created. If its later stop reset the field,
     * it would clear the new activity's reference.
     */
    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityDestroyed(activity: Activity) {}
}
