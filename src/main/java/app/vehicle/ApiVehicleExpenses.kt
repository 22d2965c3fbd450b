package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiVehicleExpenses(
    @SerializedName("next")
    private val  next: String?,
    @SerializedName("next_cursor")
    val  nextCursor: String,
    @SerializedName("results")
    val results: List<ApiVehicleExpenses>?
) {

    data class ApiVehicleExpenses(
        @SerializedName("id")
        private val  id: String,
        @SerializedName("type_label")
        private val  typeLabel: String?,
        @SerializedName("data_created")
        private val  dataCreated: String?,
        @SerializedName("workplace")
        private val  workplace: String?,
        @SerializedName("person")
        private val  person: String?,
        @SerializedName("vehicle")
        private val  vehicle: String?,
        @SerializedName("amount")
        private val  amount: String?,
        @SerializedName("total_price")
        private val  totalPrice: String?,
        @SerializedName("manual_record")
        private val  manualRecord: Boolean?,
        @SerializedName("type_expense_identifier")
        private val  typeExpenseIdentifier: String?,
        @SerializedName("can_edit")
        private val  canEdit: Boolean?,
        @SerializedName("fuel_name")
        private val fuelName: String?,
    ) {

        /**
         * The call is positional, so the order must match the VehicleExpenses constructor; most of
         * these fields are nullable Strings, and swapping two of them would still compile.
         */
        fun toDomain(): VehicleExpenses = VehicleExpenses(id, typeLabel, dataCreated,
            workplace, person, vehicle, amount, totalPrice, manualRecord, typeExpenseIdentifier, canEdit, fuelName)
    }
}
