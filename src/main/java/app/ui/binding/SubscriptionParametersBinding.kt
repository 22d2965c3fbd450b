/*
 * Gives a subscription parameters sheet typed access to its views: a header, warning and help
 * texts, three parallel multiple-selection groups, two boolean rows, and a save button. Each
 * selection group has a name, hint, chip group, trash and arrow view, and each boolean row has a
 * name and a switch. bind wraps an already inflated view, and all lookups run once in declaration
 * order during construction.
 */
package app.ui.binding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_subscription_parameters_bottom_sheet.xml: a subscription's parameters. */
class SubscriptionParametersBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header view is passed on to ToolbarBinding.bind, so this property holds the nested
     * binding.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById<View>(R.id.headerRootLayout))
    val warningText: View = rootView.findViewById(R.id.warningText)
    val parametersFieldLayout: View = rootView.findViewById(R.id.parametersFieldLayout)
    val helpTextLayout: View = rootView.findViewById(R.id.helpTextLayout)
    val helpText: TextView = rootView.findViewById(R.id.helpText)
    /**
     * The first, second and third groups use parallel ids. Code that handles a group by position
     * must take all five views from the same group.
     */
    val firstMultipleSelectionLayout: View = rootView.findViewById(R.id.firstMultipleSelectionLayout)
    val firstNameParameter: TextView = rootView.findViewById(R.id.firstNameParameter)
    val firstHint: View = rootView.findViewById(R.id.firstHint)
    /**
     * Each group's chips live in a ChipGroup, so callers add and remove Chip views there.
     */
    val firstChipGroup: ChipGroup = rootView.findViewById(R.id.firstChipGroup)
    val firstTrashBinImage: View = rootView.findViewById(R.id.firstTrashBinImage)
    val firstArrowImage: View = rootView.findViewById(R.id.firstArrowImage)
    val secondMultipleSelectionLayout: View = rootView.findViewById(R.id.secondMultipleSelectionLayout)
    val secondNameParameter: TextView = rootView.findViewById(R.id.secondNameParameter)
    val secondHint: View = rootView.findViewById(R.id.secondHint)
    val secondChipGroup: ChipGroup = rootView.findViewById(R.id.secondChipGroup)
    val secondTrashBinImage: View = rootView.findViewById(R.id.secondTrashBinImage)
    val secondArrowImage: View = rootView.findViewById(R.id.secondArrowImage)
    val thirdMultipleSelectionLayout: View = rootView.findViewById(R.id.thirdMultipleSelectionLayout)
    val thirdNameParameter: TextView = rootView.findViewById(R.id.thirdNameParameter)
    val thirdHint: View = rootView.findViewById(R.id.thirdHint)
    val thirdChipGroup: ChipGroup = rootView.findViewById(R.id.thirdChipGroup)
    val thirdTrashBinImage: View = rootView.findViewById(R.id.thirdTrashBinImage)
    val thirdArrowImage: View = rootView.findViewById(R.id.thirdArrowImage)
    val firstBooleanTypeLayout: View = rootView.findViewById(R.id.firstBooleanTypeLayout)
    val firstBooleanTypeName: TextView = rootView.findViewById(R.id.firstBooleanTypeName)
    /**
     * The switches are typed CompoundButton, so any checkable button in the layout, such as Switch
     * or SwitchCompat, binds without a cast.
     */
    val firstBooleanTypeSwitch: CompoundButton = rootView.findViewById(R.id.firstBooleanTypeSwitch)
    val secondBooleanTypeLayout: View = rootView.findViewById(R.id.secondBooleanTypeLayout)
    val secondBooleanTypeName: TextView = rootView.findViewById(R.id.secondBooleanTypeName)
    val secondBooleanTypeSwitch: CompoundButton = rootView.findViewById(R.id.secondBooleanTypeSwitch)
    val saveButton: View = rootView.findViewById(R.id.saveButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = SubscriptionParametersBinding(view)
    }
}
