/*
 * Navigation action from the tool detail screen to the MelmeLor screen. getArguments builds a new
 * Bundle on each call, holding an optional workplace descriptor and a required person id.
 */
package app.tools.detail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor

import java.io.Serializable

data class ActionToolDetailFragmentToMelmeLorFragment(
    val workplaceDescriptor: WorkplaceDescriptor?,
    val personId: String
) : NavDirections {

    override fun getActionId(): Int = R.id.actionToolDetailFragmentToMelmeLorFragment

    override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried first, then Serializable. If WorkplaceDescriptor is neither, the
            // key is left out, while a null descriptor is still written under its key.
            if (Parcelable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                result.putParcelable("workplaceDescriptor", workplaceDescriptor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WorkplaceDescriptor::class.java)) {
                result.putSerializable("workplaceDescriptor", workplaceDescriptor as Serializable?)
            }
            result.putString("personId", personId)
            return result
        }
}
