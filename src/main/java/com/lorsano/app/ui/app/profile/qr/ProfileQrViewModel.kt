package com.lorsano.app.ui.app.profile.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import app.common.resource.ResourceStatus
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import securestorage.SecureDataSource
import app.network.ServerApi

/**
 * Loads the text shown as the profile QR code on the profile detail screen.
 */
class ProfileQrViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val profileApiManager: ProfileApiManager,
    private val server: ServerApi,
    private val secureDataSource: SecureDataSource,
) : BaseProfileDetailViewModel() {

    /**
     * Holds the QR code text from the last successful load; null when the payload or code is
     * missing.
     */
    val errorMessage = MutableLiveData<String?>()

    override fun getDispatchers(): AppCoroutineDispatchers = dispatchers

    override fun getProfileApiManager() = profileApiManager

    override fun getDatePickerRepository(): SecureDataSource = secureDataSource

    override fun getProfileRepository(): ServerApi = server

    override fun getDefaultRequests(): List<Deferred<Unit>> {
        return listOf(
            loadProfileQrCodeAsync()
        )
    }

    override fun getPrimaryRequests(): List<Deferred<Unit>> {
        return listOf(
            loadProfileAsync(),
            loadProfileHeaderAsync(),
            loadProfileDatePickerInitValuesAsync(ProfileDetailScreenType.QR),
        )
    }

    fun loadProfileQrCodeAsync(): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val result = profileApiManager.loadProfileQrCode()
            if (result.dataState == ResourceStatus.Success) {
                // On success only the QR code text is posted, and resultLiveData is not updated.
                errorMessage.postValue(result.data?.toProfileQrCode()?.qrCode)
            } else {
                // Failures go to resultLiveData, and errorMessage keeps its last value.
                resultLiveData.postValue(result)
            }
        }
}
