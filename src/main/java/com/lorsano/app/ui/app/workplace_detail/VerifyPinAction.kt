package com.lorsano.app.ui.app.workplace_detail

import com.lorsano.app.utils.updateCountdown
import java.util.Date
import app.factory.login.WorkplaceDetailViewModel

/**
 * A pin equal to the stored value resets the counter and sets the sync timestamp to -1.
 */
internal class VerifyPinAction(private val pin: String, private val viewModel: WorkplaceDetailViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.run {
            val timeZone = secureDataSource.getTimeZone()
            if (pin == timeZone) {
                activeRequestCount = 0
                secureDataSource.setSyncTimestamp(-1L)
                confirmEvent.value = null
            } else {
                // An empty pin does not count as an attempt.
                if (pin.isNotEmpty()) activeRequestCount++
                // After three failed attempts, store the lock time and report the wait
                if (activeRequestCount >= 3) {
                    val calendar = Date()
                    secureDataSource.setSyncTimestamp(calendar.time)
                    messageEvent.postValue("10:00")
                } else {
                    dismissEvent.value = null
                }
            }
        }
    }
}

/**
 * Checks [pin] against the stored one; while PIN entry is blocked only the time left is reported
 * on messageEvent.
 */
fun WorkplaceDetailViewModel.verifyPin(pin: String) =
    secureDataSource.getLastSyncTime().updateCountdown(VerifyPinMessageHandler(this), VerifyPinAction(pin, this))
