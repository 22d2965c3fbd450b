/*
 * Fills the detail bottom sheet from a loaded RecordDutyDetail, then sets which parts the user may
 * edit. Text and date-time views come from the dataset. Which duty fields, extra-field labels and
 * units are shown depends on state the fragment's viewModel already holds: selectedType,
 * extraFieldsType and isSelectionPending. Permission flags apply only to workplace units. They
 * enable or disable view groups through the fragment's setGroupEnabled and setGroupDisabled
 * helpers. Every step dereferences binding with !!, so the callback must run while the fragment's
 * binding is set, or it throws.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import records.duty.RecordDutyDetail
import com.lorsano.app.services.records_duties.model.UnitType
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setVisible
import com.lorsano.app.utils.show

import app.factory.jallatro.JallaTroFieldClickListener

class RecordDutyLoadedListener(private val fragment: JallaTroDetailBottomFragment) :
    (RecordDutyDetail?) -> Unit {
    override fun invoke(dataset: RecordDutyDetail?) {
        // A null dataset returns without touching any view.
        dataset?.let {
            fragment.binding!!.typeValue.text = it.recordTypeLabel
            fragment.binding!!.unitValue.text = it.unitLabel
            fragment.binding!!.dateTime.text = JallaTroDetailBottomFragment.stripSeconds(it.datetime)
            // noteValue is filled with setText, not a text assignment like the labels above;
            // dutyDescriptionValue and the extra-field edit texts are filled the same way.
            fragment.binding!!.noteValue.setText(it.note)
            fragment.binding!!.warningDateTime.text = JallaTroDetailBottomFragment.stripSeconds(it.warningDatetime)
            // The warning clear button is only updated when warningDatetime is non-null; a null
            // value keeps its previous visibility.
            it.warningDatetime?.let { time ->
                fragment.binding!!.clearWarningDateTimeButton.setVisible(time.isNotBlank())
            }

            // The duty decision comes from the view model's selected type, not from the dataset.
            // completeToDatetime is kept in a local so the permission block below can reuse it.
            val isDuty = fragment.viewModel.selectedType == BaseType.DUTY.value
            val completeDateTime = it.completeToDatetime

            // For non-duty types these description and completion views are not written, so they
            // keep whatever text they already had.
            if (isDuty) {
                fragment.binding!!.dutyDescriptionValue.setText(it.description)
                fragment.binding!!.completeToDateTime.text = JallaTroDetailBottomFragment.stripSeconds(completeDateTime)
                fragment.binding!!.completedDateTime.text = JallaTroDetailBottomFragment.stripSeconds(it.completedDatetime)
                completeDateTime?.let { dateTime ->
                    fragment.binding!!.clearCompleteToDateTimeButton.setVisible(dateTime.isNotBlank())
                }
                it.completedDatetime?.let { dateTime ->
                    fragment.binding!!.clearCompletedDateTimeButton.setVisible(dateTime.isNotBlank())
                }
            }

            // Shows the persons hint once, then adds one chip per warning person in list order.
            if (it.warningPersons.isNotEmpty()) {
                fragment.showPersonsHint()
                it.warningPersons.forEach { person -> fragment.addPersonChip(person) }
            }

            // The whole extra-fields section is hidden when the dataset has no extra fields;
            // otherwise the duty-only common layouts are shown first.
            if (it.extraFields.isNotEmpty()) {
                if (fragment.viewModel.selectedType == BaseType.DUTY.value) {
                    fragment.binding!!.completeToCommonLayout.show()
                    fragment.binding!!.completedCommonLayout.show()
                }

                // Titles, unit texts and values are picked by the view model's extraFieldsType.
                // For example, ODOMETER sets all three titles to odometer strings, all three unit
                // texts to the km string, and fills the edit texts from the odometer properties. A
                // null type leaves them all untouched.
                when (fragment.viewModel.extraFieldsType) {
                    ExtraFieldsType.ODOMETER -> {
                        fragment.binding!!.completeToTitle.text = fragment.getString(R.string.records_duties_detail_complete_to_odometer)
                        fragment.binding!!.completedTitle.text = fragment.getString(R.string.records_duties_detail_completed_odometer)
                        fragment.binding!!.warningTitle.text = fragment.getString(R.string.records_duties_detail_warning_odometer)
                        fragment.binding!!.completeToKmOrMthText.text = fragment.getString(R.string.records_duties_detail_km)
                        fragment.binding!!.completedKmOrMthText.text = fragment.getString(R.string.records_duties_detail_km)
                        fragment.binding!!.warningKmOrMthText.text = fragment.getString(R.string.records_duties_detail_km)
                        fragment.binding!!.completeToEditText.setText(it.completeToOdometer)
                        fragment.binding!!.completedEditText.setText(it.completedOdometer)
                        fragment.binding!!.warningEditText.setText(it.warningOdometer)
                    }

                    // This branch mirrors the odometer branch, but uses the operating-hours
                    // strings, the mth unit text and the operating-hours values.
                    ExtraFieldsType.OPERATING_HOURS -> {
                        fragment.binding!!.completeToTitle.text = fragment.getString(R.string.records_duties_detail_complete_to_operating_hours)
                        fragment.binding!!.completedTitle.text = fragment.getString(R.string.records_duties_detail_completed_operating_hours)
                        fragment.binding!!.warningTitle.text = fragment.getString(R.string.records_duties_detail_warning_operating_hours)
                        fragment.binding!!.completeToKmOrMthText.text = fragment.getString(R.string.records_duties_detail_mth)
                        fragment.binding!!.completedKmOrMthText.text = fragment.getString(R.string.records_duties_detail_mth)
                        fragment.binding!!.warningKmOrMthText.text = fragment.getString(R.string.records_duties_detail_mth)

                        fragment.binding!!.completeToEditText.setText(it.completeToOperatingHours)
                        fragment.binding!!.completedEditText.setText(it.completedOperatingHours)
                        fragment.binding!!.warningEditText.setText(it.warningOperatingHours)
                    }

                    null -> Unit
                }
            } else {
                fragment.binding!!.extraFieldsLayout.hide()
            }

            // Edit and complete permissions are applied only for WORKPLACE units; any other unit
            // type only hides the upload button.
            if (it.unitType == UnitType.WORKPLACE) {
                val canEdit = it.canEdit
                if (canEdit) {
                    // While a selection is pending the upload button stays hidden; otherwise it is
                    // shown and wired to a JallaTroFieldClickListener. The trailing Unit makes
                    // both branches of the if yield Unit.
                    if (fragment.viewModel.isSelectionPending) fragment.binding!!.headerRootLayout.uploadDocumentButton.hide() else fragment.binding!!.headerRootLayout.uploadDocumentButton.run {
                        show()
                        setOnClickListener(JallaTroFieldClickListener(fragment, 2))
                        Unit
                    }
                    fragment.setGroupEnabled(fragment.binding!!.dateTimeLayout)
                    fragment.setGroupEnabled(fragment.binding!!.baseTypeSpinnerLayout)
                    fragment.binding!!.baseTypeSpinner.isEnabled = true
                    // The duty shift group is enabled only when canSelectDutyShift is true. Each
                    // branch also sets the spinner's own isEnabled to match its group.
                    if (it.canSelectDutyShift) fragment.setGroupEnabled(fragment.binding!!.dutyShiftSpinnerLayout)
                        .also { fragment.binding!!.dutyShiftSpinner.isEnabled = true } else fragment.setGroupDisabled(
                        fragment.binding!!.dutyShiftSpinnerLayout
                    ).also { fragment.binding!!.dutyShiftSpinner.isEnabled = false }
                    fragment.setGroupEnabled(fragment.binding!!.typeSpinnerLayout)
                    fragment.binding!!.typeValue.isClickable = true
                    fragment.setGroupEnabled(fragment.binding!!.noteValueLayout)
                    fragment.binding!!.noteValue.isEnabled = true
                    fragment.setGroupEnabled(fragment.binding!!.completeToLayout)
                    fragment.binding!!.completeToEditText.isEnabled = true
                    fragment.setGroupEnabled(fragment.binding!!.dutyDescriptionValueLayout)
                    fragment.binding!!.dutyDescriptionValue.isEnabled = true
                    fragment.setGroupEnabled(fragment.binding!!.completeToDateTimeLayout)
                    // These clear buttons are only ever shown here when a value exists; an empty
                    // value leaves their visibility as set earlier.
                    if (!completeDateTime.isNullOrEmpty()) fragment.binding!!.clearCompleteToDateTimeButton.show()
                    fragment.setGroupEnabled(fragment.binding!!.warningDateTimeLayout)
                    if (!it.warningDatetime.isNullOrEmpty()) fragment.binding!!.clearWarningDateTimeButton.show()
                    fragment.binding!!.personsArrowImage.show()
                    fragment.binding!!.trashBinImage.show()
                } else {
                    fragment.setGroupDisabled(fragment.binding!!.dateTimeLayout)
                    fragment.setGroupDisabled(fragment.binding!!.baseTypeSpinnerLayout)
                    fragment.binding!!.baseTypeSpinner.isEnabled = false
                    fragment.setGroupDisabled(fragment.binding!!.typeSpinnerLayout)
                    fragment.binding!!.typeValue.isClickable = false
                    fragment.setGroupDisabled(fragment.binding!!.dutyShiftSpinnerLayout)
                    fragment.binding!!.dutyShiftSpinner.isEnabled = false
                    fragment.setGroupDisabled(fragment.binding!!.noteValueLayout)
                    fragment.binding!!.noteValue.isEnabled = false
                    fragment.setGroupDisabled(fragment.binding!!.dutyDescriptionValueLayout)
                    fragment.binding!!.dutyDescriptionValue.isEnabled = false
                    fragment.setGroupDisabled(fragment.binding!!.completeToDateTimeLayout)
                    fragment.binding!!.clearCompleteToDateTimeButton.hide()
                    fragment.setGroupDisabled(fragment.binding!!.warningDateTimeLayout)
                    fragment.binding!!.clearWarningDateTimeButton.hide()
                    fragment.binding!!.personsArrowImage.hide()
                    fragment.binding!!.trashBinImage.hide()
                }
                // Completion rights are checked separately from edit rights, so a user may
                // complete a record they cannot otherwise edit.
                val canEditCompleted = it.canComplete
                if (canEditCompleted) {
                    // This reads the text already in completedDateTime rather than the dataset;
                    // for non-duty types that is whatever the view held before.
                    if (fragment.binding!!.completedDateTime.text.toString().isNotBlank()) fragment.binding!!.clearCompletedDateTimeButton.show()
                    fragment.setGroupEnabled(fragment.binding!!.completedDateTimeLayout)
                } else {
                    fragment.binding!!.clearCompletedDateTimeButton.hide()
                    fragment.setGroupDisabled(fragment.binding!!.completedDateTimeLayout)
                }
                // Save stays visible if either right is granted. For example, canEdit false with
                // canComplete true still shows it; only both false hides it.
                if (!canEdit && !canEditCompleted) fragment.binding!!.saveButton.hide() else fragment.binding!!.saveButton.show()
            } else {
                // Non-workplace units never get the upload button, and the enable states of the
                // groups are left as they were.
                fragment.binding!!.headerRootLayout.uploadDocumentButton.hide()
            }
        }
    }
}
