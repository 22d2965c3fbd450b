/*
 * Sensor group: nullable id and description, both defaulting to empty.
 */
package app.api.model3

data class SensorGroup constructor(
      val id: String? = "",

      val description: String? = ""
)
