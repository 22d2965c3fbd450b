package com.lorsano.app.parts.account

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.hardware.biometrics.BiometricManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessagingService
import com.karumi.dexter.DexterActivity
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.AppTest
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.UpdateDialogActivity
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.disclosure_screen.DisclosureActivity
import com.lorsano.app.ui.app.documents.DocumentsFragment
import com.lorsano.app.ui.change_password.ChangePasswordActivity
import com.lorsano.app.ui.login.LoginActivity
import com.lorsano.app.utils.SectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber
import java.util.concurrent.TimeUnit

/** Account and session (J1 PIN, J2, J4–J8, N8–N10); the main screen binds the location service (N1). */
@RunWith(RobolectricTestRunner::class)
class AccountPartTest : AppTest() {

    private val store get() = LorsaNoApplication.graph.apiConfigProvider.get()

    @Before
    fun forgetRequests() = backend.clearReceived()

    private fun loginStarted(): Boolean =
        generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == LoginActivity::class.java.name }

    private fun openLogoutScreen() = startMainScreen().findNavController(R.id.app_nav_host_fragment).navigate(R.id.LogoutFragment)

    /** J4: the logout screen (profile menu) deletes the push token on the server, ends the session, opens the login. */
    @Test
    fun logoutDeletesThePushTokenAndEndsTheSession() {
        // no user route: only the login keeps a push token, the one FCM hands it (FirebaseUtils.updateFirebaseTokenOnServer),
        // and FCM needs Google Play services, absent here (MISSING_INSTANCEID_SERVICE); onNewToken logs out, keeps none
        store.setPin("push-token-1")
        openLogoutScreen()
        assertTrue(waitFor { backend.received("PUT", "auth/device-token/delete/").any { "push-token-1" in it } })
        assertTrue(waitFor { store.getNote().isEmpty() && store.getTourStatus().isEmpty() })
        assertTrue(loginStarted())
    }

    /** J4 rule: without a push token nothing is sent. */
    @Test
    fun logoutWithoutPushTokenSendsNothing() {
        openLogoutScreen()
        assertTrue(waitFor { loginStarted() })
        assertTrue(store.getNote().isEmpty() && backend.received("PUT", "auth/device-token/delete/").isEmpty())
    }

    /** J5: the drawer's privacy link opens the disclosure as a copy that back closes. */
    @Test
    fun privacyLinkOpensTheDisclosure() {
        val main = startMainScreen()
        main.findViewById<View>(R.id.drawer_item_privacy).performClick()
        val intent = nextStarted(main)
        assertEquals(DisclosureActivity::class.java.name, intent.component?.className)
        assertEquals(2, intent.getIntExtra("requestCode", 0))
        // its spinner turns until the page loads (never here): frames only as the clock moves
        ShadowChoreographer.setPaused(true)
        val disclosure = Robolectric.buildActivity(DisclosureActivity::class.java, intent).setup().get()
        assertFalse(disclosure.isFinishing)
        disclosure.onBackPressed()
        assertTrue(disclosure.isFinishing)
    }

    /** The main screen that the stand-in's user `field` (GPS mandatory) opens from the launcher. */
    private fun fieldUsersMainScreen(): AppActivity =
        Robolectric.buildActivity(AppActivity::class.java, nextStarted(logInFromLauncher("field", "field123"))).setup().get()

    /** The disclosure or the mandatory-services screen, as the main screen's device check started it. */
    private fun startedByCheck(): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className in STARTED_BY_CHECK }

    /** J6: GPS is mandatory for the user and off: the main screen opens the mandatory-services screen; GPS on closes it. */
    @Test
    fun mandatoryGpsScreenClosesOnceGpsIsOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        fieldUsersMainScreen()
        val intent = startedByCheck()!!
        assertEquals(MANDATORY_SERVICES, intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(MANDATORY_SERVICES) as Class<Activity>, intent).setup().get()
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        assertTrue(waitFor { screen.isFinishing })
    }

    /** J5: without location permission, the user's main screen opens the disclosure's permission variant; a grant closes it. */
    @Test
    fun missingLocationPermissionOpensTheDisclosure() {
        fieldUsersMainScreen()
        val intent = startedByCheck()!!
        assertEquals(DisclosureActivity::class.java.name, intent.component?.className)
        assertEquals(1, intent.getIntExtra("requestCode", 0))
        val disclosure = Robolectric.buildActivity(DisclosureActivity::class.java, intent).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        assertTrue(waitFor { disclosure.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(disclosure).resultCode)
    }

    /** J6 (QR route): refusing location to the QR scan (bottom bar's SCAN_QR) re-checks the device services. */
    @Test
    fun refusedQrScanLocationRechecksTheDeviceServices() {
        val main = fieldUsersMainScreen()
        startedByCheck()
        main.startQRScanActivity()
        val request = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == DexterActivity::class.java.name }
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, request).setup().get()
        val denied = PackageManager.PERMISSION_DENIED
        dexter.onRequestPermissionsResult(42, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(denied, denied))
        var intent: Intent? = null
        assertTrue(waitFor { intent = startedByCheck(); intent != null })
        assertEquals(1, intent!!.getIntExtra("requestCode", 0))
    }

    /** The drawer (opened as the bottom bar's MENU item opens it): a row opens its screen through CallbackDispatcher. */
    @Test
    fun drawerRowOpensItsScreen() {
        val main = startMainScreen()
        main.openNavigationDrawer()
        val title = main.getString(R.string.drawer_item_documents)
        val row = { main.findViewById<LinearLayout>(R.id.drawer_items).children.firstOrNull { (it as TextView).text.toString() == title } }
        assertTrue(waitFor { row() != null })
        row()!!.performClick()
        assertTrue(waitFor { shown(main) is DocumentsFragment })
    }

    /** J7: the main screen asks for the app version and offers the newer one in the drawer. */
    @Test
    fun newerVersionIsOfferedInTheDrawer() {
        val main = startMainScreen()
        assertTrue(waitFor { main.findViewById<View>(R.id.updateToNewVersionButtonWrap).visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.update_version_button, "2025.35.0"),
            main.findViewById<Button>(R.id.updateToNewVersionButton).text.toString())
        main.findViewById<Button>(R.id.updateToNewVersionButton).performClick()
        val opened = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(backend.collection("app_version")[0].asJsonObject["url"].asString, opened.dataString)
    }

    /** Logs in from the launcher and opens the main screen; gives the update dialog that the update check starts. */
    private fun updateDialogIntent(): Intent {
        val main = Robolectric.buildActivity(AppActivity::class.java, nextStarted(logInFromLauncher("demo", "demo123"))).setup().get()
        var intent: Intent? = null
        assertTrue(waitFor { intent = generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className == UpdateDialogActivity::class.java.name }; intent != null })
        return intent!!
    }

    /** N8: as the main screen opens, the update check offers the newer version in the update dialog. */
    @Test
    fun updateDialogOpensWithTheMainScreen() {
        val intent = updateDialogIntent()
        val dialog = Robolectric.buildActivity(UpdateDialogActivity::class.java, intent).setup().get()
        assertTrue("2025.35.0" in dialog.findViewById<TextView>(R.id.updateText).text.toString())
    }

    /** N8: the update download goes on while the app is away, so the dialog coming back still waits for it. */
    @Test
    fun updateDownloadGoesOnWhileTheAppIsAway() {
        val intent = updateDialogIntent()
        val controller = Robolectric.buildActivity(UpdateDialogActivity::class.java, intent).setup()
        val dialog = controller.get()
        dialog.findViewById<View>(R.id.imageButton).performClick()
        controller.pause().stop().restart().start().resume()
        assertEquals(1, dialog.downloadManager.query(DownloadManager.Query().setFilterById(dialog.downloadId!!)).count)
    }

    /** J2: the new password, typed twice, goes to the server and the main screen opens. */
    @Test
    fun changePasswordSendsItAndOpensTheMainScreen() {
        val intent = nextStarted(logInFromLauncher("newbie", "start123"))
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.passwordEdit).setText("better456")
        screen.findViewById<EditText>(R.id.passwordAgainEdit).setText("better456")
        screen.findViewById<View>(R.id.loginButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "person/profile/change-password/").isNotEmpty() })
        assertEquals(AppActivity::class.java.name, nextStarted(screen).component?.className)
    }

    /** J2 rule: an empty new password is refused on the form. */
    @Test
    fun emptyNewPasswordIsRefused() {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.passwordEdit).setText("start123")
        screen.findViewById<View>(R.id.loginButton).performClick()
        assertTrue(waitFor { screen.findViewById<TextInputLayout>(R.id.passwordAgainEditTextLayout).error != null })
        assertTrue(backend.received("PUT", "person/profile/change-password/").isEmpty())
    }

    /** A long press on [list]'s first row, then a move one row down and a lift, as a finger drags it (SectionsTouchCallback). */
    private fun dragFirstRowDown(list: RecyclerView) {
        val row = laidOut(list).getChildAt(0)
        val x = row.width / 2f
        var y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        val touch = { action: Int -> list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)) }
        touch(MotionEvent.ACTION_DOWN)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // held: the long press starts the drag
        repeat(6) { y += row.height / 5f; touch(MotionEvent.ACTION_MOVE); laidOut(list) }
        touch(MotionEvent.ACTION_UP)
    }

    /** J8: a section dragged in the section settings is stored as the screen resumes and shown again; reset shows the default. */
    @Test
    fun sectionOrderResetsToTheDefault() {
        val screen = Robolectric.buildActivity(AppActivity::class.java, nextStarted(logInFromLauncher("demo", "demo123"))).setup()
        val main = screen.get()
        // Settings as the bottom bar's SETTINGS item opens it; its sections row opens the section settings
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SettingsFragment)
        val openSections = {
            assertTrue(waitFor { main.findViewById<View>(R.id.setupWorkplaceOverviewLayout)?.isShown == true })
            main.findViewById<View>(R.id.setupWorkplaceOverviewLayout).performClick()
        }
        openSections()
        val list = { main.findViewById<RecyclerView>(R.id.sectionsRecycleView) }
        val reset = { main.findViewById<View>(R.id.settingsResetButton) }
        val first = { laidOut(list())
            list().findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.itemNameValue)?.text?.toString() }
        assertTrue(waitFor { first() == SectionType.WIDGETS.name } && !reset().isEnabled)
        dragFirstRowDown(list())
        assertTrue(waitFor { first() == SectionType.PERSONS.name } && reset().isEnabled)
        screen.pause().resume()
        shown(main)!!.requireView().findViewById<View>(R.id.closeButton).performClick()
        openSections()
        assertTrue(waitFor { first() == SectionType.PERSONS.name })
        reset().performClick()
        assertTrue(waitFor { first() == SectionType.WIDGETS.name })
        assertEquals(SectionType.PERSONS, store.getSectionTypes().first())
        screen.pause().resume()
        assertEquals(SectionType.WIDGETS, store.getSectionTypes().first())
    }

    /** N10: the application installs the crash handler, which logs an uncaught exception. */
    @Test
    fun uncaughtExceptionIsLogged() {
        startMainScreen()
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() { override fun log(p: Int, tag: String?, m: String, t: Throwable?) { logged += m } }
        Timber.plant(tree)
        runCatching { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), Exception("boom")) }
        Timber.uproot(tree)
        assertTrue(logged.any { it.startsWith("uncaught exception") })
    }

    /** N9: a new push token logs the user out through the background work. */
    @Test
    fun newPushTokenLogsOut() {
        startMainScreen()
        startWorkManager()
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(PUSH_SERVICE) as Class<FirebaseMessagingService>).create().get()
        service.onNewToken("token-2")
        assertTrue(waitFor { loginStarted() })
        assertTrue(store.getNote().isEmpty())
    }

    /** N6/N9 host: the manifest's androidx.startup provider, run as a device runs it at the app's start, starts WorkManager. */
    @Test
    fun startupProviderStartsWorkManager() {
        assertEquals(null, WorkManagerImpl.getInstance())
        Robolectric.buildContentProvider(InitializationProvider::class.java).create("com.lorsano.app.standalone.androidx-startup")
        assertTrue(WorkManagerImpl.getInstance() != null)
    }

    /** N1: with location permission the main screen binds the location service. */
    @Test
    fun mainScreenBindsTheLocationService() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        val intent = Intent(app, LocationUpdatesService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        val main = startMainScreen()
        assertTrue(waitFor { main.locationService === service })
        service.onDestroy()
    }

    /** J1 (biometric): the prompt's success (as the device reports it) logs in with the remembered credentials. */
    @Test
    fun biometricLogsIn() {
        // a login with "remember" ticked keeps the credentials that the biometric login sends
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.loginNameEdit).setText("demo")
        first.findViewById<EditText>(R.id.passwordEdit).setText("demo123")
        first.findViewById<CompoundButton>(R.id.rememberLoginBtn).isChecked = true
        first.findViewById<View>(R.id.loginButton).performClick()
        assertEquals(AppActivity::class.java.name, nextStarted(first).component?.className)
        backend.clearReceived()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.biometricLoginButton).performClick()
        login.biometricCallback!!.onAuthenticationSucceeded()
        assertEquals(AppActivity::class.java.name, nextStarted(login).component?.className)
        assertTrue(backend.received("POST", "auth/login/").single().contains("\"username\":\"demo\""))
    }

    /** No biometrics on the device; the user logs in remembered; Settings' "Change PIN" row opens the password check: its views. */
    private fun passwordCheck(): Pair<AppActivity, (Int) -> View?> {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        first.findViewById<EditText>(R.id.loginNameEdit).setText("demo")
        first.findViewById<EditText>(R.id.passwordEdit).setText("demo123")
        first.findViewById<CompoundButton>(R.id.rememberLoginBtn).isChecked = true
        first.findViewById<View>(R.id.loginButton).performClick()
        val main = Robolectric.buildActivity(AppActivity::class.java, nextStarted(first)).setup().get()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SettingsFragment)
        assertTrue(waitFor { main.findViewById<View>(R.id.changePinItem)?.isShown == true })
        main.findViewById<View>(R.id.changePinItem).performClick()
        // the settings' PIN row asks for the password first (the sheet opens on its PIN field)
        val check = { id: Int -> shown(main)?.view?.findViewById<View>(id) }
        assertTrue(waitFor { check(R.id.passwordVerifyButton)?.isShown == true })
        check(R.id.passwordVerifyButton)!!.performClick()
        return main to check
    }

    /** J8 rule: a wrong password on the PIN check shows the verify-failed message and the form again. */
    @Test
    fun wrongPasswordOnThePinCheckShowsTheFormAgain() {
        val (_, check) = passwordCheck()
        (check(R.id.passwordEdit) as EditText).setText("wrong")
        check(R.id.verifyButton)!!.performClick()
        val message = { check(R.id.verifyButton)?.rootView?.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        assertTrue(waitFor { message() == app.getString(R.string.login_failed_dialog_title) + "\n" + app.getString(R.string.verify_failed_dialog_text) })
        assertTrue(check(R.id.layoutManualVerify)!!.isShown && !check(R.id.verifyProgress)!!.isShown)
    }

    /** The password check passed; the user sets PIN 2580 in Settings; then the login screen's PIN sheet. */
    private fun pinSheet(): LoginActivity {
        val (main, check) = passwordCheck()
        (check(R.id.passwordEdit) as EditText).setText("demo123")
        check(R.id.verifyButton)!!.performClick()
        val setup = { main.supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_SETUP_PIN")?.view }
        assertTrue(waitFor { setup() != null })
        setup()!!.findViewById<EditText>(R.id.pinEdit).setText("2580")
        setup()!!.findViewById<View>(R.id.setPinButton).performClick()
        backend.clearReceived()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(login.findViewById<View>(R.id.pinLoginButton).isShown)
        login.findViewById<View>(R.id.pinLoginButton).performClick()
        assertTrue(waitFor { sheetView(login, R.id.pinEdit) != null })
        return login
    }

    private fun sheetView(activity: LoginActivity, id: Int): View? =
        activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(id) }

    /** J1 (PIN): the right PIN, set in Settings, logs in with the remembered login name and password. */
    @Test
    fun pinLogsIn() {
        val login = pinSheet()
        (sheetView(login, R.id.pinEdit) as EditText).setText("2580")
        sheetView(login, R.id.verifyButton)!!.performClick()
        assertEquals(AppActivity::class.java.name, nextStarted(login).component?.className)
        assertTrue(backend.received("POST", "auth/login/").single().contains("\"username\":\"demo\""))
    }

    /** J1 rule: a wrong PIN logs nothing in. */
    @Test
    fun wrongPinSendsNoLogin() {
        val login = pinSheet()
        (sheetView(login, R.id.pinEdit) as EditText).setText("1111")
        sheetView(login, R.id.verifyButton)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(sheetView(login, R.id.pinEdit)!!.isShown && backend.received("POST", "auth/login/").isEmpty())
    }

    /** J1 rule: a wrong password on the login screen shows the failed-login message and keeps the PIN login offered. */
    @Test
    fun wrongPasswordKeepsThePinLogin() {
        pinSheet()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.loginNameEdit).setText("demo")
        login.findViewById<EditText>(R.id.passwordEdit).setText("wrong")
        login.findViewById<View>(R.id.loginButton).performClick()
        val message = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertTrue(waitFor { message() == app.getString(R.string.login_failed_dialog_text) })
        assertTrue(login.findViewById<View>(R.id.pinLoginButton).isShown)
    }

    private companion object {
        // internal classes of the app
        const val PUSH_SERVICE = "com.lorsano.app.managers.firebase.FirebaseMessagingServiceManager"
        const val MANDATORY_SERVICES = "com.lorsano.app.ui.app.disabled_services.DisabledBriraLinActivity"
        val STARTED_BY_CHECK = listOf(MANDATORY_SERVICES, DisclosureActivity::class.java.name)
    }
}
