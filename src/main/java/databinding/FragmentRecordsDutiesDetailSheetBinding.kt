package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.standalone.R

/** Binding of fragment_records_duties_detail_sheet.xml, the views JallaTroDetailBottomFragment looks up. */
class FragmentRecordsDutiesDetailSheetBinding(
    private val rootView: View,
    val headerRootLayout: ToolbarBinding,
    val unitValue: TextView,
    val typeValue: TextView,
    val typeSpinnerLayout: ViewGroup,
    val typeRequiredLabel: View,
    val baseTypeSpinner: Spinner,
    val dutyShiftSpinner: Spinner,
    val dateTimeLayout: View,
    val dateTime: TextView,
    val dutyDescriptionValue: EditText,
    val dutyDescriptionRequiredLabel: View,
    val noteValue: EditText,
    val completeToDateTimeLayout: View,
    val completeToDateTime: TextView,
    val clearCompleteToDateTimeButton: View,
    val completedDateTimeLayout: View,
    val completedDateTime: TextView,
    val clearCompletedDateTimeButton: View,
    val warningDateTimeLayout: View,
    val warningDateTime: TextView,
    val clearWarningDateTimeButton: View,
    val extraFieldsLayout: View,
    val completeToKmOrMthText: TextView,
    val completedKmOrMthText: TextView,
    val warningKmOrMthText: TextView,
    val personsHint: TextView,
    val personsArrowImage: ImageView,
    val trashBinImage: ImageView,
    val personsChipGroup: ChipGroup,
    val saveButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentRecordsDutiesDetailSheetBinding(
            view,
            ToolbarBinding.bind(view.findViewById(R.id.headerRootLayout)),
            view.findViewById(R.id.unitValue),
            view.findViewById(R.id.typeValue),
            view.findViewById(R.id.typeSpinnerLayout),
            view.findViewById(R.id.typeRequiredLabel),
            view.findViewById(R.id.baseTypeSpinner),
            view.findViewById(R.id.dutyShiftSpinner),
            view.findViewById(R.id.dateTimeLayout),
            view.findViewById(R.id.dateTime),
            view.findViewById(R.id.dutyDescriptionValue),
            view.findViewById(R.id.dutyDescriptionRequiredLabel),
            view.findViewById(R.id.noteValue),
            view.findViewById(R.id.completeToDateTimeLayout),
            view.findViewById(R.id.completeToDateTime),
            view.findViewById(R.id.clearCompleteToDateTimeButton),
            view.findViewById(R.id.completedDateTimeLayout),
            view.findViewById(R.id.completedDateTime),
            view.findViewById(R.id.clearCompletedDateTimeButton),
            view.findViewById(R.id.warningDateTimeLayout),
            view.findViewById(R.id.warningDateTime),
            view.findViewById(R.id.clearWarningDateTimeButton),
            view.findViewById(R.id.extraFieldsLayout),
            view.findViewById(R.id.completeToKmOrMthText),
            view.findViewById(R.id.completedKmOrMthText),
            view.findViewById(R.id.warningKmOrMthText),
            view.findViewById(R.id.personsHint),
            view.findViewById(R.id.personsArrowImage),
            view.findViewById(R.id.trashBinImage),
            view.findViewById(R.id.personsChipGroup),
            view.findViewById(R.id.saveButton),
        )
    }
}
