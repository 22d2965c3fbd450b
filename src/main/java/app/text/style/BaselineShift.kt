package app.text.style

/**
 * Shift of the text baseline, given as a multiplier.
 *
 * @param multiplier how far the baseline is shifted
 */
class BaselineShift(val multiplier: Float) {

    override fun toString(): String {
        return "BaselineShift(multiplier=$multiplier)"
    }

    /**
     * Hash and equality both use only multiplier, so equal shifts hash alike.
     */
    override fun hashCode(): Int {
        return multiplier.hashCode()
    }

    override fun equals(other: Any?): Boolean =
        other is BaselineShift &&
                multiplier == other.multiplier
}
