package com.lorsano.app.ui.app.overview

import android.app.Activity
import androidx.activity.j_2
import com.lorsano.app.standalone.R

/** Tells the user that there is no latest trip to open. */
fun j_2.R0(activity: Activity) = j_2.T0(activity, R.string.overview_trips_no_latest_trip)
