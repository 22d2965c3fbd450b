package app.ui.common

import android.view.View
import com.lorsano.app.documents.navigation.DocumentsToSharedGalriTixAction
import com.lorsano.app.navargs.jallatro.UnitRecordsToSharedGalriTixAction
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.tools.detail.ToolDetailToSharedGalriTixAction
import app.garnetor.GarneTorToSharedGalriTixAction
import com.lorsano.app.ui.base.BaseToolFragment

/**
 * Click listener shared by date-select screens; id 0 opens the date field, any other id opens the
 * workplace selector for the tool screen.
 */
class NavigationClickListener(
    private val owner: BaseDateSelectFragment,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (id) {
            0 -> owner.onDateFieldClick()

            else -> {
                // Non-zero ids require the owner to also be a BaseToolFragment; otherwise the cast
                // throws.
                with(owner as BaseToolFragment)  {
                    navigateFromCurrent(
                        when (getScreenType()) {
                            ToolScreenType.DOCUMENTS -> {
                                DocumentsToSharedGalriTixAction(
                                    getToolViewModel().workplace?.id,
                                    true
                                )
                            }

                            ToolScreenType.DETAIL -> {
                                ToolDetailToSharedGalriTixAction(
                                    getToolViewModel().workplace?.id,
                                    true
                                )
                            }

                            ToolScreenType.MOVEMENTS -> {
                                GarneTorToSharedGalriTixAction(
                                    getToolViewModel().workplace?.id,
                                    true
                                )
                            }

                            ToolScreenType.UNIT_RECORDS -> {
                                UnitRecordsToSharedGalriTixAction(
                                    getToolViewModel().workplace?.id,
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
