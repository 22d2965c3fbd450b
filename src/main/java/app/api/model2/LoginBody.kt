/*
 * Gson request body sending a username and password under matching JSON keys.
 */
package app.api.model2

import com.google.gson.annotations.SerializedName

data class LoginBody(
    @SerializedName("username")
    val username: String = "",

    @SerializedName("password")
    val password: String = ""
)
