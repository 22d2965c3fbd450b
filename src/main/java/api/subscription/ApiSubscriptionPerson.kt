/*
 * Maps a person entry's id and label from the API into SubscriptionPerson, renaming id to
 * personId.
 */
package api.subscription

import com.google.gson.annotations.SerializedName

data class ApiSubscriptionPerson(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("label")
    val label: String = "",
) {

    fun toModel() = SubscriptionPerson(
        personId = id,
        label = label,
    )
}
