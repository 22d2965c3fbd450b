/*
 * A bottom sheet that shows one photo with a caption. onCreateView inflates the layout and builds
 * a NavigationButtonsBinding from the header and photo views, throwing if either is absent.
 * onViewCreated then sets the caption, loads the image with a fallback drawable and wires the
 * close button. onDestroyView clears the binding, so binding is valid only between onCreateView
 * and onDestroyView, and the !! uses in onViewCreated depend on that order.
 */
package app.personmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.NavigationButtonsBinding
import app.ui.binding.ToolbarBinding
import app.ui.common.AppBottomSheetDialogFragment
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.loadImage

class PhotoDetailBottomFragment(
    val photoPath: String,
    val caption: String?
) : AppBottomSheetDialogFragment()
{
    /**
     * Non-null only after a successful onCreateView and before onDestroyView.
     */
    var binding: NavigationButtonsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.fragment_photo_detail_bottom, container, false)
        // The header is checked first. missingId moves to R.id.photo only once the header has been
        // found, so a layout missing both views reports headerRootLayout.
        var missingId = R.id.headerRootLayout
        val headerRootLayout: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.headerRootLayout)
        if (headerRootLayout != null) {
            val header = ToolbarBinding.bind(headerRootLayout)
            val photo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.photo) as ImageView?
            if (photo != null) {
                binding = NavigationButtonsBinding(
                    view as LinearLayout,
                    header,
                    photo,
                    0
                )

                // This root is the inflated view itself. The earlier cast to LinearLayout throws
                // if the layout root is a different view type.
                return binding!!.rootLayout
            }
            missingId = R.id.photo
        }
        // Mirrors view binding: report the first required child view that is absent
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView()
    {
        // Cleared before the superclass call. Any later binding!! access throws.
        binding = null

        super.onDestroyView()
    }

    /**
     * Relies on binding from onCreateView. A null caption leaves the header title empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        (binding!!.navigationContextButton as ToolbarBinding).headerTitle.text = caption
        // The cast throws ClassCastException if this binding field does not hold an ImageView.
        val imageView = binding!!.downloadButton as ImageView
        val error = R.drawable.no_picture
        // The no_picture drawable is passed as the error image for this load.
        loadImage(imageView, photoPath, error)
        (binding!!.navigationContextButton as ToolbarBinding).closeButton.setOnClickListener(app.click.ClickActionListener(7, this))
    }

    companion object
    {
        const val DEFAULT_INDEX = 0
    }
}
