package api.subscription

import com.google.gson.annotations.SerializedName

/**
 * Clase de transporte de datos para la solicitud de creación de una suscripción.
 */
data class ApiCreateSubscriptionRequest(
    // ID de la suscripción; opcional.
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("type_event")
    var typeEvent: String = "",

    // La lista de remitentes a los que aplica la suscripción.
    @SerializedName("senders")
    val senders: MutableList<Sender> = ArrayList(),

    @SerializedName("all_constructions")
    var allConstructions: Boolean = false
) {
    /**
     * Clase de datos para un remitente dentro de la lista de senders.
     */
    data class Sender(
        // El ID del sender. Es opcional.
        @SerializedName("id")
        var id: String? = null,

        // El tipo de remitente.
        @SerializedName("type_sender")
        var typeSender: String = "",

        // Dirección de contacto del remitente.
        @SerializedName("contact")
        var contact: String? = "",
        
        // Información de la persona asociada (si aplica).
        @SerializedName("person")
        var person: Person? = null,

        // Información del rol asociado (si aplica).
        @SerializedName("role")
        var role: Role? = null
    )
    
    /**
     * Clase de datos para la información de una persona.
     */
    data class Person(
        @SerializedName("id")
        val id: String = "",
        
        @SerializedName("label")
        val label: String = ""
    )

    /**
     * Clase de datos para la información de un rol.
     */
    data class Role(
        @SerializedName("id")
        val id: String = "",
        
        @SerializedName("label")
        val label: String = ""
    )
}
