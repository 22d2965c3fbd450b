/*
 * A domain page of roles whose cursor strings are never null.
 */
package app.mitatix.roles

data class MitaTixRoleResponse(
    val next: String,
    val nextCursor: String,
    val results: List<MitaTixRole>
)
