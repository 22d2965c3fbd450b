/*
 * Wraps a SwitchableRootBinding's root LinearLayout as a RecyclerView view holder. When a is
 * called with a position, it passes that position and the holder's current text to onItemSelected.
 */
package app.picker

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.SwitchableRootBinding

import com.yarolegovich.discretescrollview.DiscreteScrollView

class PickerViewHolder(
    val binding: SwitchableRootBinding,
    val onChangeBarrierTypeClicked: (String) -> Unit,
    val onItemSelected: (String, Int) -> Unit,
    val isSearching: () -> Boolean,
    val index: Int
) : RecyclerView.ViewHolder(binding.asLinearLayout()),
    DiscreteScrollView.c_2<RecyclerView.ViewHolder> {

    var text: String = ""

    companion object {
        const val INITIAL_POSITION = 0
    }

    override fun a(position: Int) {
        onItemSelected(text, position)
    }
}
