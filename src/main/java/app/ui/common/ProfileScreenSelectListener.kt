package app.ui.common

import androidx.navigation.NavController
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
import com.jaredrummler.materialspinner.MaterialSpinner
// OUT: import future.FutureTransform
// OUT: import future.Futures
// OUT: import future.ResultFuture
// OUT: import http.ClientMiddleware
// OUT: import http.SocketMiddleware
// OUT: import java.net.InetAddress
// OUT: import java.util.Arrays
import kotlin.Pair
import app.model3.CountedLabel
import navigation.NavigationUtils

// Opens the profile screen picked in the toolbar spinner; the second form
// tries the resolved addresses one after another.
// OUT: its second form (FutureTransform over SocketMiddleware, an R8-merged AndroidAsync lambda) is set out: the
// middleware and future classes exist nowhere
class ProfileScreenSelectListener : MaterialSpinner.OnItemSelectedListener<Any?> {
    /**
     * In the socket form this carries the port, handed on unchanged to TabSelectListener.
     */
    val selectedIndex: Int
    val owner: Any
    val bookmarks: Any

    constructor(selectedIndex: Int, owner: ProfileDetailFragment, bookmarks: ArrayList<*>) {
        this.selectedIndex = selectedIndex
        this.owner = owner
        this.bookmarks = bookmarks
    }

    // constructor(owner: SocketMiddleware, selectedIndex: Int, bookmarks: ClientMiddleware.SocketData) {
    //     this.owner = owner
    //     this.selectedIndex = selectedIndex
    //     this.bookmarks = bookmarks
    // }

    /**
     * Reselecting the current entry is ignored; a title matching no screen type also navigates
     * nowhere.
     */
    override fun onItemSelected(view: MaterialSpinner, i: Int, id: Long, item: Any?) {
        val fragment = owner as ProfileDetailFragment
        val availableBookmarks = bookmarks as List<*>
        if (i != selectedIndex) {
            // The list holds CountedLabel entries, including the leading placeholder and trailing
            // logout entry added by populateScreenTypeSpinner.
            val bookmark = availableBookmarks[i] as CountedLabel
            val controller: NavController = NavigationUtils.findActivityNavController(fragment.requireActivity(), R.id.app_nav_host_fragment)
            when (bookmark.getTitle()) {
                ProfileDetailScreenType.OVERVIEW.value -> controller.navigate(R.id.ProfileOverviewFragment, null)
                ProfileDetailScreenType.ATTENDANCE.value -> controller.navigate(R.id.ProfileAttendanceFragment, null)
                ProfileDetailScreenType.PLANNED_ABSENCES.value -> controller.navigate(R.id.ProfileBelsaTraFragment, null)
                ProfileDetailScreenType.MY_TRIPS.value -> controller.navigate(R.id.ProfileMyTripsFragment, null)
                ProfileDetailScreenType.QR.value -> controller.navigate(R.id.ProfileQrFragment, null)
                ProfileDetailScreenType.CONTACTS.value -> controller.navigate(R.id.ProfileContactsFragment, null)
                ProfileDetailScreenType.OHS.value -> controller.navigate(R.id.QuaviNorFragment, null)
                ProfileDetailScreenType.TOOLS.value -> controller.navigate(R.id.ProfileToolsFragment, null)
                ProfileDetailScreenType.FOOD.value -> {
                    // The food screen is the only target given arguments; it always opens on the
                    // MY_ORDERS tab.
                    val bundleOf = androidx.core.os.bundleOf(Pair("initTab", ProfileFoodOverviewInitTab.MY_ORDERS))
                    controller.navigate(R.id.ProfileFoodOverviewFragment, bundleOf)
                }
                ProfileDetailScreenType.LOGOUT.value -> controller.navigate(R.id.LogoutFragment, null)
            }
        }
    }

    // /**
    //  * Takes every address a name resolved to and tries them in array order with the same port.
    //  */
    // override fun then(o1: Any): ResultFuture<Any> {
    //     val middleware = owner as SocketMiddleware
    //     val data = bookmarks as ClientMiddleware.SocketData
    //     val addresses = o1 as Array<InetAddress>
    //     val connectTransform = TabSelectListener(middleware, selectedIndex, data)
    //     val iterable: Iterable<InetAddress> = Arrays.asList(*addresses)
    //     val future = ResultFuture<Any>()
    //     // tryEach moves to the next address after a failed attempt; the shared future carries the
    //     // result.
    //     Futures.tryEach(iterable.iterator(), connectTransform, future, null)
    //     return future
    // }
}
