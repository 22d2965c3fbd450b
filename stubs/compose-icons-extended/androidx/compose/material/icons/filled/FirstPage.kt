// Stand-in for androidx.compose.material:material-icons-extended, which no registry here serves:
// only the icons this app uses, drawn with the same 24x24 paths.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private var firstPage: ImageVector? = null

val Icons.Filled.FirstPage: ImageVector
    get() = firstPage ?: materialIcon(name = "Filled.FirstPage") {
        materialPath {
            moveTo(18.41f, 16.59f)
            lineTo(13.82f, 12.0f)
            lineToRelative(4.59f, -4.59f)
            lineTo(17.0f, 6.0f)
            lineToRelative(-6.0f, 6.0f)
            lineToRelative(6.0f, 6.0f)
            close()
            moveTo(6.0f, 6.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(12.0f)
            horizontalLineTo(6.0f)
            close()
        }
    }.also { firstPage = it }
