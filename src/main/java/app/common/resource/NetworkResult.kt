package app.common.resource

import okhttp3.ResponseBody
import org.json.JSONObject

data class NetworkResult<out T> constructor(
    val dataState: ResourceStatus,
    val data: T? = null,
    val message: String? = null,
    val error: Throwable? = null,
    val errorBody: ResponseBody? = null,
) {
    /**
     * Filled once at construction; reading the body consumes it. A key mapping to a JSON array
     * keeps its first string, e.g. {"name":["Required"]} gives name to Required; any other value
     * is kept as its text. A body that is not a JSON object gives no field errors.
     */
    val fieldErrors: Map<String, String> =
        errorBody?.let {
            val json = runCatching { JSONObject(it.string()) }.getOrElse { JSONObject() }
            val map = mutableMapOf<String, String>()
            json.let { jsonObject ->
                jsonObject.keys().forEach { key ->
                    val value = jsonObject.optJSONArray(key)?.optString(0) ?: jsonObject.optString(key)
                    map[key] = value
                }
            }
            map
        } ?: emptyMap()

    override fun toString(): String {
        return "NetworkResult(dataState=$dataState, data=$data, message=$message, error=$error, errorBody=$errorBody)"
    }
}
