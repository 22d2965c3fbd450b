package app.density

/**
 * A dimension in density independent pixel (dp) unit.
 */
inline class Dp(val value: Float) : Comparable<Dp> {
    /**
     * Float.compareTo orders NaN above every other value, so Dp.Unspecified sorts last.
     */
    override operator fun compareTo(other: Dp): Int = value.compareTo(other.value)

    /**
     * A NaN value prints as "Dp.Unspecified" rather than "NaN.dp".
     */
    override fun toString(): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
