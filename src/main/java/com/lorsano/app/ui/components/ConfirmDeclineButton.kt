/*
 * Composable full-width button in a single given color, with an optional leading icon and a bold
 * centered title; a click calls onClick directly.
 */
package com.lorsano.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ConfirmDeclineButton(
    onClick: () -> Unit,
    title: String,
    color: Color,
    painter: Painter? = null
) {
    // Fixed at 40dp tall with 5dp corners; the container and the thin border both use color, so
    // the border does not stand out from the fill.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        shape = RoundedCornerShape(
            topStart = 5.dp,
            topEnd = 5.dp,
            bottomEnd = 5.dp,
            bottomStart = 5.dp
        ),
        colors = ButtonDefaults.buttonColors(containerColor = color),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
        border = BorderStroke(0.05.dp, SolidColor(color))
    ) {
        // The icon is drawn only when painter is given, ahead of the title, with an empty content
        // description.
        if (painter != null)
            Icon(painter = painter, contentDescription = "")
        // fillMaxWidth with centered alignment centers the title across the width left after the
        // icon.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
