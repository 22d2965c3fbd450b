/*
 * On a true flag, hides the fragment's progress and shows its root layout; false or null leaves
 * both untouched.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import com.lorsano.app.utils.show

internal class OnAllDataLoadedFunction(private val receiver: Any?) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        val vm = this.receiver as WorkplaceWeatherFragment
        if (value == true) {
            vm.hideProgress()
            vm.binding!!.rootLayout.show()
        }
    }
}
