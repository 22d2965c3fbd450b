package com.lorsano.app.ui.forgotten_password

import android.app.Activity
import androidx.activity.j_2
import com.lorsano.app.standalone.R

/** Tells the user that the new password is on its way. */
internal fun Activity.showSuccess() =
    j_2.L0(this, R.string.forgotten_password_sent_title, R.string.forgotten_password_sent_text)
