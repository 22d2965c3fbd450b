/*
 * Navigation arguments for the subscription detail sheet: a workplace id and a nullable
 * subscription id. fromBundle rebuilds them from a Bundle. The subscriptionId key must be present
 * even though its value may be null, while workplaceId has a default when its key is absent.
 * equals and hashCode use both fields, and a null subscription id counts as hash 0.
 */
package app.subscription

import android.os.Bundle
import androidx.navigation.NavArgs

class SubscriptionDetailBottomFragmentArgs(
    val workplaceId: String,
    val subscriptionId: String?
) : NavArgs {

    override fun toString(): String {
        return "SubscriptionDetailBottomFragmentArgs(workplaceId=$workplaceId, subscriptionId=$subscriptionId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SubscriptionDetailBottomFragmentArgs) {
            return false
        }
        if (workplaceId != other.workplaceId) {
            return false
        }
        if (subscriptionId != other.subscriptionId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // With a null subscriptionId the result is just the workplaceId hash times 31.
        return workplaceId.hashCode() * 31 + (subscriptionId?.hashCode() ?: 0)
    }

    companion object {
        @Suppress("CyclomaticComplexMethod")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionDetailBottomFragmentArgs {
            bundle.setClassLoader(SubscriptionDetailBottomFragmentArgs::class.java.classLoader)
            // A single space is the fallback when the key is absent; a present key with a null
            // value throws instead.
            var workplaceId = " "
            if (bundle.containsKey("workplaceId")) {
                workplaceId = bundle.getString("workplaceId") ?: throw IllegalArgumentException(
                    "Argument \"workplaceId\" is marked as non-null but was passed a null value."
                )
            }
            // The key is mandatory, but a null value stored under it is accepted and passed
            // through as a null subscriptionId.
            if (!bundle.containsKey("subscriptionId")) {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
            val subscriptionId = bundle.getString("subscriptionId")
            return SubscriptionDetailBottomFragmentArgs(workplaceId, subscriptionId)
        }
    }
}
