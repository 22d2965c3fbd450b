/*
 * Holds where and how a tool was last detected, as Gson reads it from the API. toLocation copies
 * all four values into ToolLatestDetectionLocation, and equals and hashCode compare those same
 * four.
 */
package api.tools

import com.google.gson.annotations.SerializedName

/**
 * longitude defaults to latitude's value at construction. Because every parameter has a default,
 * Kotlin generates a no-argument constructor, so an object missing all four keys gets 0.0, 0.0, ""
 * and "".
 */
class ApiToolLatestDetectionLocation(
	@SerializedName("latitude") private val latitude: Double? = 0.0,
	@SerializedName("longitude") private val longitude: Double? = latitude,
	@SerializedName("description") private val description: String? = "",
	@SerializedName("label") private val label: String? = "") {
	
	override fun toString(): String {
		return "ApiToolLatestDetectionLocation(latitude=$latitude, longitude=$longitude, description=$description, label=$label)"
	}
	
	fun toLocation(): ToolLatestDetectionLocation {
		return ToolLatestDetectionLocation(latitude, longitude, description, label)
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ApiToolLatestDetectionLocation) return false
		
		if (latitude != other.latitude) return false
		if (longitude != other.longitude) return false
		if (description != other.description) return false
		if (label != other.label) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = latitude?.hashCode() ?: 0
		result = 31 * result + (longitude?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (label?.hashCode() ?: 0)
		return result
	}
}
