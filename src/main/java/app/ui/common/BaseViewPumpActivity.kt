/*
 * Base activity that routes view inflation through ViewPump and a DelegateInflaterFactory. On API
 * 26 and later it also marks the decor view for optional fitsSystemWindows.
 */
package app.ui.common

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import inflation.DelegateInflaterFactory
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseViewPumpActivity : AppCompatActivity() {

    final override fun attachBaseContext(base: Context) {
        // Wraps the context so inflation goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because a LayoutInflater accepts only one factory, and
        // AppCompat installs its own there if none is set yet.
        layoutInflater.setFactory2(DelegateInflaterFactory(delegate))
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.appcompat.widget.ViewUtils.makeOptionalFitsSystemWindows(window.decorView)
        }
    }
}
