/*
 * Builds a spinner adapter over the titles that opens with a chosen row already selected.
 */
package adapters

import android.content.Context
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter
import items.SpinnerItem

/** Shows [titles] in a MaterialSpinner, [selectedIndex] selected; [items] are the rows behind them. */
class SpinnerAdapter(
    context: Context,
    titles: List<String>,
    @get:JvmName("getSpinnerItems") val items: List<SpinnerItem>,
    selectedIndex: Int,
) : MaterialSpinnerAdapter<String>(context, titles) {
    init {
        // Runs once at construction, before the spinner starts using the adapter.
        notifyItemSelected(selectedIndex)
    }
}
