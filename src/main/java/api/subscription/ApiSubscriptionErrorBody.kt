package api.subscription

import com.google.gson.annotations.SerializedName

/**
 * Representa el cuerpo de una respuesta de error
 * que contiene errores de validación en la sección 'senders'.
 */
data class ApiSubscriptionErrorBody(
    @SerializedName("senders")
    val senders: List<Sender> = emptyList()
) {
    /**
     * Representa el detalle de un error específico para un sender.
     */
    data class Sender(
        @SerializedName("non_field_errors")
        val nonFieldErrors: List<String> = emptyList()
    )
}
