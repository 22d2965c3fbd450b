/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 opens the system NFC settings screen.
 * Any other kind closes the activity's navigation drawer and then starts DisclosureActivity with a
 * requestCode extra.
 */
package app.ui.callbacks

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.disclosure_screen.DisclosureActivity

class NavigationClickListener(
    private val activity: AppActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
            }
            else -> {
                activity.run {
                    // If drawerController is null, the drawer step is skipped and
                    // DisclosureActivity still starts.
                    drawerController?.let { drawer ->
                        val config = drawer.state
                        config.drawerLayout?.closeDrawer(config.gravity)
                    }

                    Intent(this, DisclosureActivity::class.java).apply {
                        // The extra is the Int 2 under the key "requestCode"; this listener never
                        // passes any other value.
                        putExtra("requestCode", 2)
                    }.also {
                        startActivity(it)
                    }
                }
            }
        }
    }
}
