package jallatro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

/**
 * A person's new duty: the record detail sheet for the person with no record yet, as the
 * workplace's records open an empty record.
 */
data class ActionJallaTroToNewDutyBottomFragment(
    val unitId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.actionJallaTroToNewDutyBottomFragment

    override fun getArguments(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("unitId", this.unitId)
        __outBundle.putString("recordId", null)
        return __outBundle
    }
}
