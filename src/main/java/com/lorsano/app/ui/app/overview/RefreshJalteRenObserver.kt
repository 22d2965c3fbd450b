/*
 * On every emitted value, null included, asks the fragment's view model to run
 * refreshJalteRenData. The Boolean itself is ignored.
 */
package com.lorsano.app.ui.app.overview

class RefreshJalteRenObserver(
    private val fragment: OverviewFragment
) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        val viewModel = fragment.viewModel
        viewModel.refreshJalteRenData()
    }
}
