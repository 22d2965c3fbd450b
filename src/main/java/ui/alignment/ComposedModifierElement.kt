/*
 * Holds a factory that builds a Modifier from a Modifier, a ComposerScope and an int, and carries
 * no inspector info.
 */
package ui.alignment

import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import runtime.ComposerScope

class ComposedModifierElement(
    val factory: (Modifier, ComposerScope, Int) -> Modifier
) : InspectorValueInfo(NoInspectorInfo), Modifier.Element
