/*
 * Carries the outcome of one network call: its status, optional data, message, throwable and raw
 * error body. T is covariant, so a result of a subtype can stand where a result of its supertype
 * is expected. fieldErrors is computed from errorBody during construction.
 */
package app.common.resource

import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

data class NetworkResult<out T> constructor(
    val dataState: ResourceStatus,
    val data: T? = null,
    val message: String? = null,
    val error: Throwable? = null,
    val errorBody: ResponseBody? = null,
) {
    /**
     * Filled once at construction; reading the body consumes it. Every key must map to a JSON
     * array and only its first string is kept, e.g. {"name":["Required"]} gives name to Required.
     * Otherwise construction throws.
     */
    val fieldErrors: Map<String, String> =
        errorBody?.let {
            val json = JSONObject(it.string())
            val map = mutableMapOf<String, String>()
            // getString(0) also throws on an empty array, because there is no first element to
            // read.
            json.let { jsonObject ->
                jsonObject.keys().forEach { key ->
                    val value = (jsonObject.get(key) as JSONArray).getString(0)
                    map[key] = value
                }
            }
            map
        } ?: emptyMap()

    override fun toString(): String {
        return "NetworkResult(dataState=$dataState, data=$data, message=$message, error=$error, errorBody=$errorBody)"
    }
}
