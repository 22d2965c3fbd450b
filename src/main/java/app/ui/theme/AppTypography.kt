/*
 * Builds the single Material 3 Typography the theme uses. Every style gets the same font family,
 * and sizes are overridden for only a few.
 */
package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Theme typography; every style uses the same (Roboto) family. Styles without sizes keep only the
 * family.
 */
object AppTypography {
    // Roboto is the platform's default sans-serif family; the app ships no font files of its own.
    private val fontFamily = FontFamily.Default

    /**
     * Passing a TextStyle replaces the slot's default style entirely. A slot given only a family
     * therefore has its size, weight and spacing unspecified rather than taking the Material 3
     * values for that slot. Only headlineLarge (48sp), titleMedium (18sp), labelMedium (14sp) and
     * bodyLarge set sizes. bodyLarge alone also fixes weight and spacing: 16sp text on 24sp lines
     * with 0.5sp letter spacing.
     */
    val typography = Typography(
        displayLarge = TextStyle(fontFamily = fontFamily),
        displayMedium = TextStyle(fontFamily = fontFamily),
        displaySmall = TextStyle(fontFamily = fontFamily),
        headlineLarge = TextStyle(fontSize = 48.sp, fontFamily = fontFamily),
        headlineMedium = TextStyle(fontFamily = fontFamily),
        headlineSmall = TextStyle(fontFamily = fontFamily),
        titleLarge = TextStyle(fontFamily = fontFamily),
        titleMedium = TextStyle(fontSize = 18.sp, fontFamily = fontFamily),
        titleSmall = TextStyle(fontFamily = fontFamily),
        bodyLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp,
        ),
        bodyMedium = TextStyle(fontFamily = fontFamily),
        bodySmall = TextStyle(fontFamily = fontFamily),
        labelLarge = TextStyle(fontFamily = fontFamily),
        labelMedium = TextStyle(fontSize = 14.sp, fontFamily = fontFamily),
        labelSmall = TextStyle(fontFamily = fontFamily),
    )
}
