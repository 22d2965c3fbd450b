package app.navargs.jallatro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

/**
 * Навигация на детальный фрагмент записи
 * @property [unitId]  id юнита
 * @property [recordId]  id записи
 */
data class ActionJallaTroFragmentToJallaTroDetailBottomFragment(
    val unitId: String,
    val recordId: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.actionJallaTroFragmentToJallaTroDetailBottomFragment

    /**
     * unitId is always non-null here. recordId may be null and is then stored as a null string
     * under its key.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("unitId", this.unitId)
        result.putString("recordId", this.recordId)

        return result
    }
}
