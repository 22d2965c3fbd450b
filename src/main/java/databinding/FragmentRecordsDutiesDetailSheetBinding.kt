/*
 * Carries every view of the duty detail sheet as a constructor property, so the binding can be
 * built either by bind or from views the caller already holds. bind resolves each id against the
 * given root and passes the results positionally. Kotlin infers each findViewById type from the
 * matching parameter, so the argument order in bind must follow the constructor's declaration
 * order exactly. The header is wrapped in ToolbarBinding. The extra layout, edit and label views
 * declared after saveButton are filled in the same way as the rest, with no further processing.
 */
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
    val typeRequiredLabel: TextView,
    val baseTypeSpinner: Spinner,
    val dutyShiftSpinner: Spinner,
    val dateTimeLayout: ViewGroup,
    val dateTime: TextView,
    val dutyDescriptionValue: EditText,
    val dutyDescriptionRequiredLabel: TextView,
    val noteValue: EditText,
    val completeToDateTimeLayout: ViewGroup,
    val completeToDateTime: TextView,
    val clearCompleteToDateTimeButton: View,
    val completedDateTimeLayout: ViewGroup,
    val completedDateTime: TextView,
    val clearCompletedDateTimeButton: View,
    val warningDateTimeLayout: ViewGroup,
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
    // The views the first commit's handlers (RecordDutyLoadedListener, BaseTypeSelectedListener, ...) look up.
    val completeToCommonLayout: ViewGroup,
    val completedCommonLayout: ViewGroup,
    val completeToDateTimeCommonLayout: ViewGroup,
    val completedDateTimeCommonLayout: ViewGroup,
    val dutyDescriptionLayout: ViewGroup,
    val dutyShiftLayout: ViewGroup,
    val baseTypeSpinnerLayout: ViewGroup,
    val dutyShiftSpinnerLayout: ViewGroup,
    val noteValueLayout: ViewGroup,
    val dutyDescriptionValueLayout: ViewGroup,
    val completeToLayout: ViewGroup,
    val completeToEditText: EditText,
    val completedEditText: EditText,
    val warningEditText: EditText,
    val completeToTitle: TextView,
    val completedTitle: TextView,
    val warningTitle: TextView,
    val completeToDateRequiredLabel: TextView,
    val completeToRequiredLabel: TextView,
    val completedRequiredLabel: TextView,
    val warningRequiredLabel: TextView,
) : ViewBinding {
    // Returns the root passed to the constructor, which bind supplies as the view it was given.
    // Nothing in this class checks that the other views lie under it.
    override fun getRoot(): View = rootView

    // The factory only binds and never inflates, so the caller must inflate the sheet layout first
    // and pass its root.
    companion object {
        /**
         * Looks up each id below view once and hands the results to the constructor in declaration
         * order. Many parameters share a type, so swapping two lookups of the same type, such as
         * completeToEditText and completedEditText, still compiles but binds the wrong view. A
         * view whose class does not fit its slot fails with ClassCastException during bind, for
         * example a plain TextView in an EditText slot. An EditText in a TextView slot works,
         * because EditText extends TextView.
         */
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
            view.findViewById(R.id.completeToCommonLayout),
            view.findViewById(R.id.completedCommonLayout),
            view.findViewById(R.id.completeToDateTimeCommonLayout),
            view.findViewById(R.id.completedDateTimeCommonLayout),
            view.findViewById(R.id.dutyDescriptionLayout),
            view.findViewById(R.id.dutyShiftLayout),
            view.findViewById(R.id.baseTypeSpinnerLayout),
            view.findViewById(R.id.dutyShiftSpinnerLayout),
            view.findViewById(R.id.noteValueLayout),
            view.findViewById(R.id.dutyDescriptionValueLayout),
            view.findViewById(R.id.completeToLayout),
            view.findViewById(R.id.completeToEditText),
            view.findViewById(R.id.completedEditText),
            view.findViewById(R.id.warningEditText),
            view.findViewById(R.id.completeToTitle),
            view.findViewById(R.id.completedTitle),
            view.findViewById(R.id.warningTitle),
            view.findViewById(R.id.completeToDateRequiredLabel),
            view.findViewById(R.id.completeToRequiredLabel),
            view.findViewById(R.id.completedRequiredLabel),
            view.findViewById(R.id.warningRequiredLabel),
        )
    }
}
