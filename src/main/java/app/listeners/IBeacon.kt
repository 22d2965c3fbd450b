/*
 * An immutable record pairing a tag and a datetime string with optional position and accuracy
 * values.
 */
package app.listeners

data class IBeacon(
	val tag: String,
	val datetime: String,
	val latitude: Double? = null,
	val longitude: Double? = null,
	val horizontalAccuracy: Float? = null,
	val verticalAccuracy: Float? = null,
	val bluetoothAccuracy: Double? = null
)
