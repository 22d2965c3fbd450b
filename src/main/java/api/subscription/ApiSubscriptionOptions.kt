package api.subscription

import com.google.gson.annotations.SerializedName

data class ApiSubscriptionOptions(
    @SerializedName("email") val email: String? = "",
    @SerializedName("phone") val phone: String? = "",
    @SerializedName("type_events") val typeEvents: List<TypeEvent>? = listOf(),
    @SerializedName("type_roles") val typeRoles: List<TypeRole>? = listOf(),
    @SerializedName("type_senders") val typeSenders: List<TypeSender>? = listOf()
) {
    data class TypeEvent(
        @SerializedName("id") val id: String = "",
        @SerializedName("identifier") val identifier: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("order") val order: Int = 0,
        @SerializedName("personal_type") val personalType: Boolean = false,
        @SerializedName("type_number") val typeNumber: Int = 0,
        @SerializedName("x_created") val xCreated: String? = "",
        @SerializedName("x_modified") val xModified: String? = "",
        @SerializedName("x_user") val xUser: Int? = 0,
        @SerializedName("x_user_modified") val xUserModified: Any? = Any()
    ) { fun toDomain() = SubscriptionOptions.TypeEvent(order, typeNumber, id, identifier, description, personalType) }

    /**
     * Only id and label exist here, and both carry over unchanged.
     */
    data class TypeRole(
        @SerializedName("id") val id: String = "",
        @SerializedName("label") val label: String = ""
    ) { fun toDomain() = SubscriptionOptions.TypeRole(id, label)}

    /**
     * Maps to SubscriptionOptions.TypeSender2 with id, description, identifier, imgClass and
     * order; the x_ fields are dropped.
     */
    data class TypeSender(
        @SerializedName("id") val id: String = "",
        @SerializedName("description") val description: String = "",
        @SerializedName("identifier") val identifier: String = "",
        @SerializedName("img_class") val imgClass: String? = "",
        @SerializedName("order") val order: Int = 0,
        @SerializedName("x_created") val xCreated: String = "",
        @SerializedName("x_modified") val xModified: String = "",
        @SerializedName("x_user") val xUser: Int = 0,
        @SerializedName("x_user_modified") val xUserModified: Any = Any()
    ) { fun toDomain() = SubscriptionOptions.TypeSender2(id, description, identifier, imgClass, order)}

    /**
     * Email and phone pass through as they are. Each list is mapped entry by entry through ?.map,
     * so a null list stays null rather than becoming empty.
     */
    fun toDomain() : SubscriptionOptions {
        return SubscriptionOptions(
            email,
            phone,
            typeEvents?.map { it.toDomain() },
            typeRoles?.map { it.toDomain() },
            typeSenders?.map { it.toDomain() }
        )
    }
}
