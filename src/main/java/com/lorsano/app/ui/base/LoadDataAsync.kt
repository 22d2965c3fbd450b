package com.lorsano.app.ui.base

import loading.ListUtils
import logging.ErrorLog

/**
 * Loads run one after another in list order; each failure is logged on completion before await
 * rethrows it.
 */
suspend fun BasePersonDetailViewModel.loadDataAsync(
    isSecondaryUiCall: Boolean,
    silent: Boolean,
) {
    with(resultLiveData) {
        // Loading starts before any loader is awaited and stops only after all of them finish
        // without throwing.
        ListUtils.startLoading(this)
        // reload the content loaders only when requested
        if (isSecondaryUiCall) {
            contentLoaders.map {
                it.invokeOnCompletion {
                    ErrorLog.log(it)
                }
                it.await()
            }
        }
        // A silent load awaits the initial loaders, otherwise the extra loaders.
        if (silent) {
            initialLoaders.map {
                it.invokeOnCompletion {
                    ErrorLog.log(it)
                }
                it.await()
            }
        } else {
            extraLoaders.map {
                it.invokeOnCompletion {
                    ErrorLog.log(it)
                }
                it.await()
            }
        }
        ListUtils.stopLoading(this)
    }
}
