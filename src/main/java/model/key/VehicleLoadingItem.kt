package model.key

/** The loading row at the end of a vehicle options page. */
class VehicleLoadingItem(override val id: String) : KeyModel(id)
