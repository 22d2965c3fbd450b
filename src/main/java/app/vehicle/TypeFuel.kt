/*
 * Fuel type given by an identifier and a display label.
 */
package app.vehicle

data class TypeFuel(val id: String, val label: String)
