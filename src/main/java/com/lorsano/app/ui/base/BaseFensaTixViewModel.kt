/*
 * Gives workplace detail view models a deferred load of the allowed security tour iBeacons,
 * through a manager that each subclass supplies.
 */
package com.lorsano.app.ui.base

import androidx.lifecycle.viewModelScope
import com.lorsano.app.managers.security_tours.FensaTixApiManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Adds security tour iBeacon loading to workplace detail view models.
 */
abstract class BaseFensaTixViewModel : BaseWorkplaceDetailViewModel() {

    abstract val fensaTixApiManager: FensaTixApiManager

    /**
     * Returns the deferred job so callers can await completion; it runs on the network
     * dispatcher in the view model's scope.
     */
    fun loadFensaTixIBeaconsAsync(): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            // Loading and saving both happen inside the manager; the job itself yields Unit.
            fensaTixApiManager.loadAndSaveFensaTixAllowedIBeacons()
        }
}
