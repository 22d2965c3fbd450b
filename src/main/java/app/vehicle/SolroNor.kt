/*
 * Groups vehicle movement items by day, with every list nullable, plus an optional count of days
 * to load.
 */
package app.vehicle

import app.common.model2.ItemWithId

data class SolroNor(
        val movements: List<VehicleMovement>?,
        val daysToLoad: Int?
) {

    data class VehicleMovement(
            val day: String?,
            val data: List<MovementItem>?
    ) {
        /**
         * Its id is also passed to ItemWithId, which supplies the item's identity.
         */
        data class MovementItem(
                override val id: String,
                val arrival: Boolean?,
                val dataCreated: String?,
                val constructionId: String?,
                val construction: String?,
                val day: String?,
                val time: String?,
                val origin: String?,
                val hasMedia: Boolean?,
                val photos: List<String>?
        ) : ItemWithId(id)
    }
}
