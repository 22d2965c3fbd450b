/*
 * Gson model carrying the refund form's construction value, which toRefundInit and toString both
 * present as workplaceId; a null value stays null.
 */
package profile.api

import com.google.gson.annotations.SerializedName

data class ApiRefundInitFormData(
    @SerializedName("construction") private var construction: String? = null,
) {
    override fun toString(): String {
        return "ApiRefundInitFormData(workplaceId=$construction)"
    }

    fun toRefundInit(): RefundInitFormData {
        return RefundInitFormData(workplaceId = construction)
    }
}
