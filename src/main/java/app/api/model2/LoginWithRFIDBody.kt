/*
 * Gson request body for RFID login that fills the customer token from BuildConfig by default and
 * refuses construction when that build setting is blank.
 */
package app.api.model2

import com.lorsano.app.standalone.BuildConfig
import com.google.gson.annotations.SerializedName

data class LoginWithRFIDBody(
    @SerializedName("customer_token")
    val customerToken: String = BuildConfig.cafeteriaCustomerToken,

    @SerializedName("rfid")
    val rfid: String = ""
) {
    init {
        // The check reads BuildConfig, not the customerToken argument, so passing a token
        // explicitly does not avoid the error.
        if (BuildConfig.cafeteriaCustomerToken.isBlank()) {
            throw NotImplementedError("Field 'customerToken' (BuildConfig.cafeteriaCustomerToken) must be set and not empty.")
        }
    }
}
