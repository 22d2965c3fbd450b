/*
 * Handles selections in the toolbar bookmark spinner for two kinds of owner: workplace detail
 * fragments (kind 0) and tool fragments (kind 1). The constructor used fixes the kind and the
 * element type of items, and onItemSelected casts the owner and items to match. Picking the entry
 * already shown does nothing; any other entry navigates to that bookmark's screen.
 */
package app.factory.login

import androidx.core.os.bundleOf
import app.ui.common.BaseDateSelectFragment
import api.tools.AvailableBookmark
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseToolFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import app.model3.CountedLabel
import navigation.NavigationUtils

class BookmarkSpinnerListener : MaterialSpinner.OnItemSelectedListener<Any?> {
    val selectedIndex: Int
    val owner: BaseDateSelectFragment
    val items: List<Any>
    /**
     * 0 marks a workplace detail owner whose items are CountedLabel; 1 marks a tool owner whose
     * items are AvailableBookmark.
     */
    val kind: Int

    constructor(selectedIndex: Int, items: ArrayList<AvailableBookmark>, owner: BaseToolFragment) {
        kind = 1
        this.selectedIndex = selectedIndex
        this.items = items
        this.owner = owner
    }

    constructor(selectedIndex: Int, owner: BaseWorkplaceDetailFragment, items: ArrayList<CountedLabel>) {
        kind = 0
        this.selectedIndex = selectedIndex
        this.owner = owner
        this.items = items
    }

    override fun onItemSelected(view: MaterialSpinner, position: Int, id: Long, item: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as BaseWorkplaceDetailFragment
                if (position != selectedIndex) {
                    // Passes the whole list along with the chosen label's title and count to
                    // NavigationUtils.openWorkplaceBookmark.
                    NavigationUtils.openWorkplaceBookmark(
                        fragment,
                        fragment.getWorkplaceDetailViewModel().workplaceId,
                        items,
                        (items[position] as CountedLabel).title.toString(),
                        (items[position] as CountedLabel).count
                    )
                }
            }
            else -> {
                val fragment = owner as BaseToolFragment
                if (position != selectedIndex) {
                    // A null title becomes an empty string, which then goes through the title
                    // comparisons below.
                    val selectedTitle = (items[position] as AvailableBookmark).getTitle() ?: ""
                    val descriptor = fragment.toolViewModel.workplaceDescriptor
                    val tool = fragment.toolViewModel.tool.value
                    val toolId = fragment.toolViewModel.toolId
                    val workplaceId = fragment.toolViewModel.workplaceId
                    // This bundle, which includes the tool object, is used only by the detail and
                    // movements screens.
                    val args = bundleOf("tool" to tool, "toolId" to toolId, "workplaceId" to workplaceId, "workplaceDescriptor" to descriptor)
                    val navController = NavigationUtils.findActivityNavController(fragment.requireActivity(), R.id.app_nav_host_fragment)
                    // The chosen title is compared with four tool screen titles in order. A title
                    // that matches none of them leads to no navigation.
                    when {
                        selectedTitle == ToolScreenType.DETAIL.title -> navController.navigate(R.id.ToolDetailFragment, args)
                        selectedTitle == ToolScreenType.MOVEMENTS.title -> navController.navigate(R.id.GarneTorFragment, args)
                        selectedTitle == ToolScreenType.UNIT_RECORDS.title -> {
                            // The unit records and documents screens receive toolId under the key
                            // "unitId" and are not given the tool object.
                            val duties = bundleOf("unitId" to toolId, "workplaceId" to workplaceId, "workplaceDescriptor" to descriptor)
                            navController.navigate(R.id.ToolJallaTroFragment, duties)
                        }
                        selectedTitle == ToolScreenType.DOCUMENTS.title -> {
                            val documents = bundleOf("unitId" to toolId, "workplaceId" to workplaceId, "workplaceDescriptor" to descriptor)
                            navController.navigate(R.id.ToolDocumentsFragment, documents)
                        }
                    }
                }
            }
        }
    }
}
