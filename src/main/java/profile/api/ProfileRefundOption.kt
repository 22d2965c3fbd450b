/*
 * Domain value for one refund option with a custom toString and hashCode.
 */
package profile.api

data class ProfileRefundOption(
    val id: String = "",
    val description: String = "",
    val unit: String? = null,
    val fixed: Boolean = false,
) {
    override fun toString(): String {
        return "ProfileRefundOption(id=$id, description=$description, fixed=$fixed, unit=$unit)"
    }

    /**
     * Combines id, description, fixed (1 or 0) and unit (0 when null) with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + (if (fixed) 1 else 0)
        result = result * 31 + (unit?.hashCode() ?: 0)
        return result
    }
}
