/*
 * Gson writes this body with the JSON keys comment and public.
 */
package app.events.api

import com.google.gson.annotations.SerializedName

data class CommentRequest(
    @SerializedName("comment") val comment: String,
    @SerializedName("public") val public: Boolean
)
