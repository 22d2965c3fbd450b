/*
 * Passes each changed search text straight to the view model's search.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

internal class OnSearchTextChanged(
    private val fragment: WorkplaceDeliveryFragment
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        fragment.viewModel.search(it)
    }
}
