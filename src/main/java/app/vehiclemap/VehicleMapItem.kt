package app.vehiclemap

/** A row of the vehicle map's trips list (VehicleMapTripsAdapter); the trip row is its one kind. */
abstract class VehicleMapItem(@Suppress("unused") id: String)
