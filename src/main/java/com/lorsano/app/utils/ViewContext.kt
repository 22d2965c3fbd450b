package com.lorsano.app.utils

import android.content.Context
import android.view.View

/** The context the view was created with. */
fun View.getGroupContext(): Context = context
