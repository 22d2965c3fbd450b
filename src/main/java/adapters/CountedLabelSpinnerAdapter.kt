package adapters

import android.content.Context
import app.model3.CountedLabel
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter

/** Shows [labels] in a MaterialSpinner, [selectedIndex] selected; [items] are the bookmarks behind them. */
class CountedLabelSpinnerAdapter(
    context: Context?,
    labels: List<String?>,
    @get:JvmName("getLabelItems") val items: List<CountedLabel>,
    selectedIndex: Int,
) : MaterialSpinnerAdapter<String?>(context, labels) {
    init {
        notifyItemSelected(selectedIndex)
    }
}
