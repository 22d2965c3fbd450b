/*
 * Request body for a password change, carrying the new password and its repeat.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiChangeProfilePasswordRequestBody(
    @SerializedName("password")
    val password: String,
    @SerializedName("password_again")
    val passwordAgain: String
)
