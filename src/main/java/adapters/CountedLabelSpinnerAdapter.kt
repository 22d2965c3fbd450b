package adapters

import android.content.Context
import app.model3.CountedLabel
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter

/**
 * Shows [labels] in a MaterialSpinner; [items] are the bookmarks behind them and [selectedIndex] is the one shown.
 * The spinner's own selection stays on the first entry, the leading blank bookmark that its list leaves out, so each
 * row the list shows is picked under its index in [items].
 */
class CountedLabelSpinnerAdapter(
    context: Context?,
    labels: List<String?>,
    @get:JvmName("getLabelItems") val items: List<CountedLabel>,
    selectedIndex: Int,
) : MaterialSpinnerAdapter<String?>(context, labels)
