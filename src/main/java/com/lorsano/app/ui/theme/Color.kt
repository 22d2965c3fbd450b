package com.lorsano.app.ui.theme

import androidx.compose.ui.graphics.Color
import theme.colorPrimary

/** Colour of the current year's bars in the comparison chart; older years are greys. */
val CommonYearColor: Color = colorPrimary
