package app.ui.widgets

import android.view.View

class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {
	
	// Further clicks are ignored until the posted reset runnable has run
	override fun onClick(v: View) {
		// Reads the shared flag and clears it in one step, so only the first click before the
		// reset runs its action.
		if (ClickDebounce.enabled.also { ClickDebounce.enabled = false }) {
			v.post(ClickDebounce.resetRunnable)
			action(v)
		}
	}
}
