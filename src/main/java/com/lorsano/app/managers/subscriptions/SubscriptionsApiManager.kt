/*
 * Wraps each subscription call of SubscriptionsService in a NetworkResult, so callers never handle
 * a raw Response or a thrown exception. Most methods choose a "WithoutWorkplace" service variant
 * when workplaceId is the empty string, then pass the Response to toApiResult. Anything thrown on
 * the way, whether by the call or by toApiResult, becomes a Failure result that carries the
 * exception. toApiResult is the one place that maps a response to a status, gathers error messages
 * from the body and calls logoutManager for one class of responses.
 */
package com.lorsano.app.managers.subscriptions

import androidx.activity.j_2
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.subscriptions.SubscriptionsService
import com.google.gson.Gson
import logging.ErrorLog
import api.subscription.ApiCreateSubscriptionRequest
import api.subscription.ApiSubscription
import api.subscription.ApiSubscriptionErrorBody
import api.subscription.ApiSubscriptionOptions
import api.subscription.ApiSubscriptionParameters
import api.subscription.ApiSubscriptionPerson
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import retrofit2.Response
import selectoroptions.ApiParametersSelectorOptions
import utils.appendValue

/**
 * Holds no mutable state. The service performs the requests, and logoutManager is used only from
 * toApiResult.
 */
class SubscriptionsApiManager(
    private val subscriptionsService: SubscriptionsService,
    private val logoutManager: LogoutManager
) {

    /**
     * An empty workplaceId selects the endpoint without a workplace. For example, "" calls
     * createNewSubscriptionWithoutWorkplace(data), while "w1" calls createNewSubscription("w1",
     * data). The same empty-string rule is used by the delete, load and save methods below unless
     * noted.
     */
    suspend fun createNewSubscription(
        workplaceId: String,
        subscriptionData: ApiCreateSubscriptionRequest
    ): NetworkResult<ApiSubscription> {
        return try {
            val response = if (workplaceId.isEmpty()) {
                subscriptionsService.createNewSubscriptionWithoutWorkplace(subscriptionData)
            } else {
                subscriptionsService.createNewSubscription(workplaceId, subscriptionData)
            }
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * There is no workplace branching here, so senderId goes straight to the service. Success
     * carries Unit, so callers only learn the status.
     */
    suspend fun deleteSender(senderId: String): NetworkResult<Unit> {
        return try {
            val response = subscriptionsService.deleteSender(senderId)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun deleteSubscription(
        subscriptionId: String,
        workplaceId: String
    ): NetworkResult<Unit> {
        return try {
            val response = if (workplaceId.isEmpty()) {
                subscriptionsService.deleteSubscriptionWithoutWorkplace(subscriptionId)
            } else {
                subscriptionsService.deleteSubscription(subscriptionId, workplaceId)
            }
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * All nine loadParametersOptions methods share this shape and differ only in which service
     * call they make. cursor and q may be null and are forwarded unchanged.
     */
    suspend fun loadParametersOptionsAlarmZone(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            // The service takes the parent id, then q, then cursor, which is not the order of
            // this method's parameters. The same reordering applies to every loadParametersOptions
            // call, so keep it when adding another.
            val response = subscriptionsService.loadParametersOptionsAlarmZone(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadParametersOptionsMovementType(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            val response =
                subscriptionsService.loadParametersOptionsMovementType(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadParametersOptionsPerson(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            val response = subscriptionsService.loadParametersOptionsPerson(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadParametersOptionsRole(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            val response = subscriptionsService.loadParametersOptionsRole(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadParametersOptionsSensor(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            val response = subscriptionsService.loadParametersOptionsSensor(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadParametersOptionsStorage(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            val response = subscriptionsService.loadParametersOptionsStorage(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * The body is the same as the other option loaders. A new parameter kind needs its own service
     * method and a copy of this wrapper.
     */
    suspend fun loadParametersOptionsStorageItem(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            val response =
                subscriptionsService.loadParametersOptionsStorageItem(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadParametersOptionsVehicle(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            val response = subscriptionsService.loadParametersOptionsVehicle(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    suspend fun loadParametersOptionsVehicleType(
        parentId: String,
        cursor: String?,
        q: String?
    ): NetworkResult<ApiParametersSelectorOptions> {
        return try {
            val response =
                subscriptionsService.loadParametersOptionsVehicleType(parentId, q, cursor)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * A Success result may still hold null data when the response has no body, because toApiResult
     * passes response.body() through without checking it.
     */
    suspend fun loadSubscription(
        subscriptionId: String,
        workplaceId: String
    ): NetworkResult<ApiSubscription> {
        return try {
            val response = if (workplaceId.isEmpty()) {
                subscriptionsService.loadSubscriptionWithoutWorkplace(subscriptionId)
            } else {
                subscriptionsService.loadSubscription(subscriptionId, workplaceId)
            }
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * There is no subscription id here, so only the workplace decides which options endpoint is
     * called.
     */
    suspend fun loadSubscriptionOptions(workplaceId: String): NetworkResult<ApiSubscriptionOptions> {
        return try {
            val response = if (workplaceId.isEmpty()) {
                subscriptionsService.loadSubscriptionOptionsWithoutWorkplace()
            } else {
                subscriptionsService.loadSubscriptionOptions(workplaceId)
            }
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Unlike most methods here, an empty workplaceId is not branched on. It is sent as given to
     * the workplace-scoped service call.
     */
    suspend fun loadSubscriptionParameters(
        subscriptionId: String,
        workplaceId: String
    ): NetworkResult<ApiSubscriptionParameters> {
        return try {
            val response = subscriptionsService.loadSubscriptionParameters(subscriptionId, workplaceId)
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Follows the empty-workplace rule; on Success the data is the whole list from the body.
     */
    suspend fun loadSubscriptionPersons(workplaceId: String): NetworkResult<List<ApiSubscriptionPerson>> {
        return try {
            val response = if (workplaceId.isEmpty()) {
                subscriptionsService.loadSubscriptionPersonsWithoutWorkplace()
            } else {
                subscriptionsService.loadSubscriptionPersons(workplaceId)
            }
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Same branching as loadSubscriptionPersons, but returns ApiSubscription items.
     */
    suspend fun loadSubscriptions(workplaceId: String): NetworkResult<List<ApiSubscription>> {
        return try {
            val response = if (workplaceId.isEmpty()) {
                subscriptionsService.loadSubscriptionsWithoutWorkplace()
            } else {
                subscriptionsService.loadSubscriptions(workplaceId)
            }
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Tests j_2 predicates in a fixed order, and the first one that holds decides the status.
     * Reordering the branches would change the result for any response that two predicates both
     * accept.
     */
    fun <T> toApiResult(response: Response<T>): NetworkResult<T> {
        // If any of these three holds, the body is returned as Success, even when it is null.
        return if (j_2.i0(response) || j_2.j0(response) || j_2.k0(response)) {
            val result = response.body()
            NetworkResult(data = result, dataState = ResourceStatus.Success)
        } else {
            if (j_2.c0(response)) {
                // StringBuffer collects the messages. If parsing fails part way, it keeps whatever
                // was already appended.
                val errors = StringBuffer()
                try {
                    val gson = Gson()
                    // string() reads the error body stream, which can be consumed only once. If
                    // the body is null, fromJson returns null, and the access to senders then
                    // throws into the catch below.
                    val errorBody = response.errorBody()?.string()

                    val errorMessage = gson.fromJson(errorBody, ApiSubscriptionErrorBody::class.java)
                    // Example: senders [{nonFieldErrors:["a"]},{nonFieldErrors:["b","c"]}] calls
                    // appendValue for "a", "b" and "c" in that order.
                    errorMessage.senders.forEach { sender ->
                        sender.nonFieldErrors.forEach { error ->
                            errors.appendValue(error)
                        }
                    }
                } catch (e: Exception) {
                    // Parse errors are logged and not rethrown. The result below is still Error,
                    // and its message may be empty.
                    ErrorLog.log(e)
                }
                NetworkResult(dataState = ResourceStatus.Error, message = errors.toString())
            } else if (j_2.o0(response)) {
                // Signs the user out as a side effect of mapping the response, before any result
                // reaches the caller.
                logoutManager.logout(true)
                // Returns Loading2 rather than Error or Failure, so this case can be told apart by
                // its status alone; it has no data or message.
                NetworkResult(dataState = ResourceStatus.Loading2)
            } else if (j_2.d0(response)) {
                // No exception is passed here, unlike the catch blocks, so this Failure gives no
                // error detail.
                NetworkResult(dataState = ResourceStatus.Failure)
            } else {
                // Any response that none of the checked predicates accepts ends up as
                // NoConnection.
                NetworkResult(dataState = ResourceStatus.NoConnection)
            }
        }
    }

    /**
     * Reuses ApiCreateSubscriptionRequest for edits and follows the empty-workplace rule. Success
     * returns Unit, so the edited subscription must be reloaded with loadSubscription if needed.
     */
    suspend fun saveEditedSubscription(
        subscriptionId: String,
        workplaceId: String,
        subscriptionData: ApiCreateSubscriptionRequest
    ): NetworkResult<Unit> {
        return try {
            val response = if (workplaceId.isEmpty()) {
                subscriptionsService.saveEditedSubscriptionWithoutWorkplace(subscriptionId, subscriptionData)
            } else {
                subscriptionsService.saveEditedSubscription(subscriptionId, workplaceId, subscriptionData)
            }
            toApiResult(response)
        } catch (e: Exception) {
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }

    /**
     * Like loadSubscriptionParameters, this does not branch on an empty workplaceId and always
     * calls the workplace-scoped endpoint.
     */
    suspend fun saveSubscriptionParameters(
        subscriptionId: String,
        workplaceId: String,
        parameters: ApiSubscriptionParameters
    ): NetworkResult<Unit> {
        return try {
            val response = subscriptionsService.saveSubscriptionParameters(subscriptionId, workplaceId, parameters)
            toApiResult(response)
        } catch (e: Exception) {
            // Catches exceptions from both the request and toApiResult, including any thrown while
            // logging out.
            NetworkResult(ResourceStatus.Failure, error = e)
        }
    }
}
