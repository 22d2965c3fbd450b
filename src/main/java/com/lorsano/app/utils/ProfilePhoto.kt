/*
 * Hands a profile photo url straight to the default viewer, without a chooser.
 */
package com.lorsano.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the profile photo at [url] in a viewer. */
fun loadProfilePhoto(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
