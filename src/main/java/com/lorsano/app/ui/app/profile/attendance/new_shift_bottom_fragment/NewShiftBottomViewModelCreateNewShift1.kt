/*
 * Error callback that logs the throwable and posts false to the view model's loading flag.
 */
package com.lorsano.app.ui.app.profile.attendance.new_shift_bottom_fragment

import app.shift.NewShiftViewModel
import logging.logError

class NewShiftBottomViewModelCreateNewShift1(private val viewModel: NewShiftViewModel) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        it.logError()
        viewModel.loading.postValue(false)
    }
}
