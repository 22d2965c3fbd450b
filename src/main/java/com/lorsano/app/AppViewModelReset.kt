package com.lorsano.app

import com.lorsano.app.ui.app.AppViewModel

/** Ends the session (server token deleted, stored session data cleared) without opening the login screen. */
fun AppViewModel.resetData() = logoutManager.logout(false)
