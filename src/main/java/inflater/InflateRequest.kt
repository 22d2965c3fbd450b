/*
 * Bundles the inputs for inflating one view by name, with an optional parent and a fallback
 * creator.
 */
package inflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateRequest(
    val name: String,
    val context: Context,
    val attrs: AttributeSet?,
    val parent: View?,
    val fallbackViewCreator: FallbackViewCreator
) {
    /**
     * Builds a request with a null parent.
     */
    constructor(name: String, context: Context, attrs: AttributeSet?, fallbackViewCreator: FallbackViewCreator) : this(
        name,
        context,
        attrs,
        null,
        fallbackViewCreator
    )
}
