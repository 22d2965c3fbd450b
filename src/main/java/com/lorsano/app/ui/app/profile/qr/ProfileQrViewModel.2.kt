package com.lorsano.app.ui.app.profile.qr

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.common.resource.ResourceStatus.Success
import app.network.ServerApi
import app.secure.storage.GartaTixStore

class ProfileQrViewModel(
    private val secureDataSource: GartaTixStore,
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val server: ServerApi,
) : BaseProfileDetailViewModel() {

    val errorMessage = SingleLiveEvent<String>()

    override val datePickerRepository: GartaTixStore
        get() = secureDataSource

    override val profileRepository: ServerApi
        get() = server

    override fun getPrimaryRequests(): List<Deferred<Unit>> = listOf(
        loadProfileAsync(),
        loadProfileHeaderAsync()
    )

    override fun getDefaultRequests(): List<Deferred<Any>> = listOf(
        loadProfileQrCodeAsync()
    )

    /**
     * Runs on the network dispatcher and yields Unit, so it fits the default request list. The QR
     * data itself is not stored by this view model.
     */
    private fun loadProfileQrCodeAsync() = viewModelScope.async(dispatchers.network) {
        val result = profileApiManager.loadProfileQrCode()
        // A failed QR load is passed to errorLiveData as the whole result; errorMessage is not set
        // here.
        if (result.dataState != Success) {
            errorLiveData.postValue(result)
        }
    }
}
