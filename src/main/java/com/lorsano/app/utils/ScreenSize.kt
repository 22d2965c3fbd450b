package com.lorsano.app.utils

import android.content.Context

/** Width of the screen in pixels. */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels
