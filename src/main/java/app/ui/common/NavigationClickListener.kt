/*
 * Click handler shared by date-select screens. Id 0 forwards to the owner's onDateFieldClick. Any
 * other id treats the owner as a BaseToolFragment and navigates to the shared GalriTix bottom
 * sheet. The action is chosen by the fragment's screenType, and each one gets the tool view
 * model's workplace descriptor id, which may be null, plus the flag true.
 */
package app.ui.common

import android.view.View
import documents.navigation.ActionDocumentsFragmentToSharedGalriTixBottomFragment as DocumentsToSharedGalriTixAction
import app.navargs.jallatro.ActionJallaTroFragmentToSharedGalriTixBottomFragment as UnitRecordsToSharedGalriTixAction
import com.lorsano.app.services.tools.model.ToolScreenType
import app.tools.detail.ActionToolDetailFragmentToSharedGalriTixBottomFragment as ToolDetailToSharedGalriTixAction
import app.garnetor.GarneTorToSharedGalriTixAction
import com.lorsano.app.ui.base.BaseToolFragment

class NavigationClickListener(
    private val owner: BaseDateSelectFragment,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (id) {
            // BaseDateSelectFragment.initDateSelect registers the listener with id 0.
            0 -> owner.onDateFieldClick()

            else -> {
                // Every non-zero id relies on this cast; an owner that is not a BaseToolFragment
                // throws ClassCastException.
                with(owner as BaseToolFragment)  {
                    navigateFromCurrent(
                        when (screenType) {
                            ToolScreenType.DOCUMENTS -> {
                                DocumentsToSharedGalriTixAction(
                                    toolViewModel.workplaceDescriptor?.id,
                                    true
                                )
                            }

                            ToolScreenType.DETAIL -> {
                                ToolDetailToSharedGalriTixAction(
                                    toolViewModel.workplaceDescriptor?.id,
                                    true
                                )
                            }

                            ToolScreenType.MOVEMENTS -> {
                                GarneTorToSharedGalriTixAction(
                                    toolViewModel.workplaceDescriptor?.id,
                                    true
                                )
                            }

                            ToolScreenType.UNIT_RECORDS -> {
                                UnitRecordsToSharedGalriTixAction(
                                    toolViewModel.workplaceDescriptor?.id,
                                    true
                                )
                            }

                        }
                    )
                }
            }
        }
    }
}
