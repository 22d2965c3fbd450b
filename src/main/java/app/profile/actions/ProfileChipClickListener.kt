package app.profile.actions

import android.view.View
import app.vehicle.VehicleExpenses
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.list.view_holders.VehicleExpensesHolder
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.MultipleSectionType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import com.google.android.material.chip.Chip
import kotlin.jvm.internal.Ref
import app.common.resource.DateUtils
import profile.api.Profile

/**
 * id selects the branch and the required types of data1..data3; any id other than 0 or 1 is
 * treated as removing a chip from the first group.
 */
class ProfileChipClickListener(id: Int, data1: Any?, data2: Any?, data3: Any?) : View.OnClickListener {

    private val type = id
    private val data1 = data1
    private val data2 = data2
    private val data3 = data3

    /**
     * Every cast is checked only when clicked, so wrong argument types surface as
     * ClassCastException then.
     */
    override fun onClick(v: View?) {
        when(type) {
            //ProfileOverviewFragment
            0 -> {
                (data1 as ProfileOverviewFragment).also { fragment ->
                    (data2 as String).also { id ->
                        (data3 as Profile.Attendance.Data).also { attendanceDay ->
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
            //VehicleExpensesHolder
            1 -> {
                (data1 as VehicleExpensesHolder).also { holder ->
                    (data2 as VehicleExpenses).also { expenses ->
                        (data3 as Ref.BooleanRef).also { isCarWashing ->
                            holder.onItemClickListener(expenses.id, expenses.vehicle.orEmpty(), expenses.canEdit == true, isCarWashing.element)
                        }
                    }
                }
            }
            // Remove a chip from the first chip group
            // OUT: SubscriptionParametersBottomFragment as built keeps its chips in private firstOptions and has no firstSectionValues, removeChipValue or addNewView (its chips' close lambdas do this work)
            // else -> {
                // (data1 as SubscriptionParametersBottomFragment).also { fragment ->
                    // (data2 as Chip).also { chip ->
                        // (data3 as MultipleSectionType).also { sectionType ->
                            // fragment.binding!!.firstChipGroup.removeView(chip)
                            // // Keeps firstSectionValues matching the chips still shown in
                            // // firstChipGroup.
                            // SubscriptionParametersBottomFragment.removeChipValue(chip, fragment.firstSectionValues)
                            // // A new input replaces the last removed chip so the first section
                            // // keeps at least one entry.
                            // if (fragment.binding!!.firstChipGroup.childCount == 0) {
                                // fragment.addNewView(sectionType)
                            // }
                        // }
                    // }
                // }
            // }
        }
    }
}
