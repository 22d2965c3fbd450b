/*
 * Builds and fills a list row for a lock detail that shows only a name, a state icon and a
 * divider. createBinding inflates the row layout and checks each required child. bind then casts
 * the result back to the row's binding type and copies the lock's description, icon and tint into
 * it, so bind needs a binding made by createBinding.
 */
package app.workplace.lock

import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.lock.LockDetail
import app.ui.binding.ItemDividerBinding
import databinding.FragmentWorkplaceDetailLockEmptyViewBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getIconColorRes
import com.lorsano.app.utils.getIconDrawableRes
import com.lorsano.app.utils.hide

class EmptyLockDelegate(
    lockDetail: LockDetail
) : LockRowBinder<androidx.viewbinding.ViewBinding>(lockDetail) {

    override fun createBinding(inflater: LayoutInflater, layout: LinearLayout): androidx.viewbinding.ViewBinding {
        // attachToRoot is false, so the view is not added to layout here; layout only serves as
        // the parent for layout parameters.
        val view = inflater.inflate(R.layout.fragment_workplace_detail_lock_empty_view, layout, false)
        // id of the first required child that could not be found
        var missingId = R.id.divider
        // Children are checked in a fixed order: divider, lockLayout, lockName, stateImage.
        // missingId is advanced before each lookup, so when the nesting falls through it names the
        // first child that is absent.
        val dividerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.divider)
        if (dividerView != null) {
            val divider = ItemDividerBinding.bind(dividerView)
            missingId = R.id.lockLayout
            // lockLayout must exist but is not kept in the binding.
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.lockLayout) as ConstraintLayout?) != null) {
                missingId = R.id.lockName
                val lockName = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.lockName) as TextView?
                if (lockName != null) {
                    val root = view as LinearLayout
                    val stateImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.stateImage) as ImageView?
                    if (stateImage != null) {
                        return FragmentWorkplaceDetailLockEmptyViewBinding(
                            root,
                            divider,
                            lockName,
                            stateImage
                        )
                    }
                    missingId = R.id.stateImage
                }
            }
        }
        // Reached only when a lookup failed; e.g. a layout without lockName ends here with
        // missingId equal to R.id.lockName.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(view: androidx.viewbinding.ViewBinding) {
        // Throws ClassCastException if handed a binding of another row type.
        view as FragmentWorkplaceDetailLockEmptyViewBinding
        val name = lockDetail.description
        view.lockName.text = name
        // Only the last detail hides its divider; other rows keep the divider as the layout
        // defines it.
        if (lockDetail.isLast) {
            (view.divider.itemDivider as View).hide()
        }
        val context = view.root.context
        // Both the drawable and its tint come from lockDetail.icon, so image and color always
        // follow the same icon value.
        val drawable: Drawable? = ContextCompat.getDrawable(context!!, lockDetail.icon.getIconDrawableRes())
        view.stateImage.setImageDrawable(drawable)
        view.stateImage.setColorFilter(
            ContextCompat.getColor(
                view.root.context,
                lockDetail.icon.getIconColorRes()
            )
        )
    }
}
