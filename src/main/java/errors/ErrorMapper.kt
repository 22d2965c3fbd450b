/*
 * Flattens a JSON error body into newline-joined text. Each top-level value becomes one line, each
 * array element gets its own line, and a body that does not parse comes back verbatim.
 */
package errors

import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/** Turns the error body of a failed response into one message for the user. */
object ErrorMapper {

    /**
     * Reads a DRF-style body (`detail`, `non_field_errors`, field to list of messages) and joins
     * its messages one per line; a body that is not a JSON object is returned as it is.
     */
    fun toMessage(response: Response<*>): String {
        // A missing error body becomes the empty string, which JSONObject rejects, so the catch
        // returns the empty string.
        val body = response.errorBody()?.string().orEmpty()
        return try {
            val json = JSONObject(body)
            // For example, {"detail":"Bad","name":["a","b"]} gives "Bad\na\nb".
            json.keys().asSequence().flatMap { key ->
                when (val value = json.get(key)) {
                    is JSONArray -> (0 until value.length()).map { value.get(it).toString() }
                    else -> listOf(value.toString())
                }
            }.joinToString("\n")
        } catch (e: Exception) {
            body
        }
    }
}
