/*
 * Wraps each profile-related request to ProfileService or DatePickerService so that callers get a
 * NetworkResult instead of a raw Response or a thrown exception. Each suspend method builds its
 * request (a password body, a multipart photo part, a contacts body or ISO date strings), awaits
 * the service, then passes the Retrofit Response to toResult. Any exception thrown while building,
 * awaiting or mapping becomes an Error result that holds that exception. toResult tests the
 * response in a fixed order, and one branch logs the user out before returning Unauthorized.
 */
package com.lorsano.app.managers.profile

import androidx.activity.c0
import androidx.activity.d0
import androidx.activity.i0
import androidx.activity.j0
import androidx.activity.k0
import androidx.activity.o0
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.date_picker.DatePickerService
import com.lorsano.app.services.profile.ProfileService
import errors.ErrorMapper
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.threeten.bp.ZonedDateTime
import profile.api.ApiChangeProfilePasswordRequestBody
import profile.api.ApiProfileContactsRequestBody
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import retrofit2.Response

class ProfileApiManager(
    private val profileService: ProfileService,
    private val logoutManager: LogoutManager,
    private val datePickerService: DatePickerService
) {

    /**
     * Both values go to the server unchanged, and nothing here checks that they match.
     */
    suspend fun changeProfilePassword(password: String, passwordAgain: String) = try {
        profileService.changeProfilePassword(
            ApiChangeProfilePasswordRequestBody(
                password = password,
                passwordAgain = passwordAgain
            )
        ).toResult()
    } catch (exception: Exception) {
        // This also catches exceptions thrown inside toResult, such as one from ErrorMapper or
        // from logout.
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    suspend fun changeProfilePhoto(file: File) = try {
        // The file is sent as the request body with the multipart/form-data media type, and
        // toMediaTypeOrNull yields null only for an unparseable type string.
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The form field is named "photo" and takes the file's own name as its filename.
        val body = MultipartBody.Part.createFormData("photo", file.name, requestBody)
        profileService.changeProfilePhoto(body).toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    /**
     * Being internal, this is callable only from the same module.
     */
    internal suspend fun loadProfile() = try {
        profileService.loadProfile().toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    suspend fun loadProfileContacts() = try {
        profileService.loadProfileContacts().toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    /**
     * A null profileId is passed on as is.
     */
    suspend fun loadProfileDatePickerInitValues(profileId: String?) = try {
        datePickerService.loadProfileDatePickerInitValues(profileId).toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    suspend fun loadProfileHeader() = try {
        profileService.loadProfileHeader().toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    suspend fun loadQuaviNorList(
        personId: String?,
        protocolId: String?,
        from: ZonedDateTime,
        to: ZonedDateTime,
    ) = try {
        // The service takes the two formatted dates first and then the ids, which is the reverse
        // of this method's parameter order.
        profileService.loadQuaviNorList(
            from.formatIsoDateTime(),
            to.formatIsoDateTime(),
            personId,
            protocolId
        ).toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    suspend fun loadProfileQrCode() = try {
        profileService.loadProfileQrCode().toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    suspend fun loadRequiredOhsDocuments() = try {
        profileService.loadRequiredOhsDocuments().toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    suspend fun saveProfileContacts(
        secondaryMobile: String?,
        email: String?,
        gpsTrackingPermanentEnabled: Boolean
    ) = try {
        // A null secondaryMobile or email is placed into the body unchanged.
        profileService.updateProfileContacts(
            ApiProfileContactsRequestBody(
                secondaryMobile = secondaryMobile,
                email = email,
                gpsTrackingPermanentEnabled = gpsTrackingPermanentEnabled
            )
        ).toResult()
    } catch (exception: Exception) {
        NetworkResult(ResourceStatus.Error, error = exception)
    }

    /**
     * The when branches are tested from top to bottom, so the first true test decides the status.
     * A Success result carries body(), which can be null. ClientError and Error results carry an
     * ErrorMapper message, while Unauthorized and Failure carry neither a body nor a message.
     */
    fun <T> Response<T>.toResult(): NetworkResult<T> = when {
        i0() || j0() || k0() -> NetworkResult(ResourceStatus.Success, body())
        c0() -> NetworkResult(ResourceStatus.ClientError, message = ErrorMapper.toMessage(this))
        o0() -> {
            // The logout runs before the result is returned, so any method above that reaches this
            // branch ends the session as a side effect.
            logoutManager.logout(true)
            NetworkResult(ResourceStatus.Unauthorized)
        }
        d0() -> NetworkResult(ResourceStatus.Error, message = ErrorMapper.toMessage(this))
        else -> NetworkResult(ResourceStatus.Failure)
    }
}
