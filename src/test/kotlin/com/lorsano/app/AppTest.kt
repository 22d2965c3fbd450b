/*
 * Base class for Robolectric tests that drive the whole app through its real screens. A
 * class-level setup starts one BackendStub per test class and points the app at it. Before each
 * test, a hook gives the shadow network internet access. After each test, hooks drain the main
 * looper and wipe static state (WorkManager instances, FileProvider roots) that would leak into
 * the next test's application. The helpers log in, open screens, wait by pumping the main looper,
 * and take started intents off Robolectric's queues, which each read consumes.
 */
package com.lorsano.app

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.lorsano.app.standalone.R
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.QRScanActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.Assert.assertTrue
import com.lorsano.app.ui.login.LoginActivity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.backend.BackendStub
import stub.keystore.FakeAndroidKeyStore
import timber.log.Timber
import java.nio.file.Paths

/**
 * Runs the app as it starts here: the backend stand-in on a free port with the base-URL setting pointed at
 * it, and the keystore stand-in for the secure store. Tests start from the launcher, as a user does.
 */
abstract class AppTest {
    companion object {
        /**
         * Shared by all tests of a class and replaced at the next class's setup. It is lateinit,
         * so reading it before startBackend has run throws.
         */
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            FakeAndroidKeyStore.install()
            // Timber's trees are process-wide and survive between classes, so the count check
            // keeps a single ErrorsToStdout and prints each message once.
            if (Timber.treeCount == 0) Timber.plant(ErrorsToStdout())
            // each test class gets the stand-in's data as shipped: what another class sent doesn't stay
            if (::backend.isInitialized) backend.stop()
            // Port 0 lets the system pick a free port, which baseUrl() then reports. The data
            // folder is resolved against the working directory.
            backend = BackendStub.start(0, Paths.get("stubs/backend/data"))
            System.setProperty("lorsano.api.url", backend.baseUrl())
        }
    }

    /** Shows what the app logs through ErrorLog (Timber) at warning level and above in the test output. */
    class ErrorsToStdout : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (priority >= android.util.Log.WARN) println("app log: $message")
        }
    }

    /** The device is online (Robolectric's network has no capabilities until a test gives it some). */
    @Before
    fun connectNetwork() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the current active network, so the app's connectivity
        // checks see INTERNET for the whole test.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** WorkManager as the manifest's androidx.startup InitializationProvider starts it on a device; the host's part, as Robolectric starts no manifest providers. */
    fun startWorkManager() {
        // Clearing first lets initialize run again, since WorkManager.initialize throws when an
        // instance is already set. The single-thread executor runs queued work one job at a time,
        // off the main thread.
        stopWorkManager()
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
    }

    /** What the app still posts from its IO threads runs in this test, not in the next one's setup (where it crashes). */
    @After
    fun settleMainLooper() {
        // Counts consecutive idle checks; a busy looper runs what is queued and resets the count.
        // Six quiet checks 25 ms apart (about 150 ms) end the method early. Otherwise it gives up
        // after 80 rounds, roughly two seconds of sleep plus the time of the tasks run.
        var quiet = 0
        repeat(80) {
            if (shadowOf(Looper.getMainLooper()).isIdle) quiet++ else { ShadowLooper.idleMainLooper(); quiet = 0 }
            if (quiet == 6) return
            Thread.sleep(25)
        }
    }

    /** Work that a test leaves must not run in the next test, whose app is another. */
    @After
    fun stopWorkManager() {
        // getInstance is null when no test started WorkManager, and the safe call then skips the
        // cancel.
        WorkManagerImpl.getInstance()?.cancelAllWork()
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            // Nulling both static fields makes the next getInstance return null, which lets
            // startWorkManager or the startup provider initialize afresh.
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    /** FileProvider keeps each authority's roots statically: the next test's app has other folders. */
    @After
    fun forgetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** Runs the main looper until [done] holds or about ten seconds pass (the app's requests run on IO threads). */
    fun waitFor(done: () -> Boolean): Boolean {
        // 200 rounds of 50 ms give the ten seconds. Each round first runs whatever the IO threads
        // posted to the main looper.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(50)
        }
        // One last check after the final sleep. False is returned instead of throwing, so callers
        // wrap the call in assertTrue or check.
        return done()
    }

    /** The launcher screen with the user and password typed in and the login button pressed. */
    fun logInFromLauncher(user: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.loginNameEdit).setText(user)
        login.findViewById<EditText>(R.id.passwordEdit).setText(password)
        // Returns right after the click, while the login request is still in progress, so callers
        // wait, for example through nextStarted.
        login.findViewById<View>(R.id.loginButton).performClick()
        return login
    }

    /**
     * Logs in as the stand-in's user and opens the main screen that the login starts. The screens it starts by itself as it
     * opens (the update dialog, N8: the stand-in offers a newer version) are taken off the started list, so that a test
     * sees the screens it opens.
     */
    fun startMainScreen(): AppActivity {
        val login = logInFromLauncher("demo", "demo123")
        val started = nextStarted(login)
        return Robolectric.buildActivity(AppActivity::class.java, started).setup().get().also { main ->
            waitFor { generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == UPDATE_DIALOG } }
            shadowOf(main).clearNextStartedActivities()
        }
    }

    /** The screen or sheet that the main screen's navigation host shows last. */
    fun shown(main: FragmentActivity): Fragment? =
        main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

    /** [list] measured and laid out on a phone-sized screen, so that it binds the rows it shows. */
    fun <T : RecyclerView?> laidOut(list: T): T = list.also { it?.run { measure(0, 0); layout(0, 0, 1080, 1920) } }

    /** Waits for the spinner [id] on [main] to list its entries, then taps the row labelled [label]. */
    /** Workplace 1's section [label], as its section switcher (on the workplace's diary) opens it. */
    fun openWorkplaceSection(main: FragmentActivity, label: String) {
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.DiaryFragment, bundleOf("workplaceId" to "1"))
        pickInSpinner(main, R.id.spinner, label)
    }

    /** The main screen's QR scan, started as the bottom bar's SCAN_QR item does, reads [code]; its result goes back to [main]. */
    fun scanFromMainScreen(main: AppActivity, code: String) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the tools permission comes with the navigation that the main screen loads (TOOLS in it)
        assertTrue(waitFor { LorsaNoApplication.graph.apiConfigProvider.get().isNotificationsEnabled() })
        main.startQRScanActivity()
        // the scanner's start, not another the main screen made meanwhile (its result would go unheard)
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == QRScanActivity::class.java.name }
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java, started.intent).setup().get()
        // A QR_CODE result carrying the code text, with null raw bytes and null result points.
        scanner.handleResult(Result(code, null, null, BarcodeFormat.QR_CODE))
        assertTrue(waitFor { scanner.isFinishing })
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    /**
     * Finds the spinner anew on each call and waits until its list has at least two entries; check
     * fails after about ten seconds. It then clicks the first row whose item's toString() equals
     * label. No matching row throws NoSuchElementException.
     */
    fun pickInSpinner(main: FragmentActivity, id: Int, label: String) {
        val spinner = { main.findViewById<MaterialSpinner?>(id) }
        check(waitFor { (spinner()?.listView?.adapter?.count ?: 0) > 1 })
        val list = spinner()!!.listView
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
    }

    /** The intent of the next activity that [activity] starts, waiting for it (the main screen's update dialog aside). */
    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        // Each read takes an intent off the queue, so update-dialog intents ahead of the match are
        // consumed. The sequence ends when the queue is empty, leaving intent null for another
        // round.
        waitFor { intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className != UPDATE_DIALOG }; intent != null }
        // Throws IllegalStateException with that message when nothing else started within the
        // wait.
        return checkNotNull(intent) { "no activity started" }
    }

    /** The text of the Snackbar shown on [activity], or null. */
    fun snackbarText(activity: Activity): String? =
        activity.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    val app get() = RuntimeEnvironment.getApplication() as LorsaNoApplication

    /** The system's part of binding the app's service [T], which Robolectric leaves out: the service created, its binder handed to whoever binds it. */
    inline fun <reified T : Service> bindableService(): T = Robolectric.buildService(T::class.java).create().get().also {
        val intent = Intent(app, T::class.java)
        // Registers the created service's binder for this intent, so a bindService call with an
        // equal intent receives it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, T::class.java), it.onBind(intent))
    }

    private val UPDATE_DIALOG = UpdateDialogActivity::class.java.name
}
