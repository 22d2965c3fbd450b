package com.lorsano.app.services.security_tours.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Represents a detailed security tour containing multiple checkpoints to be visited.
 *
 * This data class models a complete security tour, including detailed information
 * about the tour itself and its constituent checkpoints.
 *
 * @property tourDefinitionId Unique identifier for the tour definition
 * @property tourId Unique identifier for this specific instance of the tour
 * @property name Human-readable name of the security tour
 * @property workplaceId Identifier of the workplace location where this tour occurs
 * @property workplace Human-readable name of the workplace location
 * @property checkpoints List of checkpoints of this tour
 * @property showMap Whether to display a map of the tour; treated as true when missing
 * @property assistantPhoneNumber Phone number of the assistant
 */
@Keep
data class ApiGartaTixDetail(
	@SerializedName("tour_definition_id") val tourDefinitionId: String?,
	@SerializedName("tour_id") val tourId: String?,
	@SerializedName("name") val name: String?,
	@SerializedName("workplace_id") val workplaceId: String?,
	@SerializedName("workplace") val workplace: String?,
	@SerializedName("checkpoints") val checkpoints: List<ApiCheckpoint>?,
	@SerializedName("show_map") val showMap: Boolean?,
	@SerializedName("assistant_phone_number") val assistantPhoneNumber: String?,
) {

	/**
	 * Checkpoint fields mirror the JSON keys; id and isNext are non-null in Kotlin, but Gson can
	 * still leave them null or false when the key is missing, because it does not enforce Kotlin
	 * nullability.
	 */
	@Keep
	data class ApiCheckpoint(
		@SerializedName("id") val id: String,
		@SerializedName("name") val name: String?,
		@SerializedName("order") val order: Long?,
		@SerializedName("is_next") val isNext: Boolean,
		@SerializedName("description") val description: String?,
		@SerializedName("visited_at") val visitedAt: String?,
		@SerializedName("visited_at_pretty") val visitedAtPretty: String?,
		@SerializedName("type") val type: CheckpointType?,
		@SerializedName("latitude") val latitude: Double?,
		@SerializedName("longitude") val longitude: Double?,
		@SerializedName("rfid") val rfid: String?,
		@SerializedName("i_beacon_id") val ibeaconId: String?,
	) {
		/**
		 * Copies every field positionally, so the order must match the Checkpoint constructor; two
		 * adjacent String? or Double? fields swapped would still compile.
		 */
		fun toCheckpoint(): Checkpoint = Checkpoint(
			id,
			name,
			order,
			isNext,
			description,
			visitedAt,
			visitedAtPretty,
			type,
			latitude,
			longitude,
			rfid,
			ibeaconId,
		)
	}

	/**
	 * A missing checkpoint list becomes an empty list and a missing show_map becomes true, so
	 * callers never see null for either; all other fields stay nullable.
	 */
	fun toGartaTixDetail(): GartaTixDetail {
		// Checkpoints keep the server's list order here; the order field is copied as-is and not
		// used for sorting.
		return GartaTixDetail(
			tourDefinitionId = tourDefinitionId,
			tourId = tourId,
			name = name,
			workplaceId = workplaceId,
			workplace = workplace,
			checkpoints = checkpoints?.map { it.toCheckpoint() } ?: emptyList(),
			showMap = showMap ?: true,
			assistantPhoneNumber = assistantPhoneNumber,
		)
	}
}
