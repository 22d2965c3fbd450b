/*
 * After a one-second suspension, shows the checkpoint-already-scanned text, formatted with
 * scanPauseSeconds, as a timed message with duration 6_000.
 */
package com.lorsano.app.ui.app

import androidx.activity.showTimedMessage
import com.lorsano.app.standalone.R
import kotlinx.coroutines.delay

suspend fun AppActivity.showCheckpointAlreadyScannedAlert() {
  delay(1000)
  showTimedMessage(
    "${
      getString(
        R.string.security_tours_checkpoint_already_scanned,
        scanPauseSeconds
      )
    }",
    6_000
  )
}
