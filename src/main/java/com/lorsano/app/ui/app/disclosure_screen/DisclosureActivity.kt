/*
 * Shows a location disclosure screen built with Compose inside a view-binding layout, and steers
 * the user toward granting location permissions. Its behavior depends on an integer read from the
 * launching intent's "requestCode" extra. With 1, it listens for provider changes while resumed,
 * rechecks permissions on resume and handles permission results. With 2, back navigation is
 * allowed. Permission state is kept in permissionStatus and in the view model's flow, which the
 * Compose screen collects. The activity finishes with RESULT_OK once all location permissions are
 * granted.
 */
package com.lorsano.app.ui.app.disclosure_screen

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.ui.common.BaseViewPumpActivity as BaseActivity
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.standalone.databinding.ActivityProminentDisclosureGpsBinding
import com.lorsano.app.ui.theme.AdamAppTheme
import com.lorsano.app.utils.hasBasicLocationPermissions
import com.lorsano.app.utils.checkLocationPermissions
import com.lorsano.app.utils.hasAllLocationPermissions
import com.ckdroid.dynamicpermissions.PermissionStatus
import androidx.core.content.ContextCompat as ContextHelper
import app.ui.disclosure.DisclosureScreenInteractions
import app.ui.disclosure.StateViewModel
import javax.inject.Inject
import app.secure.storage.GartaTixStore

/**
 * Activity for displaying the prominent disclosure screen for GPS location usage.
 *
 * It also observes location provider changes and closes itself once the location
 * permissions are granted.
 */
class DisclosureActivity : BaseActivity() {

    companion object {
        /**
         * Used when the extra is absent; 0 matches neither 1 nor 2, so the receiver is never
         * registered and back presses are swallowed.
         */
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * These fields are filled by the graph injection in onCreate and must not be read before it
     * runs.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var gartaTixStore: GartaTixStore
    @Inject lateinit var logoutManager: LogoutManager

    var binding: ActivityProminentDisclosureGpsBinding? = null
    lateinit var viewModel: StateViewModel
    /**
     * Set in onCreate and replaced in onRequestPermissionsResult; when it is DENIED_PERMANENTLY,
     * the enable button opens the app settings instead of asking again.
     */
    lateinit var permissionStatus: PermissionStatus

    /**
     * It is set once in onCreate, so onResume and onPause see the same value and register and
     * unregister the receiver as a matching pair.
     */
    var requestCode: Int = DEFAULT_REQUEST_CODE

    /**
     * BroadcastReceiver that listens for location provider changes.
     * If the location permissions are granted, the activity closes with RESULT_OK.
     */
    val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An exact, case-sensitive match, so the other actions in the filter
            // (ACTION_PROVIDER_CHANGED and Bluetooth state changes) arrive here but are ignored.
            if (intent.action.equals(LocationManager.PROVIDERS_CHANGED_ACTION, false)) {
                // Changing a provider alone is not enough: the activity finishes with RESULT_OK
                // only once hasAllLocationPermissions() is true.
                if (this@DisclosureActivity.hasAllLocationPermissions()) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Prevents the back button from navigating unless the request code is 2.
     */
    override fun onBackPressed() {
        // For any other code, the press is dropped, so the screen can only be left by closing,
        // logging out or granting permissions.
        if (requestCode == 2) {
            super.onBackPressed()
        }
    }

    /**
     * Initializes the activity, injects dependencies, initializes the ViewModel and
     * sets up the UI layout using Jetpack Compose.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        // Scoped to this activity, so the flow value survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(StateViewModel::class.java)
        binding = ActivityProminentDisclosureGpsBinding.inflate(layoutInflater)
        // The status is captured before the UI is built, so the first enable click already knows
        // whether to route to settings.
        permissionStatus = checkLocationPermissions(true).finalStatus
        // This is read before setContent because the composition passes it to DisclosureScreen.
        requestCode = intent.getIntExtra("requestCode", DEFAULT_REQUEST_CODE)
        setContentView(binding!!.root)

        binding!!.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The screen recomposes whenever onResume or onRequestPermissionsResult writes a
                // new value to the flow.
                val locationEnabledState = viewModel.flow.collectAsState()
                AdamAppTheme {
                    // Privacy starts a second instance with code 2, the only mode in which back
                    // works. Close finishes without setting a result.
                    DisclosureScreen(
                        requestCode,
                        locationEnabledState.value,
                        DisclosureScreenInteractions(
                            onEnableGpsClick = {
                                if (permissionStatus == PermissionStatus.DENIED_PERMANENTLY) {
                                    // This opens the app details page for this package. After
                                    // returning, onResume rechecks, and it finishes only if
                                    // everything is now granted.
                                    val intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    intent.data = Uri.fromParts("package", packageName, null)
                                    startActivity(intent)
                                } else {
                                    // The returned status is not stored; permissionStatus changes
                                    // only in onRequestPermissionsResult.
                                    checkLocationPermissions(false)
                                }
                            },
                            onLogoutClick = {
                                logoutManager.logout(true)
                            },
                            onPrivacyClick = {
                                val intent = Intent(this@DisclosureActivity, DisclosureActivity::class.java)
                                intent.putExtra("requestCode", 2)
                                startActivity(intent)
                            },
                            onCloseClick = {
                                finish()
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Unregisters broadcast receiver when the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        // This uses the same condition as onResume, so the receiver is unregistered only when it
        // was registered.
        if (requestCode == 1) {
            unregisterReceiver(locationReceiver)
        }
    }

    /**
     * Handles permission request results and updates the location enabled state.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Here requestCode is the method parameter that shadows the field, so the check is on the
        // code of the permission request, not the launch mode.
        if (requestCode == 1) {
            val result = checkLocationPermissions(true)
            when (result.finalStatus) {
                PermissionStatus.GRANTED -> {
                    setResult(RESULT_OK)
                    finish()
                }
                else -> {
                    // True when only the background location permission is still missing
                    viewModel.flow.value =
                        hasBasicLocationPermissions() &&
                        !(SDK_INT < VERSION_CODES.Q ||
                            ContextHelper.checkSelfPermission(
                                this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            ) == PackageManager.PERMISSION_GRANTED)
                    // Storing a DENIED_PERMANENTLY result here sends the next enable click to the
                    // settings page.
                    permissionStatus = result.finalStatus
                }
            }
        }
    }

    /**
     * Registers broadcast receiver and checks location permissions when the activity is resumed.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onResume() {
        super.onResume()
        if (requestCode == 1) {
            // The filter is rebuilt on each resume because the receiver is unregistered on every
            // pause.
            val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            filter.addAction(Intent.ACTION_PROVIDER_CHANGED)
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            if (SDK_INT >= VERSION_CODES.O) {
                registerReceiver(locationReceiver, filter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(locationReceiver, filter)
            }
            // All permissions are granted, but the activity finishes here only when the stored
            // status is DENIED_PERMANENTLY. For example, a user sent to settings grants everything
            // and returns, and the activity closes with RESULT_OK. Other grants are handled by the
            // receiver or the permission result.
            if (hasAllLocationPermissions()) {
                // If the status is anything else, nothing happens, and the flow keeps its last
                // value.
                if (permissionStatus == PermissionStatus.DENIED_PERMANENTLY) {
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                // True when only the background location permission is still missing
                viewModel.flow.value =
                    hasBasicLocationPermissions() &&
                    !(SDK_INT < VERSION_CODES.Q ||
                        ContextHelper.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED)
            }
        }
    }
}
