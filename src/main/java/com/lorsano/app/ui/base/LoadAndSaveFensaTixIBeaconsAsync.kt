package com.lorsano.app.ui.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Returns the launched Job so the caller can join or cancel it; the work is tied to the
 * ViewModel's lifetime.
 */
fun BaseFensaTixViewmodel.loadAndSaveFensaTixIBeaconsAsync() =
    viewModelScope.launch {
        fensaTixApiManager.loadAndSaveFensaTixAllowedIBeacons()
    }
