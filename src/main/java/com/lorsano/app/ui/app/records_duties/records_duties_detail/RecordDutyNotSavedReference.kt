/*
 * Turns a save error for a record duty into inline messages on the detail form. All six
 * required-field labels are hidden first. Then each label whose error list is non-empty is shown
 * with that list's first message. The complete-to and completed labels appear only when the view
 * model's selected type equals BaseType.DUTY.value, while the warning label appears for any type.
 * A null response leaves every label hidden.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import records.duty.RecordDutyDetailErrorResponse
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class RecordDutyNotSavedReference(private val receiver: JallaTroDetailBottomFragment) : (RecordDutyDetailErrorResponse?) -> Unit {
    override fun invoke(h: RecordDutyDetailErrorResponse?) {
        val binding = receiver.binding!!
        // Hiding every label first stops messages from an earlier failed save from lingering when
        // this response no longer reports that field.
        binding.typeRequiredLabel.hide()
        binding.completeToDateRequiredLabel.hide()
        binding.dutyDescriptionRequiredLabel.hide()
        binding.completeToRequiredLabel.hide()
        binding.completedRequiredLabel.hide()
        binding.warningRequiredLabel.hide()

        val recordType = h?.recordType
        // isNullOrEmpty treats a missing list and an empty list alike, and it lets recordType be
        // used as non-null for first().
        if (!recordType.isNullOrEmpty()) {
            binding.typeRequiredLabel.show()
            binding.typeRequiredLabel.setText(recordType.first())
            // Scrolling to the top brings the type, date and description messages into view; the
            // later branches do not scroll.
            binding.root.scrollTo(0, 0)
        }

        val completeToDatetime = h?.completeToDatetime
        if (!completeToDatetime.isNullOrEmpty()) {
            binding.completeToDateRequiredLabel.show()
            binding.completeToDateRequiredLabel.setText(completeToDatetime.first())
            binding.root.scrollTo(0, 0)
        }

        val description = h?.description
        if (!description.isNullOrEmpty()) {
            binding.dutyDescriptionRequiredLabel.show()
            binding.dutyDescriptionRequiredLabel.setText(description.first())
            binding.root.scrollTo(0, 0)
        }

        val completeToOdometer = h?.completeToOdometer
        val completeToOperatingHours = h?.completeToOperatingHours
        // Odometer and operating-hours errors share one label. For example, if the odometer list
        // is empty and operating hours has one message, that message is shown. The condition
        // guarantees the fallback list is non-empty.
        if (!completeToOdometer.isNullOrEmpty() || !completeToOperatingHours.isNullOrEmpty()) {
            if (receiver.viewModel.selectedType == BaseType.DUTY.value) {
                binding.completeToRequiredLabel.show()
                binding.completeToRequiredLabel.setText(if (!completeToOdometer.isNullOrEmpty()) completeToOdometer.first() else completeToOperatingHours!!.first())
            }
        }

        val completedOdometer = h?.completedOdometer
        val completedOperatingHours = h?.completedOperatingHours
        if (!completedOdometer.isNullOrEmpty() || !completedOperatingHours.isNullOrEmpty()) {
            if (receiver.viewModel.selectedType == BaseType.DUTY.value) {
                binding.completedRequiredLabel.show()
                binding.completedRequiredLabel.setText(if (!completedOdometer.isNullOrEmpty()) completedOdometer.first() else completedOperatingHours!!.first())
            }
        }

        val warningOdometer = h?.warningOdometer
        val warningOperatingHours = h?.warningOperatingHours
        // Unlike the two branches above, this one has no selected-type check, so warnings show for
        // every record type.
        if (!warningOdometer.isNullOrEmpty() || !warningOperatingHours.isNullOrEmpty()) {
            binding.warningRequiredLabel.show()
            binding.warningRequiredLabel.setText(if (!warningOdometer.isNullOrEmpty()) warningOdometer.first() else warningOperatingHours!!.first())
        }
    }
}
