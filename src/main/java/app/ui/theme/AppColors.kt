/*
 * Each color is a packed ARGB long; the leading FF makes it opaque.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Theme colors.
 */
object AppColors {
    val colorPrimary = Color(0xFF35B86B)
    val colorSecondary = Color(0xFF3773EA)
    val colorError = Color(0xFFB42323)
}
