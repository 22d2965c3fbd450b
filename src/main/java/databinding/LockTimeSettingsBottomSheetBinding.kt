/*
 * Inflates a lock's time settings sheet and looks up its header, the container for time setting
 * rows, and the add and save buttons once, at construction. The row container is exposed as a
 * LinearLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_lock_time_settings.xml: a lock's time settings sheet. */
class LockTimeSettingsBottomSheetBinding private constructor(private val rootView: View) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val rootLayout: LinearLayout = rootView.findViewById(R.id.rootLayout)
    /**
     * Looked up by its own id below the root, separately from rootLayout. Like every field here,
     * it is resolved once, and a missing id throws NullPointerException.
     */
    val timeSettingsRowsLayout: LinearLayout = rootView.findViewById(R.id.timeSettingsRowsLayout)
    val addTimeSettingButton: Button = rootView.findViewById(R.id.addTimeSettingButton)
    val saveTimeSettingButton: Button = rootView.findViewById(R.id.saveTimeSettingButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LockTimeSettingsBottomSheetBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_lock_time_settings, parent, false)
            if (attachToParent) parent?.addView(root)
            return LockTimeSettingsBottomSheetBinding(root)
        }
    }
}
