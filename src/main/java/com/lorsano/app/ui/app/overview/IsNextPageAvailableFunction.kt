/*
 * Reports whether more workplaces can be loaded, treating an unset value as false.
 */
package com.lorsano.app.ui.app.overview

internal class IsNextPageAvailableFunction(private val fragment: OverviewFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.viewModel.workplacesHasMore.value ?: false
}
