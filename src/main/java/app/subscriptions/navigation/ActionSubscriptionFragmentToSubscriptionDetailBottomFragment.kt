/*
 * Packs a required workplace id and an optional subscription id for the action from the
 * subscription screen to the subscription detail bottom fragment. Both go into a new Bundle as
 * strings. equals and hashCode compare both fields, treating two null subscription ids as equal.
 */
package app.subscriptions.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R

class ActionSubscriptionFragmentToSubscriptionDetailBottomFragment(
    val workplaceId: String,
    val subscriptionId: String?
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("workplaceId", this.workplaceId)
        // A null subscriptionId is written as a null value, so the key is present either way.
        result.putString("subscriptionId", this.subscriptionId)
        return result
    }

    override fun getActionId(): Int =
        R.id.action_subscription_fragment_to_subscription_detail_bottom_fragment

    override fun hashCode(): Int {
        var result: Int = 0
        result = 31 * result + this.workplaceId.hashCode()
        // With no subscription id this step adds 0, leaving 31 times the workplace id hash.
        result = 31 * result + (this.subscriptionId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ActionSubscriptionFragmentToSubscriptionDetailBottomFragment) {
            return false
        }

        if (this.workplaceId != other.workplaceId) {
            return false
        }

        if (this.subscriptionId != other.subscriptionId) {
            return false
        }

        return true
    }

    override fun toString(): String {
        return "ActionSubscriptionFragmentToSubscriptionDetailBottomFragment(workplaceId=$workplaceId, subscriptionId=${subscriptionId})"
    }
}
