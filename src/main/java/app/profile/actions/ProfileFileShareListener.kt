/*
 * Downloads the exported OHS protocol document when the bound view is clicked. The URL comes from
 * the view model's current profile rather than from the detail passed in, which supplies only the
 * document name. The passed file name is used as given.
 */
package app.profile.actions

import android.view.View
import app.util.HashHelper
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.storagePermissions
import profile.api.Profile

class ProfileFileShareListener(
    private val fragment: ProfileOverviewFragment,
    private val detail: Profile.OhsProtocol,
    private val fileName: String
) : View.OnClickListener {

    /**
     * If the profile LiveData has no value yet, the export URL handed to buildFileUrl is null.
     */
    override fun onClick(v: View?) = with(fragment) {
        storagePermissions.run {
            downloadFileWithDefaults(
                requireActivity(),
                HashHelper.buildFileUrl(
                    viewModel.server.baseUrl(),
                    viewModel.profileLiveData.value?.ohsProtocol?.exportUrl
                ),
                detail.documentName,
                fileName
            )
        }
    }
}
