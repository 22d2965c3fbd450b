/*
 * Gson model of one tool movement and the converter that turns it into the app's ToolMovement.
 * Nullable wire fields are collapsed to empty strings or false as they are copied, while note,
 * storage name, return date and workplace stay nullable. The nested item and icon objects convert
 * through their own methods, and the person is rebuilt with its photo resolved against the server
 * URL passed in.
 */
package api.tools

import app.util.HashHelper
import com.lorsano.app.services.tools.model.MovementTool
import com.lorsano.app.services.tools.model.ToolMovement
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and missing keys keep
 * these defaults; an explicit JSON null still overwrites them, which is why the converter rechecks
 * nullable fields.
 */
data class ApiToolMovement(
    @SerializedName("id") val id: String? = "",
    @SerializedName("type") val type: String? = "",
    @SerializedName("type_icon_class") val typeIconClass: String? = "",
    @SerializedName("type_color_class") val typeColorClass: String? = "",
    @SerializedName("data_created") val dataCreated: String? = "",
    @SerializedName("date_confirmed") val dateConfirmed: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("construction") val construction: String = "",
    @SerializedName("unit") val unit: String? = "",
    @SerializedName("can_confirm") val canConfirm: Boolean? = false,
    @SerializedName("item") val item: ApiMovementTool? = null,
    @SerializedName("need_confirm") val needConfirm: Boolean? = false,
    @SerializedName("can_transfer_to") val canTransferTo: Boolean? = false,
    @SerializedName("person") val person: LatestMovementPerson? = null,
    @SerializedName("person_from") val personFrom: LatestMovementPerson = LatestMovementPerson(),
    @SerializedName("actual_storage") val actualStorage: String? = "",
    @SerializedName("actual_storage_is_rental") val actualStorageIsRental: Boolean? = false,
    @SerializedName("construction_name") val constructionName: String? = "",
    @SerializedName("storage_name") val storageName: String? = null,
    @SerializedName("is_hardware") val isHardware: Boolean? = false,
    @SerializedName("date_of_return") val dateOfReturn: String? = null,
    @SerializedName("at_customer") val atCostumer: Boolean? = true,
    @SerializedName("icon") val icon: ApiToolsIcon? = ApiToolsIcon(),
    @SerializedName("workplace") val workplace: String? = null
)  {
    // serverUrl is used only for the person's photo; everything else is copied or null-defaulted,
    // e.g. a null canConfirm becomes false, while a null icon or item stays null.
    fun toToolMovement(serverUrl: String): ToolMovement {
        // Arguments are positional, so their order must match ToolMovement's constructor. The cast
        // on construction lets the elvis apply although the property is declared non-null, since
        // Gson can still store null there; canTransferTo == true maps null to false.
        return ToolMovement(
            id ?: "",
            type ?: "",
            typeIconClass ?: "",
            typeColorClass ?: "",
            dataCreated ?: "",
            note,
            actualStorage ?: "",
            storageName,
            (construction as String?) ?: "",
            constructionName ?: "",
            icon?.toToolsIcon(),
            canConfirm ?: false,
            item?.toMovementTool(),
            needConfirm ?: false,
            canTransferTo == true,
            person?.let {
                // A fresh person is built with its photo passed through HashHelper.absoluteUrl
                // with serverUrl, whereas personFrom is handed over as received.
                LatestMovementPerson(
                    it.getId(),
                    it.getFullName(),
                    HashHelper.absoluteUrl(serverUrl, it.getPersonPhoto()),
                    it.getFirstName(),
                    it.getLastName()
                )
            },
            personFrom,
            dateOfReturn,
            workplace
        )
    }

    data class ApiMovementTool(
        @SerializedName("id") val id: String? = "",
        @SerializedName("description") val description: String? = "",
        @SerializedName("tag_id") val tagId: String? = "",
        @SerializedName("evidence_number") val evidenceNumber: String? = "",
        @SerializedName("serial_number") val serialNumber: String? = "",
        @SerializedName("specification") val specification: String? = "",
        @SerializedName("type") val type: String? = "",
    ) {
        /**
         * Only id is forced to an empty string; the other fields keep their nulls.
         */
        fun toMovementTool(): MovementTool {
            return MovementTool(id ?: "", description, tagId, evidenceNumber, serialNumber, specification, type)
        }
    }
}
