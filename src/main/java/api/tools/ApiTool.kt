/*
 * Holds one tool record as Gson deserializes it from the API, with every field nullable because
 * any key may be missing. toTool turns the record into the domain Tool: it converts nested DTOs
 * through their own mappers and builds the photo address from the server URL. The nested bookmark
 * and position classes follow the same pattern: deserialize, then map. equals, hashCode and
 * toString cover every field, including type, which toTool does not pass on.
 */
package api.tools

import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.tools.model.ToolMovement
import com.google.gson.annotations.SerializedName

class ApiTool {
	@SerializedName("id") var id: String? = null
	
	@SerializedName("description") var description: String? = null
	
	@SerializedName("tag_id") var tagId: String? = null
	
	@SerializedName("evidence_number") var evidenceNumber: String? = null
	
	@SerializedName("serial_number") var serialNumber: String? = null
	
	@SerializedName("specification") var specification: String? = null
	
	/**
	 * Nested DTO that toTool converts with the same serverUrl it receives.
	 */
	@SerializedName("latest_movement") var latestMovement: ApiToolMovement? = null
	
	@SerializedName("borrowed") var borrowed: Boolean? = null
	
	@SerializedName("type") var type: String? = null
	
	/**
	 * Gson fills this with ApiToolsMovementChoice objects in JSON array order; toTool keeps that
	 * order when mapping.
	 */
	@SerializedName("movement_choices") var movementChoices: List<ApiToolsMovementChoice>? = null
	
	@SerializedName("has_i_beacon") var hasIBeacon: Boolean? = null
	
	@SerializedName("latest_detection_datetime") var latestDetectionDatetime: String? = null
	
	@SerializedName("latest_detection_unit") var latestDetectionUnit: String? = null
	
	@SerializedName("latest_detection_text") var latestDetectionText: String? = null
	
	@SerializedName("latest_detection_location") var latestDetectionLocation: ApiToolLatestDetectionLocation? = null
	
	@SerializedName("available_bookmarks") var availableBookmarks: List<ApiAvailableBookmark>? = null
	
	@SerializedName("photo") var photo: String? = null
	
	@SerializedName("actual_position") var actualPosition: ApiActualPosition? = null
	
	/**
	 * Only id and description get fallbacks (the empty string). Every other field stays nullable,
	 * and an absent nested object or list becomes null rather than empty.
	 */
	fun toTool(serverUrl: String): Tool {
		// Arguments are positional, so their order must match the Tool constructor's parameter
		// order; only actualPosition is passed by name.
		return Tool(id ?: "",
			description ?: "",
			latestMovement?.toToolMovement(serverUrl),
			borrowed,
			tagId,
			serialNumber,
			evidenceNumber,
			specification,
			movementChoices?.map { it.toChoice() },
			hasIBeacon,
			latestDetectionDatetime,
			latestDetectionUnit,
			latestDetectionText,
			latestDetectionLocation?.toLocation(),
			availableBookmarks?.map { it.toBookmark() },
			photo?.let { serverUrl + it },
			actualPosition = actualPosition?.toActualPosition())
	}
	
	/**
	 * count is typed Any?, so Gson stores whatever JSON value arrives (a number becomes a Double).
	 * toBookmark drops it, yet equals and hashCode still compare it.
	 */
	class ApiAvailableBookmark {
		@SerializedName("tab") private var tab: String? = null
		@SerializedName("label") private var label: String? = null
		@SerializedName("count") private var count: Any? = null
		
		fun toBookmark(): AvailableBookmark {
			return AvailableBookmark(tab, label)
		}
		
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ApiAvailableBookmark) return false
			
			if (tab != other.tab) return false
			if (label != other.label) return false
			if (count != other.count) return false
			
			return true
		}
		
		override fun hashCode(): Int {
			// A null tab or label, which Gson allows if the key is missing, contributes 0,
			// consistent with equals.
			var result = tab?.hashCode() ?: 0
			result = 31 * result + (label?.hashCode() ?: 0)
			result = 31 * result + (count?.hashCode() ?: 0)
			return result
		}
		
		override fun toString(): String {
			return "ApiAvailableBookmark(tab=$tab, label=$label, count=$count)"
		}
	}
	
	/**
	 * Because every constructor parameter has a default, Kotlin also generates a no-argument
	 * constructor. When Gson builds the object that way, a missing key keeps "" or false.
	 */
	class ApiActualPosition(
		@SerializedName("text") private val text: String = "",
		@SerializedName("hw_transaction") private val hwTransaction: Boolean = false) {
		fun toActualPosition(): ToolActualPosition {
			return ToolActualPosition(text, hwTransaction)
		}
		
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ApiActualPosition) return false
			
			if (text != other.text) return false
			if (hwTransaction != other.hwTransaction) return false
			
			return true
		}
		
		override fun hashCode(): Int {
			var result = text.hashCode()
			// The Boolean contributes 1 or 0 so that equal objects hash equally.
			result = 31 * result + if (hwTransaction) 1 else 0
			return result
		}
		
		override fun toString(): String {
			return "ApiActualPosition(text=$text, hwTransaction=$hwTransaction)"
		}
	}
	
	override fun toString(): String {
		return "ApiTool(id=$id, description=$description, tagId=$tagId, evidenceNumber=$evidenceNumber, serialNumber=$serialNumber, specification=$specification, latestMovement=$latestMovement, " +
			"borrowed=$borrowed, type=$type, movementChoices=$movementChoices, hasIBeacon=$hasIBeacon, latestDetectionDatetime=$latestDetectionDatetime, latestDetectionUnit=$latestDetectionUnit, " +
			"latestDetectionText=$latestDetectionText, latestDetectionLocation=$latestDetectionLocation, availableBookmarks=$availableBookmarks, photo=$photo, actualPosition=$actualPosition)"
	}
	
	/**
	 * Lists compare element by element in order, so the same choices or bookmarks in a different
	 * order make two tools unequal. Nested DTOs compare through their own equals.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ApiTool) return false
		
		if (id != other.id) return false
		if (description != other.description) return false
		if (tagId != other.tagId) return false
		if (evidenceNumber != other.evidenceNumber) return false
		if (serialNumber != other.serialNumber) return false
		if (specification != other.specification) return false
		if (latestMovement != other.latestMovement) return false
		if (borrowed != other.borrowed) return false
		if (type != other.type) return false
		if (movementChoices != other.movementChoices) return false
		if (hasIBeacon != other.hasIBeacon) return false
		if (latestDetectionDatetime != other.latestDetectionDatetime) return false
		if (latestDetectionUnit != other.latestDetectionUnit) return false
		if (latestDetectionText != other.latestDetectionText) return false
		if (latestDetectionLocation != other.latestDetectionLocation) return false
		if (availableBookmarks != other.availableBookmarks) return false
		if (photo != other.photo) return false
		if (actualPosition != other.actualPosition) return false
		
		return true
	}
	
	/**
	 * Each field is folded in with the usual multiply-by-31 step, and a null field adds 0. The
	 * fields are the same as in equals, so equal tools always share a hash code.
	 */
	override fun hashCode(): Int {
		var result = id?.hashCode() ?: 0
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (tagId?.hashCode() ?: 0)
		result = 31 * result + (evidenceNumber?.hashCode() ?: 0)
		result = 31 * result + (serialNumber?.hashCode() ?: 0)
		result = 31 * result + (specification?.hashCode() ?: 0)
		result = 31 * result + (latestMovement?.hashCode() ?: 0)
		result = 31 * result + (borrowed?.hashCode() ?: 0)
		result = 31 * result + (type?.hashCode() ?: 0)
		result = 31 * result + (movementChoices?.hashCode() ?: 0)
		result = 31 * result + (hasIBeacon?.hashCode() ?: 0)
		result = 31 * result + (latestDetectionDatetime?.hashCode() ?: 0)
		result = 31 * result + (latestDetectionUnit?.hashCode() ?: 0)
		result = 31 * result + (latestDetectionText?.hashCode() ?: 0)
		result = 31 * result + (latestDetectionLocation?.hashCode() ?: 0)
		result = 31 * result + (availableBookmarks?.hashCode() ?: 0)
		result = 31 * result + (photo?.hashCode() ?: 0)
		result = 31 * result + (actualPosition?.hashCode() ?: 0)
		return result
	}
}
