/*
 * Wraps a LocationUpdatesService in an Android Binder, so holders of the binder can reach that
 * service instance.
 */
package com.lorsano.app.services.location

import android.os.Binder

internal class LocationBinder(val service: LocationUpdatesService) : Binder()
