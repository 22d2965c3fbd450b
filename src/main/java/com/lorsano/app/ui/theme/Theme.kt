package com.lorsano.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Esquema de colores utilizado por [AdamAppTheme] en toda la aplicacion
 */
val colorScheme = lightColorScheme( // light colors scheme
    primary = AppColors.colorPrimary,
    secondaryContainer = AppColors.colorPrimary,
    onSecondaryContainer = Color.White,
    surface = Color.White
)

/**
 * AdamAppTheme función composable que aplica los colores y la tipografía de la app a [content]
 */
@Composable
fun AdamAppTheme(
    content: @Composable () -> Unit,

) {
    // The colour scheme is light only, so system dark mode is ignored. secondaryContainer reuses
    // the primary colour, and white is set as the colour drawn on top of it.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography.typography,
        content = content
    )
}
