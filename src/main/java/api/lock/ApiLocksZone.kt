/*
 * Turns one parsed zone into a LocksZone, converting each lock through ApiLockDetail::toModel and
 * copying number, id and description unchanged.
 */
package api.lock

import com.google.gson.annotations.SerializedName

data class ApiLocksZone(
    @SerializedName("id") val id: String = "",
    @SerializedName("number") val number: Int = 0,
    @SerializedName("locks") val locks: List<ApiLockDetail> = listOf(),
    @SerializedName("description") val description: String = "",
) {

    fun toDomain(): LocksZone = LocksZone(
        number = number,
        id = id,
        description = description,
        lockDetails = locks.map(ApiLockDetail::toModel),
    )
}
