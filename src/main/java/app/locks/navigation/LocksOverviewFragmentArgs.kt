/*
 * Reads the single workplaceId argument for the locks overview screen, either from a Bundle
 * through fromBundle or from the constructor default. fromBundle picks between the bundle's value
 * and the same fixed default string the constructor uses, and it rejects a null value read from
 * the bundle. equals and hashCode rest on that one string.
 */
package app.locks.navigation

import android.os.Bundle
import androidx.appcompat.view.menu.r_2
import androidx.navigation.NavArgs

class LocksOverviewFragmentArgs(
    val workplaceId: String = "9e83881f-f406-4986-9acd-2e5855715968"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocksOverviewFragmentArgs {
            // true when the bundle carries the workplaceId argument
            val __workplaceId : String = if (r_2.s(bundle, "bundle",LocksOverviewFragmentArgs::class.java ,
                    "workplaceId")) {
                // When this branch is taken but the stored string is null, the elvis operator
                // throws IllegalArgumentException instead of falling back to the default.
                bundle.getString("workplaceId")
                    ?: throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
            } else {
                "9e83881f-f406-4986-9acd-2e5855715968"
            }
            return LocksOverviewFragmentArgs(__workplaceId)
        }
    }

    override fun toString(): String {
        return "LocksOverviewFragmentArgs(workplaceId=$workplaceId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other){
            return true
        }

        if (other !is LocksOverviewFragmentArgs){
            return false
        }

        if (workplaceId != other.workplaceId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return workplaceId.hashCode()
    }
}
