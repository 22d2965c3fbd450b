/*
 * Hands a photo url to an external app through a chooser, so the user picks the viewer each time.
 */
package com.lorsano.app.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the photo at [url] in a viewer chosen under [title]. */
fun Activity.loadPhoto(url: String, title: String) {
    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title))
}
