/*
 * Because this is a single object, every listener that reads the flag shares it.
 */
package app.ui.widgets

/** The shared gate of [DebouncedClickListener]: closed by a click, opened again by [resetRunnable] once the view has run it. */
object ClickDebounce {
    @JvmField
    var enabled: Boolean = true

    @JvmField
    val resetRunnable: Runnable = Runnable { enabled = true }
}
