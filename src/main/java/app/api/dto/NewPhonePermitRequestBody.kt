/*
 * Gson request body for a new phone permit, holding a contact number, name, note, role id and an
 * optional datetime window.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class NewPhonePermitRequestBody(
    @SerializedName("contact_phone_number") val contactPhoneNumber: String,
    @SerializedName("datetime_from") val datetimeFrom: String?,
    @SerializedName("datetime_to") val datetimeTo: String?,
    @SerializedName("name") val name: String,
    @SerializedName("note") val note: String,

    // Always sent empty.
    @SerializedName("phone_number") val phoneNumber: String = "",

    @SerializedName("role") val roleId: String
) {
    /**
     * The output includes the contact number and name, so any logged instance carries them.
     */
    override fun toString(): String =
        "ApiNewPhonePermitRequestBody(contactPhoneNumber=$contactPhoneNumber, datetimeFrom=$datetimeFrom, datetimeTo=$datetimeTo, name=$name, note=$note, phoneNumber=$phoneNumber, roleId=$roleId)"
}
