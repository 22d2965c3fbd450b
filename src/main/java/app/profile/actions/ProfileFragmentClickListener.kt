package app.profile.actions

import android.view.View
import androidx.fragment.app.Fragment
import app.common.resource.DateUtils
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.MultipleSectionType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import com.google.android.material.chip.Chip
import profile.api.Profile

/**
 * Same role as ProfileChipClickListener with the fragment split out; id 0 opens shift editing, any
 * other id removes a chip from the third group.
 */
class ProfileFragmentClickListener(frag: Fragment?, data1: Any?, data2: Any?, id: Int) : View.OnClickListener {

    private val frag: Fragment? = frag
    private val data1 = data1
    private val data2 = data2
    private val type = id

    /**
     * A null frag fails the cast in either branch, so frag must be set for every id.
     */
    override fun onClick(v: View?) {
        when (type) {
            //ProfileOverviewFragment
            0 -> {
                (frag as ProfileOverviewFragment).also { fragment ->
                    (data1 as String).also { id ->
                        (data2 as Profile.Attendance.Data).also { attendanceDay ->
                            fragment.navigateFromCurrent(
                                EditShiftAttendanceBottomSheetAction(
                                    id,
                                    null,
                                    null,
                                    DateUtils.parseIsoDate(attendanceDay.day),
                                    null
                                ))
                        }
                    }
                }
            }
            // Remove a chip from the third chip group
            // OUT: SubscriptionParametersBottomFragment as built keeps its chips in private thirdOptions and has no thirdSectionValues, removeChipValue or addNewView (its chips' close lambdas do this work)
            // else -> {
                // (frag as SubscriptionParametersBottomFragment).also { fragment ->
                    // (data1 as Chip).also { chip ->
                        // (data2 as MultipleSectionType).also { sectionType ->
                            // fragment.binding!!.thirdChipGroup.removeView(chip)
                            // // Keeps thirdSectionValues matching the chips still shown in
                            // // thirdChipGroup.
                            // SubscriptionParametersBottomFragment.removeChipValue(chip, fragment.thirdSectionValues)
                            // // Adds a new input once the third group has no chips, so the section
                            // // is never empty.
                            // if (fragment.binding!!.thirdChipGroup.childCount == 0) {
                                // fragment.addNewView(sectionType)
                            // }
                        // }
                    // }
                // }
            // }
        }
    }
}
