/*
 * Handles a click according to the fixed index it was built with. Index 0 clears the fragment's
 * section views and items and restarts at the FIRST section; any other index shows the THIRD
 * section.
 */
package app.ui.subscriptions

import android.view.View

import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.MultipleSectionType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment

class SubscriptionParametersClickListener(
    private val fragment: SubscriptionParametersBottomFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Reset all sections and start again from the first one
                fragment.binding!!.sectionsContainer.removeAllViews()
                // Clearing the item list along with the views keeps both empty before FIRST is
                // added; binding!! throws if binding is null.
                fragment.sectionItems.clear()
                fragment.addMultipleSection(MultipleSectionType.FIRST)
            }

            else -> {
                fragment.showMultipleSection(MultipleSectionType.THIRD)
            }
        }
    }

}
