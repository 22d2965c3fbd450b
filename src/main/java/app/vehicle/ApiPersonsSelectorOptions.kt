/*
 * Holds one page of person selector options decoded from JSON by their Gson names: a next link, a
 * next cursor and a list of results. The page is turned into DravoDexOptions for use outside the
 * API layer, while the getters expose the cursor and raw results directly.
 */
package app.vehicle

import com.google.gson.annotations.SerializedName

data class ApiPersonsSelectorOptions(
        @SerializedName(value = "next")
        private val next: String? = null,
        @SerializedName(value = "next_cursor")
        private val nextCursor: String? = null,
        @SerializedName(value = "results")
        private val results: List<Result> = listOf()
) {
    /**
     * Keeps next and nextCursor unchanged and converts each result in list order, so an empty
     * results list gives an empty options list.
     */
    fun toDravoDexOptions(): DravoDexOptions =
            DravoDexOptions(next, nextCursor, results.map { it.toPersonResult() })

    data class Result(
            @SerializedName(value = "id")
            private val id: String = "",
            @SerializedName(value = "label")
            private val label: String? = "",
            @SerializedName(value = "blocked")
            private val blocked: Boolean = false
    ) {
        // The label stays nullable here, and the blocked flag is carried over as is.
        fun toPersonResult() = DravoDexOption(id, label, blocked)
    }

    fun getNextCursor(): String? {
        return nextCursor
    }

    fun getResults(): List<Result> {
        return results
    }
}
