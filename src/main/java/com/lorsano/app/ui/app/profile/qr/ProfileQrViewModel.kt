/*
 * Loads the data for the profile QR screen on the network dispatcher. The base class runs the
 * primary requests for the profile, the header and the date picker, and a default request for the
 * QR code. A successful QR load posts only the code text, while a failed load posts the whole
 * result to resultLiveData so the shared error handling shows it.
 */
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
import app.secure.storage.GartaTixStore
import app.network.ServerApi

class ProfileQrViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val server: ServerApi,
    private val secureDataSource: GartaTixStore,
) : BaseProfileDetailViewModel() {

    val errorMessage = MutableLiveData<String?>()

    override val datePickerRepository: GartaTixStore
        get() = secureDataSource

    override val profileRepository: ServerApi
        get() = server

    /**
     * This is a getter, so every read calls async again and starts a new request instead of
     * reusing one.
     */
    override val defaultRequests: List<Deferred<Unit>>
        get() = listOf(
            loadProfileQrCodeAsync()
        )

    /**
     * As with defaultRequests, every read starts fresh jobs, so these three loads run together
     * each time the list is built.
     */
    override val primaryRequests: List<Deferred<Unit>>
        get() = listOf(
            loadProfileAsync(),
            loadProfileHeaderAsync(),
            loadProfileDatePickerInitValuesAsync(ProfileDetailScreenType.QR),
        )

    fun loadProfileQrCodeAsync(): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            val result = profileApiManager.loadProfileQrCode()
            // Any status other than Success is passed on unchanged, so the fragment's result
            // observer sees the failure.
            if (result.dataState == ResourceStatus.Success) {
                // If the data or its conversion yields null, null is posted, and the QR encoder
                // receives null.
                errorMessage.postValue(result.data?.toProfileQrCode()?.qrCode)
            } else {
                resultLiveData.postValue(result)
            }
        }
}
