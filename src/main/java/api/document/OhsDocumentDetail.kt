/*
 * Document detail; the no-argument constructor sets empty strings and false flags.
 */
package api.document

data class OhsDocumentDetail(
    val id: String,
    val identifier: String,
    val completed: Boolean,
    val forAllConstructions: Boolean,
    val content: String
) {
    constructor() : this("", "", false, false, "")
}
