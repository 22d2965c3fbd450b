package api.subscription

import app.model.subscription.SubscriptionDetail
import com.google.gson.annotations.SerializedName

/**
 * Representa el objeto principal de una suscripción tal como lo devuelve la API.
 * Este modelo es anidable y contiene la lista de remitentes.
 */
data class ApiSubscription(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("type_event")
    val typeEvent: String = "",

    @SerializedName("type_event_name")
    val typeEventName: String = "",

    @SerializedName("senders")
    val senders: List<Sender> = emptyList(),

    @SerializedName("senders_overview")
    val sendersOverview: String = "",

    @SerializedName("all_constructions")
    val allConstructions: Boolean = false,

    @SerializedName("parameters")
    val parameters: Boolean? = null
) {
    /**
     * Convierte el DTO de la API a su modelo de dominio correspondiente.
     * @return Un objeto [SubscriptionDetail] para ser usado en la lógica de negocio y UI.
     */
    fun toDomain(): SubscriptionDetail {
        // Keeps parameters as given, so a null (absent) value stays distinct from false. Senders
        // keep their order, and an empty list maps to an empty list.
        return SubscriptionDetail(
            id = id,
            typeEvent = typeEvent,
            typeEventName = typeEventName,
            sendersOverview = sendersOverview,
            senders = senders.map { it.toDomain() },
            allConstructions = allConstructions,
            parameters = parameters
        )
    }

    // --- Clases de Datos Anidadas para el Parseo de la API ---

    data class Sender(
        @SerializedName("id")
        val id: String = "",

        @SerializedName("contact")
        val contact: String? = "",

        @SerializedName("person")
        val person: Person? = null,

        @SerializedName("role")
        val role: Role? = null,

        @SerializedName("type_sender")
        val typeSender: String = "",

        @SerializedName("type_sender_icon")
        val typeSenderIcon: String? = "",

        @SerializedName("type_sender_identifier")
        val typeSenderIdentifier: String = ""
    ) {
        /**
         * Because every property has a default, Kotlin gives this class a no-arg constructor, so
         * Gson falls back to these defaults for missing keys. An explicit JSON null still lands in
         * the non-null String fields.
         */
        fun toDomain(): SubscriptionDetail.Sender {
            // Person and role stay null when the response omits them. Contact and typeSenderIcon
            // pass through as they are, null included.
            return SubscriptionDetail.Sender(
                id = id,
                contact = contact,
                person = person?.toDomain(),
                role = role?.toDomain(),
                typeSender = typeSender,
                typeSenderIcon = typeSenderIcon,
                typeSenderIdentifier = typeSenderIdentifier
            )
        }
    }

    data class Person(
        @SerializedName("id")
        val id: String = "",

        @SerializedName("label")
        val label: String = ""
    ) {
        /**
         * Copies id and label unchanged. When both keys are absent they arrive as empty strings,
         * not null.
         */
        fun toDomain(): SubscriptionDetail.Person {
            return SubscriptionDetail.Person(
                id = id,
                label = label
            )
        }
    }

    data class Role(
        @SerializedName("id")
        val id: String = "",

        @SerializedName("label")
        val label: String = ""
    ) {
        /**
         * Maps the same way as Person: id and label are copied one to one.
         */
        fun toDomain(): SubscriptionDetail.Role {
            return SubscriptionDetail.Role(
                id = id,
                label = label
            )
        }
    }
}
