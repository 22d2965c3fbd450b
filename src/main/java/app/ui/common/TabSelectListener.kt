package app.ui.common

import app.person.api.AvailableBookmark as PersonBookmark
// OUT: import callbacks.CallbackAction
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.jaredrummler.materialspinner.MaterialSpinner
// OUT: import future.FutureTransform
// OUT: import future.ResultFuture
// OUT: import http.ClientMiddleware
// OUT: import http.SocketMiddleware
// OUT: import java.net.InetAddress
// OUT: import java.net.InetSocketAddress
// OUT: import java.util.Locale
import navigation.navigateToPersonDetail
import navigation.navigateToVehicleScreen

// Mode 0 opens a person tab, other spinner modes open a vehicle tab;
// mode 2 connects to one resolved address on the port held in selectedIndex.
// OUT: its socket form (mode 2, a FutureTransform over SocketMiddleware, an R8-merged AndroidAsync lambda) is set out:
// the middleware, future and CallbackAction classes exist nowhere
class TabSelectListener : MaterialSpinner.OnItemSelectedListener<Any?> {
    /**
     * In the socket form this is the port to connect to, not a spinner position.
     */
    val selectedIndex: Int
    val owner: Any
    val items: Any
    val mode: Int

    constructor(selectedIndex: Int, owner: BaseDateSelectFragment, items: ArrayList<*>, mode: Int) {
        this.mode = mode
        this.selectedIndex = selectedIndex
        this.owner = owner
        this.items = items
    }

    // constructor(owner: SocketMiddleware, selectedIndex: Int, items: ClientMiddleware.SocketData) {
    //     this.selectedIndex = selectedIndex
    //     this.owner = owner
    //     this.items = items
    //     mode = 2
    // }
    //
    // /**
    //  * Connects to one resolved address; the returned future is finished by the connect callback,
    //  * so a failure lets the caller move on to the next address.
    //  */
    // override fun then(o: Any): ResultFuture<Any> {
    //     val middleware = owner as SocketMiddleware
    //     val data = items as ClientMiddleware.SocketData
    //     val address = o as InetAddress
    //     val future = ResultFuture<Any>()
    //     val s = String.format(Locale.ENGLISH, "%s:%s", address, selectedIndex)
    //     data.request.logDebug("attempting connection to $s")
    //     middleware.client.server.connectSocket(InetSocketAddress(address, selectedIndex), CallbackAction(13, future))
    //     return future
    // }

    /**
     * Picking the tab already shown does nothing, so no screen is reopened on itself.
     */
    override fun onItemSelected(view: MaterialSpinner, i: Int, id: Long, item: Any?) {
        when (mode) {
            0 -> {
                run {
                    val fragment = owner as BasePersonDetailFragment
                    val bookmarks = items as List<*>
                    if (i != selectedIndex) {
                        // Index i is taken to be in range for the list the spinner was built from.
                        val bookmark = bookmarks[i] as PersonBookmark
                        // A bookmark with no tab passes an empty tab name.
                        navigateToPersonDetail(fragment, fragment.getPersonDetailViewModel().workplaceDescriptor, fragment.getPersonDetailViewModel().personId, bookmark.tab ?: "")
                    }
                }
            }
            else -> {
                run {
                    val fragment = owner as BaseVehicleFragment
                    val tabs = items as List<*>
                    if (i != selectedIndex) {
                        // Vehicle tabs are plain values; their string form is the tab passed to
                        // navigation.
                        fragment.navigateToVehicleScreen(fragment.vehicleViewModel.selectedWorkplace, fragment.vehicleViewModel.vehicleId, tabs[i].toString())
                    }
                }
            }
        }
    }
}
