package app.api.dto2

/**
 * Equality still comes from the data class over all three fields, so this hash stays consistent
 * with it.
 */
data class Cargo(
    val direction: Int,
    val id: String,
    val description: String
) {
    // Hash and text form follow the order id, description, direction
    override fun hashCode(): Int {
        // Example order: hash(id)*31 + hash(description), then times 31 plus direction.
        var result = id.hashCode()
        result = result * 31 + description.hashCode()
        return result * 31 + direction.hashCode()
    }

    override fun toString(): String {
        return "Cargo(id=$id, description=$description, direction=$direction)"
    }
}
