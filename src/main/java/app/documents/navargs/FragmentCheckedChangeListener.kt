package app.documents.navargs

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.DocumentsFragment
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailActivity
import com.lorsano.app.ui.app.workplace_detail.phone_permits.MitaTixFragment

class FragmentCheckedChangeListener(
    private val listenerType: Int,
    private val owner: Any
) : CompoundButton.OnCheckedChangeListener {
    /**
     * The cast of owner depends on listenerType: a mismatched pair throws ClassCastException at
     * the first toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (listenerType) {
            // Type 0 mirrors the select-all checkbox into the shared model, and only pushes
            // per-item selection when the view model is not already in select-all mode.
            // OUT: the documents screen has no select-all (DocumentsViewState keeps no allSelected,
            // DocumentsViewModel no selectAll/updateSelection)
            // 0 -> {
            //     (owner as DocumentsFragment).apply {
            //         sharedViewModel.allSelected.value = isChecked
            //         if (!viewModel.selectAll) {
            //             viewModel.updateSelection(isChecked, false)
            //         }
            //     }
            // }

            1 -> {
                // Type 1 gates the action button on the checkbox: enabled with green background
                // when checked, disabled and grey otherwise.
                val activity = owner as OhsDocumentDetailActivity
                activity.findViewById<android.widget.Button>(R.id.actionButton).apply {
                    isEnabled = isChecked
                    if (isChecked) background =
                        ContextCompat.getDrawable(
                            activity,
                            R.drawable.background_round_green
                        )
                    else background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.background_round_grey
                    )
                }
            }

            else -> {
                // Every other type, including unknown values, is treated as MitaTixFragment,
                // so the active flag changes and data reloads on each toggle.
                val fragment = owner as MitaTixFragment
                fragment.viewModel.showArchived = isChecked
                fragment.loadData()
            }
        }
    }
}
