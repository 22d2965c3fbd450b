package com.lorsano.app.ui.theme

import androidx.compose.ui.graphics.Color

/** Background of the count badges of the bottom navigation. */
val BadgeColor: Color = Color(0xFFD32F2F)
