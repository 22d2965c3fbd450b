/*
 * Gson-mapped response holding one ticket string for a websocket connection.
 */
package app.api.model2

import com.google.gson.annotations.SerializedName

data class ApiWebsocketTicketResponse(
    @SerializedName("ticket")
    val ticket: String = ""
)
