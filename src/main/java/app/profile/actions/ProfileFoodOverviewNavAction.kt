/*
 * Describes a move to the food overview screen with a required initial tab. getArguments stores
 * the tab under "initTab", and it refuses to build a Bundle when the tab's type can't be stored at
 * all.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
import java.io.Serializable

class ProfileFoodOverviewNavAction(
    val initTab: ProfileFoodOverviewInitTab
) : NavDirections {
    override fun getActionId(): Int = R.id.actionProfileOverviewFragmentToProfileFoodOverviewFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type that implements both travels as
            // Parcelable. An enum lands in the Serializable branch, since every enum is
            // Serializable. The non-null casts hold because initTab can't be null.
            if (Parcelable::class.java.isAssignableFrom(ProfileFoodOverviewInitTab::class.java)) {
                result.putParcelable("initTab", this.initTab as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProfileFoodOverviewInitTab::class.java)) {
                result.putSerializable("initTab", this.initTab as Serializable)
            } else {
                // The test depends only on the class, so for an unsupported type this throws on
                // every call.
                throw UnsupportedOperationException(ProfileFoodOverviewInitTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ProfileFoodOverviewNavAction) return false
        if (initTab != other.initTab) return false
        return true
    }

    override fun hashCode(): Int {
        var result = initTab.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionProfileOverviewFragmentToProfileFoodOverviewFragment(initTab=$initTab)"
    }
}
