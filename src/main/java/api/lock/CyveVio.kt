/*
 * Carries a count, a nullable next value and result entries, each holding text fields and an
 * optional action.
 */
package api.lock

import app.model.id.IdHolder

data class CyveVio(
    val count: Int = 0,
    val next: String? = "",
    val results: List<Result> = emptyList()
) {
    /**
     * Passes id to IdHolder, so both hold the same value.
     */
    data class Result(
        val id: String = "",
        val datetime: String = "",
        val datetimePretty: String = "",
        val action: Action? = null,
    ) : IdHolder(id) {

        data class Action(
            val message: String = "",
            val unit: String = "",
            val extraInfo: String = ""
        )
    }
}
