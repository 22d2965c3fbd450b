package foodoverview

import android.os.Bundle
import androidx.navigation.NavArgs
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab

/** Arguments of the profile food screen: the tab it opens on (the bottom bar passes it as "initTab"). */
data class ProfileFoodOverviewFragmentArgs(
    val initTab: ProfileFoodOverviewInitTab = ProfileFoodOverviewInitTab.MY_ORDERS
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFoodOverviewFragmentArgs {
            bundle.classLoader = ProfileFoodOverviewFragmentArgs::class.java.classLoader
            val initTab = bundle.getSerializable("initTab") as ProfileFoodOverviewInitTab?
            return if (initTab != null) ProfileFoodOverviewFragmentArgs(initTab) else ProfileFoodOverviewFragmentArgs()
        }
    }
}
