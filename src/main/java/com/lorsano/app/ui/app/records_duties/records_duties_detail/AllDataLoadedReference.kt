/*
 * Shows the detail fragment's root view once the loaded flag arrives as true; false or null leaves
 * it unchanged.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import com.lorsano.app.utils.show

class AllDataLoadedReference(private val receiver: JallaTroDetailBottomFragment) : (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        if (t == true) {
            receiver.binding.root.show()
        }
    }
}
