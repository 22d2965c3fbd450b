/*
 * Opens a geo: intent for the given coordinates in a map app, with a Java twin.
 */
package com.lorsano.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a map app at [latitude],[longitude] with a pin named [label]. */
fun Context.openMap(latitude: String, longitude: String, label: String?) {
    // E.g. 48.1, 17.1 and Office give q=48.1,17.1(Office), url-encoded; a blank label leaves just
    // the coordinates.
    val query = Uri.encode("$latitude,$longitude" + if (label.isNullOrBlank()) "" else "($label)")
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$query")))
}

@JvmName("openMapOf")
fun openMap(context: Context, latitude: String, longitude: String, label: String?) =
    context.openMap(latitude, longitude, label)
