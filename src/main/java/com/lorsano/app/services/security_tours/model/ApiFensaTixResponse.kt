package com.lorsano.app.services.security_tours.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.gartatix.FensaTix
import app.gartatix.GartaTix

/**
 * Represents the network response containing pagination information and a list of security tours.
 *
 * @property next The URL for the next page of results, if available
 * @property nextCursor Cursor token for fetching the next page of results
 * @property results List of security tours returned in this page of results
 */
@Keep
data class ApiFensaTixResponse(
	@SerializedName("next") val next: String?,
	@SerializedName("next_cursor") val nextCursor: String?,
	@SerializedName("results") val results: List<TourResult>?,
) {
	/**
	 * Represents an individual security tour item from the API.
	 *
	 * @property id Unique identifier for the security tour
	 * @property name Human-readable name of the security tour
	 * @property duration Duration of the tour
	 * @property description Description of the tour
	 * @property inProgress Whether this tour is currently in progress
	 * @property inProgressTourId ID of the active tour instance if in progress
	 * @property scheduleMessage Message describing when this tour is scheduled
	 * @property nextTourMessage Message describing the next occurrence of this tour
	 * @property workplaceId Identifier of the workplace location where this tour occurs
	 * @property workplace Human-readable name of the workplace location
	 */
	data class TourResult(
		@SerializedName("id") var id: String,
		@SerializedName("name") var name: String? = null,
		@SerializedName("duration") var duration: String? = null,
		@SerializedName("description") var description: String? = null,
		@SerializedName("in_progress") var inProgress: Boolean? = null,
		@SerializedName("in_progress_tour_id") var inProgressTourId: String? = null,
		@SerializedName("schedule_message") var scheduleMessage: String? = null,
		@SerializedName("next_tour_message") var nextTourMessage: String? = null,
		@SerializedName("workplace_id") var workplaceId: String? = null,
		@SerializedName("workplace") var workplace: String? = null,
	) {
		/**
		 * Converts this API representation to the domain model.
		 *
		 * @return SecurityTour domain model instance with all properties mapped
		 */
		fun toGartaTix(): GartaTix = GartaTix(
			id,
			name ?: "",
			duration ?: "",
			description ?: "",
			inProgress ?: false,
			inProgressTourId,
			scheduleMessage ?: "",
			nextTourMessage ?: "",
			workplaceId,
			workplace ?: "",
		)

		/**
		 * Printed as "Result(...)" rather than the class name, and lists every field, so log lines
		 * stay readable when the class name changes.
		 */
		override fun toString(): String =
			"Result(id=$id, name=$name, duration=$duration, description=$description, inProgress=$inProgress, " +
				"inProgressTourId=$inProgressTourId, scheduleMessage=$scheduleMessage, " +
				"nextTourMessage=$nextTourMessage, workplaceId=$workplaceId, workplace=$workplace)"
	}

	/**
	 * Converts this API response to a domain-level page representation.
	 *
	 * @return SecurityTourPage containing all security tours and pagination information
	 */
	fun toFensaTix(): FensaTix = FensaTix(
		next = next,
		nextCursor = nextCursor,
		results = results?.map { it.toGartaTix() }?.let { ArrayList(it) }
	)
}
