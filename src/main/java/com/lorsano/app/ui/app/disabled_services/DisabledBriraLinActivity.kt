/*
 * Keeps the user on a blocking screen until the services the device preferences require are
 * switched on, then closes itself. refreshState asks DeviceManager whether the requirements are
 * met and either finishes or pushes flags for Bluetooth and location into the view model. A
 * Compose screen renders those flags and offers buttons to enable each service or log out. While
 * the activity is resumed, a broadcast receiver refreshes the state on location-provider and
 * Bluetooth changes. Back presses are ignored.
 */
package com.lorsano.app.ui.app.disabled_services

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.managers.DeviceManager
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.theme.AdamAppTheme
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import app.ui.common.BaseViewPumpActivity
import app.ui.binding.GenericRecyclerLastItemBinding
import kotlinx.coroutines.flow.update
import app.briralin.ui.DisableBriraLinScreenInteractions
import app.briralin.ui.DisabledServiceState
import app.briralin.ui.DisabledServiceViewModel
import app.secure.storage.GartaTixStore

internal class DisabledBriraLinActivity : BaseViewPumpActivity() {
    /* DI */
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var logoutManager: LogoutManager
    /**
     * Taken from apiConfigProvider and used only to build DeviceManager in onCreate.
     */
    private lateinit var secureDataSource: GartaTixStore

    /* Data */
    private lateinit var mDeviceManager: DeviceManager

    /* Others */
    private var binding: GenericRecyclerLastItemBinding? = null
    private lateinit var viewModel: DisabledServiceViewModel
    /**
     * Created once, then registered in onResume and unregistered in onPause, so broadcasts arrive
     * only while the activity is in the foreground.
     */
    private val providerStateReceiver = ProviderStateReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupLayout, which builds the view model from viewModelFactory, and
        // before DeviceManager, which needs secureDataSource.
        registerForDI()
        setupLayout()
        // Built after setupLayout. The Compose callbacks read mDeviceManager only when tapped, and
        // onResume calls refreshState only after onCreate has returned.
        mDeviceManager = DeviceManager(this, secureDataSource)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in system settings while the activity was in the
        // background show up here and can finish it at once.
        refreshState()
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        filter.addAction(Intent.ACTION_PROVIDER_CHANGED)
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // The overload that takes flags exists from API 26, and older releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(providerStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(providerStateReceiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay matched.
        unregisterReceiver(providerStateReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for REQUEST_CHECK_SETTINGS triggers a refresh. A cancelled dialog
        // leaves the state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHECK_SETTINGS) {
                refreshState()
            }
        }
    }

    /**
     * Ignoring back leaves two ways out of this screen: refreshState finishing it, or logging out.
     */
    override fun onBackPressed() {
        /* Do Nothing */
    }

    /* region | Configuration and setup */

    private fun registerForDI() {
        with(LorsaNoApplication.getGraph()) {
            this@DisabledBriraLinActivity.viewModelFactory = viewModelFactoryProvider.get()
            this@DisabledBriraLinActivity.logoutManager = logoutManagerProvider.get()
            this@DisabledBriraLinActivity.secureDataSource = apiConfigProvider.get()
        }
    }

    private fun setupLayout() {
        // Inflated without a parent. The root must be a LinearLayout for the cast when the binding
        // is built below.
        val view = layoutInflater.inflate(R.layout.activity_disabled_mandatory_service, null, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.compose_view)
            )
        // The first argument selects the variant of the shared binding class
        setContentView(GenericRecyclerLastItemBinding(0, view as LinearLayout, composeView).also { binding = it }.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[DisabledServiceViewModel::class.java]
        // expandLayout is cast to ComposeView because the binding was built with the compose_view
        // child found above.
        with(binding!!.expandLayout as ComposeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState recomposes the screen whenever refreshState updates the view
                // model's state.
                val state = viewModel.state.collectAsState()
                AdamAppTheme {
                    DisabledBriraLinScreen(
                        uiState = state.value,
                        interactions = DisableBriraLinScreenInteractions(
                            onEnableBluetooth = {
                                if (!mDeviceManager.isBluetoothEnabled(false)) {
                                    // bluetoothAdapter is nullable, so on a device without an
                                    // adapter this tap does nothing.
                                    mDeviceManager.bluetoothAdapter?.enable()
                                }
                            },
                            onEnableLocation = {
                                if (!mDeviceManager.isGpsEnabled()) {
                                    // The settings client checks whether the device's location
                                    // settings satisfy this request. setAlwaysShow(true) asks for
                                    // the dialog to be shown even when it could otherwise be
                                    // skipped.
                                    val client = LocationServices.getSettingsClient(mDeviceManager.context)
                                    val locationRequest = LocationRequest.create()
                                    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                                    // 10000 ms is the normal update interval and 2000 ms the
                                    // fastest, both used only for the settings check.
                                    locationRequest.interval = 10000L
                                    locationRequest.fastestInterval = 2000L
                                    val builder: LocationSettingsRequest.Builder =
                                        LocationSettingsRequest.Builder()
                                            .addLocationRequest(locationRequest)
                                            .setAlwaysShow(true)

                                    val taskForLocation = client.checkLocationSettings(builder.build())
                                    // Only failure gets a listener, taken from DeviceManager and
                                    // bound to the activity. A later provider change reaches the
                                    // receiver and refreshes the state.
                                    taskForLocation.addOnFailureListener(
                                        mDeviceManager.context as Activity,
                                        mDeviceManager.enableGpsFailureListener
                                    )
                                }
                            },
                            onLogout = {
                                logoutManager.logout(showActivityToast = true)
                            }
                        )
                    )
                }
            }
        }
    }

    /* endregion */

    private inner class ProviderStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // contains is used for the location action, while the Bluetooth action is compared for
            // equality.
            if (intent.action?.contains(LocationManager.PROVIDERS_CHANGED_ACTION) == true
                || intent.action == BluetoothAdapter.ACTION_STATE_CHANGED
            ) {
                refreshState()
            }
        }
    }

    private fun refreshState() {
        // When every requirement holds, the screen closes and no state update is made.
        if (mDeviceManager.isMandatoryPreferencesMet()) {
            finish()
        } else {
            val isBluetootheMandatoryDisabled =
                mDeviceManager.preferences.isPaused() && !mDeviceManager.isBluetoothEnabled(false)
            // GPS counts as a mandatory missing service when either isAccessGranted or isPaused
            // (force Bluetooth) is set, while Bluetooth counts only under isPaused.
            val isGpsMandatoryDisabled =
                (mDeviceManager.preferences.isAccessGranted() && !mDeviceManager.isGpsEnabled()) ||
                        (mDeviceManager.preferences.isPaused() && !mDeviceManager.isGpsEnabled())
            // The whole state is replaced. Example: isAccessGranted true, isPaused false, GPS off
            // and Bluetooth off give isLocationDisabled true and isBluetoothDisabled false.
            viewModel.state.update {
                DisabledServiceState(
                    isBluetoothDisabled = isBluetootheMandatoryDisabled,
                    isLocationDisabled = isGpsMandatoryDisabled
                )
            }
        }
    }

    private companion object {
        /**
         * The request code onActivityResult compares against before refreshing.
         */
        const val REQUEST_CHECK_SETTINGS = 1
    }

}
