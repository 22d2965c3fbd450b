/*
 * Runs the signed-in shell screen. onCreate injects dependencies, creates the view models, the
 * side drawer and the Compose bottom bar, then starts the update check and the location update
 * service. NFC tags arrive through onNewIntent while the activity is resumed and are turned into a
 * numeric ID for HandleScannedTag. QR scan and disclosure results come back through
 * onActivityResult and are told apart by request code. Drawer rows are rebuilt from
 * viewModel.drawerNavigationTypes whenever navigationItems changes, and a click forwards the
 * item's drawer position to drawerItemListener. The location service connection is unbound in
 * onDestroy only when locationBound is set.
 */
package com.lorsano.app.ui.app

import com.lorsano.app.services.navigation.model.NavigationType
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.resource.AppUpdaterHolder
import app.common.resource.NetworkResult
import com.lorsano.app.managers.generic.GenericApiManager
import app.navigation.items.NavigationItem
import app.ui.callbacks.NavigationClickListener
import app.ui.callbacks.ToolOrVehicleNavigator
import com.google.android.gms.location.LocationServices
import com.lorsano.app.KioskActivity
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.disabled_services.DisabledBriraLinActivity
import com.lorsano.app.ui.app.disclosure_screen.DisclosureActivity
import com.lorsano.app.managers.DeviceManager
import com.lorsano.app.utils.requestLocationPermissions
import app.ui.callbacks.CallbackDispatcher
import com.lorsano.app.utils.hasLocationPermissions
import drawer.NavigationDrawer
import draweritems.DrawerItem
import extensions.observe
import org.threeten.bp.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The app shell: hosts the screens in R.id.app_nav_host_fragment under the Compose bottom bar and
 * the side drawer, and keeps the location service bound while the user is signed in.
 */
class AppActivity : KioskActivity(), AppActivityContract {

    /** The side drawer's entries; [id] is the drawer item identifier. */
    enum class DrawerItemPosition(val id: Int) {
        /**
         * The ids run 1 to 18 in declaration order, each given explicitly, so reordering the
         * constants does not change them.
         */
        FOOD(1), EVENTS(2), TOOLS(3), PROFILE(4), MAP(5), PERSONS(6), VEHICLES(7), VEHICLES_EXPENSES(8),
        VEHICLES_TRIPS(9), SECURITY_TOURS(10), GAS_STATIONS(11), PARTNERS_ACCESS(12), PERSONS_ACCESS(13),
        QR_SCAN(14), SETTINGS(15), DOCUMENTS(16), ENERGETICS(17), LOGOUT(18)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AppViewModel
    lateinit var sharedUserViewModel: UserSharedViewModel
    /**
     * Created on first use with its own factory over secureDataSource. shouldShowChangelog reads
     * it, so the first call there creates it.
     */
    val gartaTixViewModel: GartaTixViewModel by lazy {
        ViewModelProvider(this, GartaTixViewModel.Factory(secureDataSource))[GartaTixViewModel::class.java]
    }
    var drawerController: NavigationDrawer? = null
    /** Told which drawer entry was picked; the shared CallbackDispatcher(0, this) handles them. */
    var drawerItemListener: NavigationDrawer.OnItemSelectedListener? = CallbackDispatcher(0, this)

    /**
     * Both flags start false. shouldShowChangelog requires this one and the view model's flag to
     * be false.
     */
    var changelogShown = false
    var qrScanPending = false

    /** A tag scanned again within this many seconds of the last accepted scan is not sent. */
    val scanPauseSeconds = 30
    /**
     * Starts 31 seconds in the past, one second beyond scanPauseSeconds, so the first scan after
     * launch already falls outside the pause window.
     */
    var lastScanTime: ZonedDateTime = ZonedDateTime.now().minusSeconds(scanPauseSeconds.toLong() + 1)

    var locationBound = false
    var locationConnection: LocationServiceConnection? = null
    /**
     * Read through the connection on each access, so it is null while locationConnection is null
     * or holds no service.
     */
    val locationService: LocationUpdatesService? get() = locationConnection?.service
    var locationListener: Any? = null
    /** The update check (AppUpdater), run as the main screen opens. */
    var attendanceTracker: AppUpdaterHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModelFactory is read two lines down; reading the lateinit before
        // injection throws UninitializedPropertyAccessException.
        LorsaNoApplication.graph.inject(this)
        // The layout has to be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_app)

        // The activity is the owner, so both view models live across configuration changes of this
        // activity.
        viewModel = ViewModelProvider(this, viewModelFactory)[AppViewModel::class.java]
        sharedUserViewModel = ViewModelProvider(this)[UserSharedViewModel::class.java]

        drawerController = NavigationDrawer(
            NavigationDrawer.State(findViewById<DrawerLayout>(R.id.app_drawer_layout), GravityCompat.START)
        )
        // The privacy entry is wired separately, with NavigationClickListener given 1, because it
        // is not one of the rows fillDrawer builds.
        findViewById<View>(R.id.drawer_item_privacy).setOnClickListener(NavigationClickListener(this, 1))
        findViewById<ComposeView>(R.id.bottomNavigationComposeView).setContent {
            setupBottomNavigationBar(this)
        }

        // App version results go to AppActivitySetListeners17, the same handler onAppVersionLoaded
        // calls.
        observe(viewModel.appVersion, AppActivitySetListeners17(this))
        // The observer is registered before getDrawerNavigationTypes runs, so the request's result
        // refills the drawer through fillDrawer.
        observe(viewModel.navigationItems) { fillDrawer() }
        viewModel.getDrawerNavigationTypes()
        // The cast to GenericApiManager throws ClassCastException if the provider supplies another
        // type.
        attendanceTracker = AppUpdaterHolder(this, secureDataSource, LorsaNoApplication.graph.apiProvider.get() as GenericApiManager)
        attendanceTracker?.appUpdater?.runUpdateIfAvailable()
        // Runs on every creation, and again in onActivityResult after the disclosure screen
        // returns RESULT_OK.
        StartLocationUpdateService(this).invoke()
    }

    /** Reads NFC tags by foreground dispatch while resumed, set up as NfcActivity does. */
    val nfc = q5.a_2()

    override fun onResume() {
        super.onResume()
        // Foreground dispatch is enabled on each resume and disabled in onPause, as Android
        // requires, so tags reach onNewIntent only while this screen is in front.
        nfc.a(this)
        nfc.a?.let { nfc.b?.enableForegroundDispatch(this, it, null, null) }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the enable in onResume. Leaving dispatch on after pausing is not allowed by
        // the NFC API.
        nfc.b?.disableForegroundDispatch(this)
    }

    /** A discovered tag's ID, read as NfcActivity reads it (its first three bytes reversed, as one number), is a scanned checkpoint. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without a tag, or with a tag that has no ID, are ignored.
        val raw = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)?.id ?: return
        // Each byte is masked with 0xFF because Kotlin bytes are signed: without the mask, 0x80
        // would become -128 and set all the high bits. Example: ID bytes 01 02 03 give 0x030201 =
        // 197121. The ID needs at least three bytes, and bytes after the third are ignored.
        val id = ((raw[2].toInt() and 0xFF) shl 16) or ((raw[1].toInt() and 0xFF) shl 8) or (raw[0].toInt() and 0xFF)
        HandleScannedTag(this).invoke(id.toString())
    }

    override fun onDestroy() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, so the
        // flag guards it, and it is cleared so a repeated call does nothing.
        if (locationBound) {
            locationConnection?.let { unbindService(it) }
            locationBound = false
        }
        super.onDestroy()
    }

    /**
     * Counts the user as signed in whenever getNote() returns non-blank text; empty or
     * whitespace-only text counts as signed out.
     */
    fun isAuthenticated(): Boolean = secureDataSource.getNote().isNotBlank()

    fun hasLocationPermissions(): Boolean = hasLocationPermissions(this)

    fun onLoadingResultChanged(result: NetworkResult<*>?) = AppActivitySetListeners16(this).invoke(result)

    fun onAppVersionLoaded(appVersion: app.version.AppVersion2?) = AppActivitySetListeners17(this).invoke(appVersion)

    /** The scanner needs location permission; a refusal re-checks the device services (AppActivityStartQRScanActivity2). */
    fun startQRScanActivity() {
        requestLocationPermissions({
            qrScanPending = true
            // The class is named by string, so it is resolved only at launch time. QR_SCAN_REQUEST
            // lets onActivityResult recognise the answer.
            startActivityForResult(Intent().setClassName(this, QR_SCAN_ACTIVITY), QR_SCAN_REQUEST)
        }, AppActivityStartQRScanActivity2(this))
    }

    /** The scanner hands back a tool (its detail opens) or a vehicle (its trips open). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the disclosure grants access, the location service start is retried. The QR check
        // below then returns, because the request codes differ.
        if (requestCode == DISCLOSURE_REQUEST && resultCode == RESULT_OK) StartLocationUpdateService(this).invoke()
        if (requestCode != QR_SCAN_REQUEST || resultCode != RESULT_OK) return
        // Posted to the decor view so navigation runs on a later main-thread pass, after this
        // callback returns. If both extras are present, both navigators are posted, the tool one
        // first, with 0 for a tool and 1 for a vehicle.
        data?.getStringExtra("TOOL_SCAN_RESULT")?.let { window.decorView.post(ToolOrVehicleNavigator(this, it, 0)) }
        data?.getStringExtra("VEHICLE_SCAN_RESULT")?.let { window.decorView.post(ToolOrVehicleNavigator(this, it, 1)) }
    }

    fun onPermissionError() = OnPermissionError(this).invoke()

    /**
     * Where GPS or Bluetooth is mandatory for the user (the flags the login stores), sends the user to the location
     * disclosure's permission variant while location permission is missing, else to the mandatory-services screen
     * while GPS or Bluetooth is off.
     */
    fun checkDeviceServices() {
        val deviceManager = DeviceManager(this, secureDataSource)
        // The permission check comes first, so the mandatory-services screen is considered only
        // when permission is held or neither flag is set.
        if ((secureDataSource.isAccessGranted() || secureDataSource.isPaused()) && !hasLocationPermissions()) {
            // The extra value 1 selects the disclosure variant. The request code is
            // DISCLOSURE_REQUEST, which onActivityResult matches to restart the location service.
            startActivityForResult(Intent(this, DisclosureActivity::class.java).putExtra("requestCode", 1), DISCLOSURE_REQUEST)
        } else if (!deviceManager.isMandatoryPreferencesMet()) {
            startActivity(Intent(this, DisabledBriraLinActivity::class.java))
        }
    }

    fun redirectToNfcSettingsScreen() = AppActivityToggleNfcDisabledIcon1(this).invoke()

    /** Shows the location tracker icon while the security tour tracks the location. */
    fun updateLocationTrackerIcon(state: Boolean) {
        // A missing icon view makes this a no-op. GONE also frees the icon's space in the layout.
        findViewById<View>(R.id.locationTrackerIcon)?.visibility = if (state) View.VISIBLE else View.GONE
    }

    /** Opens the detail of the security tour in progress. */
    fun openGartaTixDetail(tour: GartaTixDetail?) {
        // With no navController nothing happens. A null tour still navigates, but passes a null
        // inProgressTourId.
        navController?.navigate(
            R.id.GartaTixDetailFragment,
            bundleOf("inProgressTourId" to tour?.tourId, "inProgress" to true)
        )
    }

    /**
     * The changelog is offered only while neither the activity's flag nor the view model's flag is
     * set.
     */
    fun shouldShowChangelog(): Boolean = !changelogShown && !gartaTixViewModel.changelogShown

    fun openChangelogDialog() {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed first.
        lifecycleScope.launch { com.lorsano.app.ui.app.openChangelogDialog(this@AppActivity) }
    }


    /** Hands the device's last known location, or null when there is none, to [callback]. */
    @SuppressLint("MissingPermission")
    fun fetchLocation(callback: (Location?) -> Unit) {
        // Without permission the callback gets null at once and the location provider is never
        // asked.
        if (!hasLocationPermissions()) {
            callback(null)
            return
        }
        // lastLocation can itself be null when the device has no cached fix. A failed task also
        // reports null, so callers must handle null either way.
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener { callback(it) }
            .addOnFailureListener { callback(null) }
    }

    override fun observeLocation(callback: (Location?) -> Unit) = fetchLocation(callback)

    /** Marks the shown screen's tab in the bottom bar (the screens call it as they open). */
    override fun selectTab(applicationBottomTabItem: AppActivityContract.ApplicationBottomTabItem) {
        // OVERVIEW is sent as NavigationType.HOME's name; every other tab sends its own enum name
        // unchanged.
        viewModel.selectedScreen.value = when (applicationBottomTabItem) {
            AppActivityContract.ApplicationBottomTabItem.OVERVIEW -> NavigationType.HOME.name
            else -> applicationBottomTabItem.name
        }
    }

    /** Lists the server's navigation items that have a drawer slot. */
    fun fillDrawer() {
        val container = findViewById<LinearLayout>(R.id.drawer_items)
        // Clearing first means repeated calls, one per navigationItems change, replace the rows
        // instead of adding duplicates.
        container.removeAllViews()
        for (type in viewModel.drawerNavigationTypes) {
            // Types that NavigationItem.create rejects by throwing are skipped, as are items
            // without a drawer position, so neither stops the loop.
            val item = runCatching { NavigationItem.create(type) }.getOrNull() ?: continue
            val position = item.drawerPosition ?: continue
            // Inflated detached with the container as parent so the row gets its layout params,
            // then added explicitly below.
            val row = layoutInflater.inflate(R.layout.drawer_navigation_item, container, false) as TextView
            row.setText(item.titleStringId)
            row.setCompoundDrawablesWithIntrinsicBounds(item.iconDrawableId, 0, 0, 0)
            // The drawer closes before the listener is told, and position is captured per row, so
            // each row reports its own value.
            row.setOnClickListener {
                drawerController?.closeDrawer()
                drawerItemListener?.onDrawerItemSelected(object : DrawerItem {
                    override fun getIdentifier(): Int = position
                })
            }
            container.addView(row)
        }
    }

    override fun openNavigationDrawer() {
        drawerController?.openDrawer()
    }

    override fun refreshData() {
        // Asks the view model again; the navigationItems observer then rebuilds the drawer.
        viewModel.getDrawerNavigationTypes()
    }

    private companion object {
        const val QR_SCAN_ACTIVITY = "com.lorsano.app.ui.app.QRScanActivity"
        /**
         * The two request codes differ so onActivityResult can tell a scan result from a
         * disclosure result.
         */
        const val QR_SCAN_REQUEST = 1
        const val DISCLOSURE_REQUEST = 2
    }
}
