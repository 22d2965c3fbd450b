/*
 * Reloads overview data for the search text. Two or more characters are passed through, while
 * empty or one-character input loads with an empty query, so "a" behaves like "".
 */
package com.lorsano.app.ui.app.overview


class OnSearchQueryChanged(private val receiver: OverviewViewModel) : Function1<CharSequence, Unit> {
    override fun invoke(p: CharSequence) {
        val receiver = this.receiver as OverviewViewModel
        if (p.length >= 2) {
            receiver.loadDataWithQuery(p.toString())
        } else if (p.isEmpty()) {
            receiver.loadDataWithQuery("")
        } else {
            receiver.loadDataWithQuery("")
        }
    }
}
