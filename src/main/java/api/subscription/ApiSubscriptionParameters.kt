/*
 * Turns a subscription-parameters JSON payload, read through Gson's SerializedName keys, into
 * model objects. ApiSubscriptionParameters.toModel passes the optional ApiParameters block to that
 * class's own toModel, which turns each ApiParameterValue list into a ParametersSelectorOption
 * list. It also maps every ApiParametersFields entry to ParametersFields. No state is shared, and
 * each toModel builds new objects from the current property values.
 */
package api.subscription

import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.google.gson.annotations.SerializedName

/**
 * A missing parameters block stays null here and becomes a null parameters value in the model, not
 * an empty Parameters.
 */
data class ApiSubscriptionParameters(
    @SerializedName("id")
    val id: String,
    @SerializedName("parameters")
    val parameters: ApiParameters?,
    @SerializedName("type_event")
    val typeEvent: String,
    @SerializedName("help_text")
    val helpText: String?,
    @SerializedName("parameters_fields")
    val parametersFields: List<ApiParametersFields>,
) {

    // The model gets both the mapped fields and the raw API fields.
    fun toModel() = SubscriptionParameters(
        id,
        parameters?.toModel(),
        typeEvent,
        helpText,
        parametersFields.map { it.toModel() },
        parametersFields,
    )

    /**
     * Every constructor parameter has a default, so Kotlin generates a no-argument constructor,
     * and Gson leaves onlyMine false and each list empty for any key absent from the JSON.
     */
    data class ApiParameters(
        @SerializedName("only_mine")
        val onlyMine: Boolean = false,
        @SerializedName("sensor")
        val sensor: List<ApiParameterValue> = emptyList(),
        @SerializedName("alarm_zone")
        val alarmZone: List<ApiParameterValue> = emptyList(),
        @SerializedName("person")
        val person: List<ApiParameterValue> = emptyList(),
        @SerializedName("role")
        val role: List<ApiParameterValue> = emptyList(),
        @SerializedName("vehicle")
        val vehicle: List<ApiParameterValue> = emptyList(),
        @SerializedName("vehicle_type")
        val vehicleType: List<ApiParameterValue> = emptyList(),
        @SerializedName("movement_type")
        val movementType: List<ApiParameterValue> = emptyList(),
        @SerializedName("storage_item")
        val storageItem: List<ApiParameterValue> = emptyList(),
        @SerializedName("storage")
        val storage: List<ApiParameterValue> = emptyList(),
    ) {

        // Maps each of the ten lists element by element in order, so sizes match and an empty list
        // stays empty; for example, two sensor entries give two sensor options.
        fun toModel() = Parameters(
            onlyMine = onlyMine,
            sensor = sensor.map { it.toSelectorOption() },
            alarmZone = alarmZone.map { it.toSelectorOption() },
            person = person.map { it.toSelectorOption() },
            role = role.map { it.toSelectorOption() },
            vehicle = vehicle.map { it.toSelectorOption() },
            vehicleType = vehicleType.map { it.toSelectorOption() },
            movementType = movementType.map { it.toSelectorOption() },
            storageItem = storageItem.map { it.toSelectorOption() },
            storage = storage.map { it.toSelectorOption() },
        )

        data class ApiParameterValue(
            @SerializedName("id")
            val id: String = "",
            @SerializedName("label")
            val label: String = "",
        ) {

            // Copies id and label unchanged, so a value whose JSON lacked either key carries an
            // empty string.
            fun toSelectorOption() = ParametersSelectorOption(
                id = id,
                label = label,
            )
        }
    }

    data class ApiParametersFields(
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("type")
        val type: String? = "",
        @SerializedName("options_url")
        val optionsUrl: String? = null,
        @SerializedName("help_text")
        val helpText: String? = null,
    ) {

        /**
         * Passes all five fields through unchanged, keeping nulls as nulls.
         */
        fun toModel() = ParametersFields(
            label = label,
            name = name,
            type = type,
            optionsUrl = optionsUrl,
            helpText = helpText,
        )
    }
}
