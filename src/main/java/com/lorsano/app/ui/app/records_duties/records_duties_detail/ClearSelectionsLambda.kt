/*
 * Clears the shared view model's first option, second option and selection event, then dismisses
 * the fragment. The argument it receives is ignored.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

class ClearSelectionsLambda(private val fragment: JallaTroDetailBottomFragment) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        val vm = fragment.sharedViewModel
        vm.firstOption.value = null
        vm.secondOption.value = null
        vm.selectionEvent.value = null
        val vm2 = fragment.sharedViewModel
        vm2.firstOption.value = null
        vm2.secondOption.value = null
        fragment.dismiss()
    }
}
