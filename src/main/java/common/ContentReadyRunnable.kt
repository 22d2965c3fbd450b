/*
 * Runnable that, each time it runs, hides the loading state of the view model's resultData and
 * then writes true to its loading value.
 */
package common

import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import extensions.hideLoading

/** Marks the workplace detail content as loaded: hides the progress and sets loading to true. */
class ContentReadyRunnable(private val viewModel: BaseWorkplaceDetailViewModel) : Runnable {
    override fun run() {
        viewModel.resultData.hideLoading()
        viewModel.loading.value = true
    }
}
