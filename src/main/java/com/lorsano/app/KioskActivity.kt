/*
 * Abstract base activity that reads storagePermissions on back press, pause, resume and every
 * window focus change. It also resolves the navigation controller from the nav host fragment on
 * first use.
 */
package com.lorsano.app

import android.os.Handler
import androidx.navigation.fragment.NavHostFragment
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.storagePermissions
import app.ui.common.SecureBaseActivity

abstract class KioskActivity : SecureBaseActivity() {
    protected val collapseNotificationHandler by lazy { Handler() }

    override fun onBackPressed() {
        storagePermissions
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        storagePermissions
    }

    override fun onResume() {
        super.onResume()
        storagePermissions
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        storagePermissions
    }

    /**
     * Null when no NavHostFragment with that id exists yet. Because the result is lazy, a null
     * found on the first read is kept for the activity's lifetime.
     */
    val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.app_nav_host_fragment) as NavHostFragment?)?.navController
    }
}
