package app.ui.common

import bookmarks.PersonBookmark
import callbacks.CallbackAction
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import future.FutureTransform
import future.ResultFuture
import http.ClientMiddleware
import http.SocketMiddleware
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import navigation.navigateToPersonScreen
import navigation.navigateToVehicleScreen

// Mode 0 opens a person tab, other spinner modes open a vehicle tab;
// mode 2 connects to one resolved address on the port held in selectedIndex.
class TabSelectListener : MaterialSpinner.b_2, FutureTransform {
    /**
     * In the socket form this is the port to connect to, not a spinner position.
     */
    val selectedIndex: Int
    val owner: Any
    val items: Any
    val mode: Int

    constructor(selectedIndex: Int, owner: BaseDateSelectFragment<*>, items: ArrayList<*>, mode: Int) {
        this.mode = mode
        this.selectedIndex = selectedIndex
        this.owner = owner
        this.items = items
    }

    constructor(owner: SocketMiddleware, selectedIndex: Int, items: ClientMiddleware.SocketData) {
        this.selectedIndex = selectedIndex
        this.owner = owner
        this.items = items
        mode = 2
    }

    /**
     * Connects to one resolved address; the returned future is finished by the connect callback,
     * so a failure lets the caller move on to the next address.
     */
    override fun then(o: Any): ResultFuture<Any> {
        val middleware = owner as SocketMiddleware
        val data = items as ClientMiddleware.SocketData
        val address = o as InetAddress
        val future = ResultFuture<Any>()
        val s = String.format(Locale.ENGLISH, "%s:%s", address, selectedIndex)
        data.request.logDebug("attempting connection to $s")
        middleware.client.server.connectSocket(InetSocketAddress(address, selectedIndex), CallbackAction(13, future))
        return future
    }

    /**
     * Picking the tab already shown does nothing, so no screen is reopened on itself.
     */
    override fun a(i: Int) {
        when (mode) {
            0 -> {
                run {
                    val fragment = owner as BasePersonDetailFragment<*>
                    val bookmarks = items as List<*>
                    if (i != selectedIndex) {
                        // Index i is taken to be in range for the list the spinner was built from.
                        val bookmark = bookmarks[i] as PersonBookmark
                        // A bookmark with no tab passes an empty tab name.
                        fragment.navigateToPersonScreen(fragment.viewModel.workPlace, fragment.viewModel.personId, bookmark.tab ?: "")
                    }
                }
            }
            else -> {
                run {
                    val fragment = owner as BaseVehicleFragment<*>
                    val tabs = items as List<*>
                    if (i != selectedIndex) {
                        // Vehicle tabs are plain values; their string form is the tab passed to
                        // navigation.
                        fragment.navigateToVehicleScreen(fragment.viewModel.vehicleId, fragment.viewModel.vehicleType, tabs[i].toString())
                    }
                }
            }
        }
    }
}
