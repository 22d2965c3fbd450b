/*
 * Turns scanned QR text into backend requests and reports each outcome through LiveData values and
 * one-shot events for the screen. processQrCode works out the code's type and hands it to one of
 * four flows: a tool or iBeacon lookup, a person permission check, a food carrier return, or a
 * vehicle lookup. Each request runs in viewModelScope on the network dispatcher and feeds its
 * result into loadingResult, errorMessage or a type-specific value. personTag and pendingToolTag
 * link the person and food carrier flows across separate scans. pairUnpairDevices uses the
 * beaconDevice and toolStatus values that earlier lookups filled in.
 */
package com.lorsano.app.ui.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.managers.qr_code.QRCodeChecker
import com.lorsano.app.managers.tools.ToolsApiManager
import com.lorsano.app.managers.vehicles.VehiclesApiManager
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore
import api.tools.ApiDeviceFullInfo
import api.tools.ApiPairingErrorResponse
import api.tools.ApiStorageItemBody
import api.tools.ApiUnknownQrBody
import api.tools.IBeaconDeviceBase
import api.tools.IBeaconDeviceInfo
import api.tools.PairingErrorResponse
import app.vehicle.ApiVehicle

class QRScanViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val toolsApiManager: ToolsApiManager,
    private val vehiclesApiManager: VehiclesApiManager,
    private val foodApiManager: FoodApiManager,
    private val secureDataSource: GartaTixStore
) : BaseViewModel() {

    /**
     * Read once, when the view model is created, so it does not follow later changes in
     * secureDataSource.
     */
    val hasToolsPermission = secureDataSource.isNotificationsEnabled()
    val toolStatus = MutableLiveData<IBeaconDeviceBase>()
    val beaconDevice = MutableLiveData<IBeaconDeviceInfo>()
    val vehicleId = MutableLiveData<String>()
    val pairingError = MutableLiveData<PairingErrorResponse>()
    val scanEvent = SingleLiveEvent<Unit>()
    val scanFailed = SingleLiveEvent<Unit>()
    val foodCarrierReturnEvent = SingleLiveEvent<Unit>()
    val personEvent = SingleLiveEvent<Unit>()
    val returnedPersonId = SingleLiveEvent<String>()
    val resetEvent = SingleLiveEvent<Unit>()
    val unpairEvent = SingleLiveEvent<Unit>()
    val errorMessage = SingleLiveEvent<String>()
    val unpairSuccessEvent = SingleLiveEvent<Any>()
    val pairSuccessEvent = SingleLiveEvent<Any>()
    /**
     * Holds a person code only after the backend allowed it to return food carriers. A blank value
     * means no person is selected; it is cleared after a return request or a failed check.
     */
    var personTag = ""
    /**
     * Holds a food carrier code scanned before any person, until a permitted person is scanned.
     */
    var pendingToolTag = ""

    /**
     * Sends a scanned code to the request of its type. A food carrier needs a person: whichever of
     * the two is scanned first is kept until the other one arrives.
     */
    fun processQrCode(content: String) {
        // Takes the first QRCodeType, in declaration order, whose value occurs anywhere in the
        // content, so an earlier constant wins if two match. Content that matches no type is
        // ignored.
        val type = QRCodeChecker.QRCodeType.values().firstOrNull { content.contains(it.value) } ?: return
        val code = QRCodeChecker.extractAfterDelimiter(content, type)
        when (type) {
            QRCodeChecker.QRCodeType.TOOL, QRCodeChecker.QRCodeType.IBEACON -> getDeviceByTag(code, type)
            QRCodeChecker.QRCodeType.PERSON -> checkFoodCarrierReturnPermission(code)
            QRCodeChecker.QRCodeType.FOOD_CARRIER -> {
                // A person was already scanned and permitted, so the carrier can be returned
                // straight away.
                if (personTag.isNotBlank()) {
                    returnFoodCarrierByPerson(code, personTag)
                } else {
                    pendingToolTag = code
                    // Asks the screen to prompt for a person scan; the pending carrier is handled
                    // in checkFoodCarrierReturnPermission.
                    personEvent.value = null
                }
            }
            QRCodeChecker.QRCodeType.VEHICLE -> processVehicleId(code)
        }
    }

    fun getDeviceByTag(
        tag: String,
        type: QRCodeChecker.QRCodeType,
    ) {
        loadingResult.postValue(NetworkResult(ResourceStatus.Loading))
        val asyncResult = viewModelScope.async(dispatchers.network) {
            // A null response ends the coroutine before loadingResult is updated, so the Loading
            // state stays posted.
            val apiRes = toolsApiManager.getDeviceByTag(tag = tag, type = type) ?: return@async null
            when (apiRes.dataState) {
                ResourceStatus.Success -> {
                    when (type) {
                        // Only TOOL and IBEACON reach this method from processQrCode; for any
                        // other type the Success result is still posted but no device value is
                        // set.
                        QRCodeChecker.QRCodeType.TOOL -> {
                            toolStatus.postValue(apiRes.data?.toPairingState())
                        }
                        QRCodeChecker.QRCodeType.IBEACON -> {
                            beaconDevice.postValue(apiRes.data?.toDeviceInfo())
                        }
                        else -> {}
                    }
                    loadingResult.postValue(apiRes)
                }
                // On Failure only the message is posted, and loadingResult keeps its Loading
                // value.
                ResourceStatus.Failure -> {
                    errorMessage.postValue(apiRes.message)
                }
                else -> {
                    // Switches to the main dispatcher so resetEvent can be set directly with
                    // value, which must happen on the main thread.
                    withContext(dispatchers.main) {
                        resetEvent.value = null
                        loadingResult.postValue(apiRes)
                    }
                }
            }
        }
        // The Deferred is never awaited, so this handler is where an exception's cause surfaces.
        // It also runs on normal completion, with a null cause.
        asyncResult.invokeOnCompletion { cause ->
            ErrorLog.log(cause)
        }
    }

    fun pairUnpairDevices(pair: Boolean) {
        loadingResult.postValue(NetworkResult(ResourceStatus.Loading))
        // Without a loaded beacon id no request is sent, and the Loading state posted above is not
        // replaced.
        beaconDevice.value?.getId()?.let {
            val asyncResult = viewModelScope.async(dispatchers.network) {
                val apiRes = when (pair) {
                    // Pairing links the beacon to the tool id from the last tool lookup; unpairing
                    // sends a body with a null id.
                    true -> toolsApiManager.pairUnpairDevices(it, ApiStorageItemBody(toolStatus.value?.getId()))
                    else -> toolsApiManager.pairUnpairDevices(it, ApiStorageItemBody(null))
                }
                when (apiRes.dataState) {
                    ResourceStatus.Success -> {
                        withContext(dispatchers.main) {
                            if (pair) pairSuccessEvent.value = null
                            else unpairSuccessEvent.value = null
                        }
                        loadingResult.postValue(apiRes)
                    }
                    ResourceStatus.Error -> {
                        // For an Error result, the response data is expected to hold the pairing
                        // error details, which are converted before posting.
                        pairingError.postValue((apiRes.data as ApiPairingErrorResponse).toDomain())
                    }
                    else -> {
                        loadingResult.postValue(apiRes)
                    }
                }
            }
            asyncResult.invokeOnCompletion { cause ->
                ErrorLog.log(cause)
            }
        }
    }

    fun returnFoodCarrierByPerson(
        toolTag: String,
        personId: String
    ) {
        loadingResult.postValue(NetworkResult(ResourceStatus.Loading))
        val asyncResult = viewModelScope.async(dispatchers.network) {
            val apiRes = foodApiManager.returnFoodCarrierByPerson(
                id = toolTag,
                personId = personId
            )
            // Both tags are cleared once a response arrives, whatever its state, so the next
            // person and carrier scans start a new pairing.
            personTag = ""
            pendingToolTag = ""
            when (apiRes.dataState) {
                ResourceStatus.Success -> {
                    // On success the screen receives the id of the person who returned the
                    // carrier.
                    returnedPersonId.postValue(personId)
                    loadingResult.postValue(apiRes)
                }
                ResourceStatus.Error -> {
                    errorMessage.postValue(apiRes.message)
                }
                else -> {
                    loadingResult.postValue(apiRes)
                }
            }
        }
        asyncResult.invokeOnCompletion { cause ->
            ErrorLog.log(cause)
        }
    }

    private fun checkFoodCarrierReturnPermission(
        scannedPersonTag: String,
    ) {
        val asyncResult = viewModelScope.async(dispatchers.network) {
            val apiRes = foodApiManager.checkFoodCarrierReturnPermission(scannedPersonTag)
            when (apiRes.dataState) {
                ResourceStatus.Success -> {
                    withContext(dispatchers.main) {
                        // personTag is set on the main thread only after permission is granted. If
                        // a carrier scan was waiting, the return starts at once in its own
                        // coroutine; otherwise the screen is asked to scan a carrier.
                        personTag = scannedPersonTag
                        if (pendingToolTag.isNotBlank()) {
                            returnFoodCarrierByPerson(pendingToolTag, personTag)
                        } else foodCarrierReturnEvent.value = null
                    }
                    loadingResult.postValue(apiRes)
                }
                // A refused or failed check drops the person, so a later carrier scan waits for a
                // new person.
                ResourceStatus.Failure,
                ResourceStatus.Forbidden,
                -> {
                    errorMessage.postValue(apiRes.message)
                    personTag = ""
                }
                else -> {
                    // Any other state resets the scan and clears the person on the main thread.
                    withContext(dispatchers.main) {
                        resetEvent.value = null
                        personTag = ""
                        loadingResult.postValue(apiRes)
                    }
                }
            }
        }
        asyncResult.invokeOnCompletion { cause ->
            ErrorLog.log(cause)
        }
    }

    /**
     * Sends a raw code to the backend to find out what it is. Only a device whose type is
     * "i_beacon" fills beaconDevice; any other type posts an error event. A null device posts
     * nothing.
     */
    fun checkIsIBeaconCode(qrCode: String) {
        val asyncResult = viewModelScope.async(dispatchers.network) {
            val apiRes = toolsApiManager.findOutQrCode(
                ApiUnknownQrBody(qrCode)
            )
            when (apiRes.dataState) {
                ResourceStatus.Success -> {
                    val deviceInfo = (apiRes.data as ApiDeviceFullInfo?)?.toDomain()
                    deviceInfo?.let {
                        if (it.type == "i_beacon") beaconDevice.postValue(it.data)
                        else errorMessage.postValue("") // Send Error
                        loadingResult.postValue(apiRes)
                    }
                }
                ResourceStatus.Failure -> {
                    errorMessage.postValue(apiRes.message)
                }
                else -> {
                    loadingResult.postValue(apiRes)
                }
            }
        }
        asyncResult.invokeOnCompletion { cause ->
            ErrorLog.log(cause)
        }
    }

    /**
     * Looks the vehicle up by the scanned plate with launch rather than async, so no completion
     * logging is attached.
     */
    private fun processVehicleId(licencePlate: String) {
        viewModelScope.launch(dispatchers.network) {
            val apiRes = vehiclesApiManager.loadVehicle(licencePlate, null)
            when (apiRes.dataState) {
                ResourceStatus.Success -> {
                    // A Success result with null data posts a null vehicleId.
                    val vehicle = apiRes.data as ApiVehicle?
                    vehicleId.postValue(vehicle?.getId())
                    loadingResult.postValue(apiRes)
                }
                ResourceStatus.Failure -> {
                    errorMessage.postValue(apiRes.message)
                }
                else -> {
                    loadingResult.postValue(apiRes)
                }
            }
        }
    }
}
