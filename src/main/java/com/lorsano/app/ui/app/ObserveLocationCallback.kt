/*
 * Wraps a location callback and forwards each location to it unchanged, null included.
 */
package com.lorsano.app.ui.app

import android.location.Location

class ObserveLocationCallback(private val callback: (Location?) -> Unit) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        callback.invoke(location)
    }
}
