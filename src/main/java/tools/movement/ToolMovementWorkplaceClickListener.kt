/*
 * Click handler for the tool movement sheet, chosen by actionType: 0 clears the workplace
 * selection, 1 writes the current date into dateText with formatReturnDate's flag set to false,
 * and any other value opens the workplace selector.
 */
package tools.movement

import android.view.View
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType
import com.lorsano.app.ui.app.tools.tool_movement.ToolMovementBottomSheetFragment
import api.tools.ToolsSelectItem
import java.util.Date

class ToolMovementWorkplaceClickListener(
    private val fragment: ToolMovementBottomSheetFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionType) {
            0 -> {
                fragment.sharedViewModel.apply {
                    selectWorkplace(ToolsSelectItem("", ""))
                }
            }
            1 -> { //Today field
                fragment.viewModel.dateText.value = fragment.formatReturnDate(Date(), false)
            }
            else -> {
                fragment.postSelectorType(ToolsFilterSelectorType.WORKPLACE)
            }
        }
    }
}
