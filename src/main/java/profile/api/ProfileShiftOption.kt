/*
 * Domain value for one shift option with a custom toString and hashCode.
 */
package profile.api

data class ProfileShiftOption(
    val hours: Int = 0,
    val id: String = "",
    val name: String = "",
    val timeFrom: String = "",
) {
    override fun toString(): String {
        return "ProfileShiftOption(id=$id, name=$name, timeFrom=$timeFrom, hours=$hours)"
    }

    /**
     * Folds id, name, timeFrom and hours, multiplying by 31 at each step, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + timeFrom.hashCode()
        result = result * 31 + hours.hashCode()
        return result
    }
}
