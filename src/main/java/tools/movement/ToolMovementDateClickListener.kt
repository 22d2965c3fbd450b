/*
 * Click handler for the tool movement sheet, chosen by actionType: 0 clears the person selection
 * in the shared view model, and any other value writes the current date into the sheet's dateText.
 */
package tools.movement

import android.view.View
import com.lorsano.app.ui.app.tools.tool_movement.ToolMovementBottomSheetFragment
import api.tools.ToolsSelectItem
import java.util.Date

class ToolMovementDateClickListener(
    private val fragment: ToolMovementBottomSheetFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionType) {
            0 -> {
                fragment.sharedViewModel.apply {
                    selectPerson(ToolsSelectItem("", ""))
                }
            }
            else -> { //Today field
                fragment.viewModel.dateText.value = fragment.formatReturnDate(Date(), true)
            }
        }
    }
}
