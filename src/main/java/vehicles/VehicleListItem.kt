/*
 * Open base class for list entries, keyed by a string id that subclasses may override.
 */
package vehicles

open class VehicleListItem(
  open val id: String
)
