/*
 * Maps a paged JSON list of lock log entries into CyveVio models. The outer class holds the count
 * and paging links, each Result holds one entry, and each Action holds that entry's text. toModel
 * cascades from the outer list down to each action. The outer class is not a data class, so its
 * equals and hashCode are written by hand over all four fields.
 */
package api.lock

import com.google.gson.annotations.SerializedName

class ApiCyveVio(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("next") val next: String? = "",
    @SerializedName("previous") val previous: String? = "",
    @SerializedName("results") val results: List<ApiLockLogResult> = listOf(),
) {

    data class ApiLockLogResult(
        @SerializedName("id") val id: String = "",
        @SerializedName("datetime") val datetime: String = "",
        @SerializedName("datetime_pretty") val datetimePretty: String = "",
        @SerializedName("action") val action: ApiLockLogAction? = null ,
    ) {

        data class ApiLockLogAction(
            @SerializedName("message") val message: String = "",
            @SerializedName("unit") val unit: String? = "",
            @SerializedName("extra_info") val extraInfo: String? = ""
        ) {
            /**
             * Nulls in unit and extraInfo become empty strings, so the model always receives
             * non-null text for them.
             */
            fun toModel() = CyveVio.Result.Action(
                message = message,
                unit = unit ?: "",
                extraInfo = extraInfo ?: ""
            )

            override fun toString(): String {
                return "Action(message=$message, unit=$unit, extraInfo=$extraInfo)"
            }
        }

        /**
         * A missing action stays null in the model rather than being replaced by a default.
         */
        fun toModel() = CyveVio.Result(
            id = id,
            datetime = datetime,
            datetimePretty = datetimePretty,
            action = action?.toModel()
        )

        override fun toString(): String {
            return "Result(id=$id, datetime=$datetime, datetimePretty=$datetimePretty, action=$action)"
        }
    }


    /**
     * Only count, next and the mapped results are given to the model; previous is not passed.
     */
    fun toModel() = CyveVio(
        count = count,
        next = next,
        results = results.map { it.toModel() }
    )

    override fun toString(): String {
        return "ApiCyveVio(count=$count, next=$next, previous=$previous, results=$results)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiCyveVio) return false

        if (count != other.count) return false
        if (next != other.next) return false
        if (previous != other.previous) return false
        if (results != other.results) return false

        return true
    }

    /**
     * Folds each field in as 31*result plus that field's hash: for count 3, a null next adds 0,
     * giving 93 before previous is folded in.
     */
    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (next?.hashCode() ?: 0)
        result = 31 * result + (previous?.hashCode() ?: 0)
        result = 31 * result + results.hashCode()
        return result
    }
}
