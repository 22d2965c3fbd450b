/*
 * Click handler for the tool movement sheet's filter controls, chosen by actionType: 0 resets the
 * storage trip, 1 clears every selection and closes the sheet, and any other value opens the
 * storage selector.
 */
package tools.movement

import android.view.View
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType
import com.lorsano.app.ui.app.tools.tool_movement.ToolMovementBottomSheetFragment
import api.tools.ToolsSelectItem
import api.tools.ToolsStorage

class ToolMovementFilterClickListener(
    private val fragment: ToolMovementBottomSheetFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(actionType) {
            0 -> {
                fragment.sharedViewModel.onTripChanged(ToolsStorage("", "", "", null))
            }
            1 -> { //Clear all selections and close the sheet
                fragment.sharedViewModel.apply {
                    // One empty ToolsSelectItem is reused to reset owner, workplace and person.
                    // The storage is reset by passing an empty ToolsStorage to onTripChanged.
                    val device = ToolsSelectItem("", "")
                    ownerLiveData.value = device
                    onTripChanged(ToolsStorage("", "", "", null))
                    selectWorkplace(device)
                    selectPerson(device)
                }
                fragment.dismiss()
            }
            else -> {
                fragment.postSelectorType(ToolsFilterSelectorType.STORAGE)
            }
        }
    }
}
