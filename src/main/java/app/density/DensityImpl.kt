/*
 * Stores a fixed density and font scale to implement Density.
 */
package app.density

internal data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density
