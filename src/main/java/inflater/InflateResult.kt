/*
 * Carries the inflated view, possibly null, with its name, context and attrs.
 */
package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateResult(
    val view: View?,
    val name: String,
    val context: Context,
    val attrs: AttributeSet?
)
