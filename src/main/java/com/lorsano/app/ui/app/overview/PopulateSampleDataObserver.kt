/*
 * Calls the fragment's populateSampleData on each emitted value, whatever that value is.
 */
package com.lorsano.app.ui.app.overview

class PopulateSampleDataObserver(
    private val fragment: OverviewFragment
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        fragment.populateSampleData()
    }
}
