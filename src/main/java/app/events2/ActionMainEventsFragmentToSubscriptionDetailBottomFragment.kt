/*
 * Describes navigation from the main events screen to a subscription detail bottom sheet. It
 * passes the nullable subscription id together with a workplace id. Only subscriptionId comes from
 * the caller; workplaceId is a fixed property, so every instance sends the same workplace value.
 */
package app.events2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionMainEventsFragmentToSubscriptionDetailBottomFragment(
    val subscriptionId: String?
) : NavDirections {
    /**
     * Callers cannot set this value, yet it still takes part in equals and hashCode.
     */
    val workplaceId: String = ""

    override fun getActionId(): Int = R.id.actionMainEventsFragmentToSubscriptionDetailBottomFragment

    override fun getArguments() : Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("workplaceId", this.workplaceId)
        // A null subscriptionId is stored as a null string under its key.
        __outBundle.putString("subscriptionId", this.subscriptionId)
        return __outBundle
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is ActionMainEventsFragmentToSubscriptionDetailBottomFragment) return false

        if (this.workplaceId != other.workplaceId) return false
        if (this.subscriptionId != other.subscriptionId) return false
        return true
    }

    override fun hashCode() : Int {
        var result = workplaceId.hashCode()
        // A null subscriptionId adds 0, so the result then reduces to 31 times the workplace hash.
        result = 31 * result + (subscriptionId?.hashCode() ?: 0)
        return result
    }

    override fun toString() : String {
        return "ActionMainEventsFragmentToSubscriptionDetailBottomFragment(" +
        "workplaceId=${workplaceId}, " +
        "subscriptionId=${subscriptionId})"
    }
}
