/*
 * Wraps a tower lock row whose controls are three ImageViews rather than a switch, next to a name,
 * a state icon, an expand area and a divider. Every view is found once in the private constructor,
 * which inflate and bind both reach.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemDividerBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_detail_lock_tower_control_view.xml: a tower lock row with down, middle and up buttons. */
class FragmentWorkplaceDetailLockTowerControlViewBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The cast is evaluated first, so a root that is not a LinearLayout fails construction with
     * ClassCastException. After that, rootLayout and getRoot refer to the same view object.
     */
    val rootLayout: LinearLayout = rootView as LinearLayout
    val divider: ItemDividerBinding = ItemDividerBinding.bind(rootView.findViewById(R.id.divider))
    val expandLayout: LinearLayout = rootView.findViewById(R.id.expandLayout)
    val lockName: TextView = rootView.findViewById(R.id.lockName)
    /**
     * The three tower buttons are typed as ImageView, so each view with these IDs must be an
     * ImageView or a subclass of it.
     */
    val lockTowerDown: ImageView = rootView.findViewById(R.id.lockTowerDown)
    val lockTowerMiddle: ImageView = rootView.findViewById(R.id.lockTowerMiddle)
    val lockTowerUp: ImageView = rootView.findViewById(R.id.lockTowerUp)
    val stateImage: ImageView = rootView.findViewById(R.id.stateImage)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceDetailLockTowerControlViewBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_detail_lock_tower_control_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceDetailLockTowerControlViewBinding(root)
        }

        @JvmStatic
        fun bind(view: View) = FragmentWorkplaceDetailLockTowerControlViewBinding(view)
    }
}
