package app.documents.upload

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import com.lorsano.app.ui.app.events.WorkplaceEventsFragment
import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragment

/**
 * The type picks which fragment class is cast to, so a mismatched pair throws ClassCastException
 * on the first check change.
 */
class FragmentCheckedListener(val type: Int, val fragment: Fragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        when (type) {
            // OUT: DocumentDetailViewModel keeps no near flag
            // 0 -> {
            //     val fragment = fragment as DocumentsUploadBottomFragment
            //     // Unchecking sets near to true; checking leaves it unchanged.
            //     if (!isChecked) {
            //         fragment.documentViewModel.near = true
            //     }
            // }
            // OUT: WorkplaceEventsViewModel keeps no onlyMe filter
            // 1 -> {
            //     val fragment = fragment as WorkplaceEventsFragment
            //     // The filter value is set before reloading so the reload uses the new value.
            //     fragment.viewModel.onlyMe.value = isChecked
            //     fragment.reloadEvents()
            // }
            else -> {
                val fragment = fragment as ProfileMyTripsFragment
                fragment.viewModel.hasNextPage = isChecked
                // The flag is set before loadData, whose loadPrimary reloads the primary requests too.
                fragment.viewModel.loadData(loadPrimary = true)
            }
        }
    }
}
