/*
 * Fetches the latest app version through GenericService and turns the Retrofit response into a
 * NetworkResult, converting the body with toAppVersion.
 */
package com.lorsano.app.managers.generic

import androidx.activity.j_2
import app.version.AppVersion
import com.lorsano.app.services.generic.GenericService
import javax.inject.Inject
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

class GenericApiManager @Inject constructor(private val genericService: GenericService) {
    suspend fun getAppVersion(): NetworkResult<AppVersion> {
        try {
            val response = genericService.getLastVersion()
            return when {
                // The checks run in order and the first one that passes decides the status; a null
                // body still gives Success with null data.
                j_2.i0(response) || j_2.k0(response) -> {
                    NetworkResult(ResourceStatus.Success, response.body()?.toAppVersion())
                }
                j_2.c0(response) -> {
                    NetworkResult(ResourceStatus.Error)
                }
                else -> NetworkResult(ResourceStatus.NoConnection)
            }
        } catch (ex: Exception) {
            // Any thrown exception becomes Failure carrying that exception.
            return NetworkResult(ResourceStatus.Failure, error = ex)
        }
    }
}
