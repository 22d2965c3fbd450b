package com.lorsano.app.ui.app.profile.attendance.new_shift_bottom_fragment

import loading.hideLoading
import logging.log

class NewShiftBottomViewModelCreateNewShift1(private val viewModel: NewShiftBottomViewModel) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        // Logs the failure, then clears the loading state so the indicator never stays on after an
        // error.
        it.log()
        viewModel.loading.hideLoading()
    }
}
