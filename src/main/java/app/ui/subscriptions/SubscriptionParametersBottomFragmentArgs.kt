/*
 * Rebuilds the fragment's three string arguments from a Bundle through fromBundle. workplaceId is
 * optional and becomes an empty string when the r_2.s check returns false. subscriptionId and
 * typeEventName are required, and each throws IllegalArgumentException when its key is absent or
 * its value is null.
 */
package app.ui.subscriptions

import android.os.Bundle

import androidx.appcompat.view.menu.r_2
import androidx.navigation.NavArgs

data class SubscriptionParametersBottomFragmentArgs(
        val workplaceId: String,
        val subscriptionId: String,
        val typeEventName:String
) : NavArgs {
	
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): SubscriptionParametersBottomFragmentArgs {
            val workplaceId: String?
            if (r_2.s(
                    bundle,
                    "bundle",
                    SubscriptionParametersBottomFragmentArgs::class.java,
                    "workplaceId"
                )
            ) {
                workplaceId = bundle.getString("workplaceId")
                // A present key holding null is rejected rather than treated as absent.
                if (workplaceId == null) {
                    throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                workplaceId = ""
            }

            if(bundle.containsKey("subscriptionId")){
                val subId = bundle.getString("subscriptionId")
                    ?: throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.") // throw exception if null

                // typeEventName is checked only after subscriptionId succeeds, so a bundle missing
                // both reports subscriptionId.
                if (bundle.containsKey("typeEventName")){
                    val typeEvent = bundle.getString("typeEventName")
                        ?: throw IllegalArgumentException("Argument \"typeEventName\" is marked as non-null but was passed a null value.") // throw exception if null

                    return SubscriptionParametersBottomFragmentArgs(workplaceId, subId, typeEvent)
                } else {
                    throw IllegalArgumentException("Required argument \"typeEventName\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            }
		}
	}
}
