package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.google.android.material.appbar.AppBarLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.standalone.R

/** Binding of tool_app_bar.xml: the header of the tool screens (tool, screen spinner, workplace and date filters). */
class ToolDetailBinding private constructor(private val rootView: AppBarLayout) : ViewBinding {
    val toolPhotoLayout: View = rootView.findViewById(R.id.toolPhotoLayout)
    val toolPhoto: ImageView = rootView.findViewById(R.id.toolPhoto)
    val toolIconBorder: View = rootView.findViewById(R.id.toolIconBorder)
    val toolName: TextView = rootView.findViewById(R.id.toolName)
    val actualPositionValue: TextView = rootView.findViewById(R.id.actualPositionValue)
    val latestDetectionLayout: View = rootView.findViewById(R.id.latestDetectionLayout)
    val latestDetectionText: TextView = rootView.findViewById(R.id.latestDetectionText)
    val latestDetectionLocationButton: View = rootView.findViewById(R.id.latestDetectionLocationButton)
    val availableScreenTypesLayout: View = rootView.findViewById(R.id.availableScreenTypesLayout)
    val spinnerBinding = SpinnerHolder(rootView)
    val customNavigationButtonsHolder = NavigationButtons(rootView)
    val toolsDateFilterLayout: DateFilterBinding = DateFilterBinding.bind(rootView.findViewById(R.id.toolsDateFilterLayout))

    class SpinnerHolder(root: View) {
        val contentHolder: MaterialSpinner = root.findViewById(R.id.contentHolder)
    }

    class NavigationButtons(root: View) {
        val buttonDropdown: Button = root.findViewById(R.id.buttonDropdown)
    }

    override fun getRoot(): AppBarLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ToolDetailBinding(view as AppBarLayout)
    }
}
