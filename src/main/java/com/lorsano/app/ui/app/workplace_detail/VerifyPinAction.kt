package com.lorsano.app.ui.app.workplace_detail

import java.util.Date
import app.factory.login.WorkplaceDetailViewModel

/**
 * A pin equal to the stored value resets the counter and sets the sync timestamp to -1.
 */
private class VerifyPinAction(private val pin: String, private val viewModel: WorkplaceDetailViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.run {
            val timeZone = secureDataSource.timeZone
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
