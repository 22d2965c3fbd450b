package app.vehicle

import app.model.ids.IdWrapper

/**
 * id goes to IdWrapper too. Every other field defaults to null, so partial records can be built.
 */
data class VehicleExpenses(
    override val id : String,
    val typeLabel : String? = null,
    val dataCreated : String? = null,
    val workplace : String? = null,
    val person : String? = null,
    val vehicle : String? = null,
    val amount : String? = null,
    val totalPrice : String? = null,
    val manualRecord : Boolean? = null,
    val typeExpenseIdentifier : String? = null,
    val canEdit : Boolean? = null,
    val fuelName : String? = null
)  : IdWrapper(id)
{
}
