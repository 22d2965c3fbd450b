/*
 * After a suspending 200 ms delay, marks the changelog as shown on the activity and the view
 * model, then calls j_2.O0.
 */
package com.lorsano.app.ui.app

import androidx.activity.j_2
import app.changelog.O0
import kotlinx.coroutines.delay

suspend fun openChangelogDialog(activity: AppActivity): Unit {
    delay(200)
    activity.changelogShown = true
    activity.gartaTixViewModel.onChangelogShown()
    j_2.O0(activity) // Show Changelog
}
