/*
 * Binds a sheet's header and three LinearLayout containers for camera locks, speakers and wiper.
 * All four lookups run once in the private constructor, and inflate is the only factory.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_camera_locks.xml: a camera's locks, speakers and wiper sheet (ZalbeVexBottomFragment). */
class RefundRowBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header view is handed to ToolbarBinding.bind, so headerRootLayout holds that nested
     * binding, not the raw view.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    /**
     * The three containers are typed LinearLayout, so rows for each group are added to them as
     * child views.
     */
    val camerasLocks: LinearLayout = rootView.findViewById(R.id.camerasLocks)
    val cameraSpeakers: LinearLayout = rootView.findViewById(R.id.cameraSpeakers)
    val cameraWiper: LinearLayout = rootView.findViewById(R.id.cameraWiper)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RefundRowBinding {
            // The layout is inflated unattached. A null parent with attachToParent true is skipped
            // rather than throwing.
            val root = inflater.inflate(R.layout.fragment_workplace_camera_locks, parent, false)
            if (attachToParent) parent?.addView(root)
            return RefundRowBinding(root)
        }
    }
}
