/*
 * Reuses the workplace subscriptions screen inside the main events screen. The parent builds the
 * view and binding, and this subclass removes the app bar and action button, sends clicks to the
 * subscription detail sheet and drives the swipe-refresh spinner.
 */
package com.lorsano.app.ui.app.events_without_workplace.subscribes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.subscriptions.WorkplaceSubscriptionsFragment
import app.events2.ActionMainEventsFragmentToSubscriptionDetailBottomFragment

class SubscriptionsWithoutWorkplaceFragment : WorkplaceSubscriptionsFragment() {
    override fun getNavigationId(): Int = R.id.MainEventsFragment

    override fun onSubscriptionClicked(phone: String?) {
        navigateFromCurrent(ActionMainEventsFragmentToSubscriptionDetailBottomFragment(phone))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Removal has to come after super.onCreateView, because only then does the parent's
        // binding exist.
        binding!!.root.removeView(binding!!.appBarLayout)
        binding!!.root.removeView(binding!!.floatingActionButton)
        return view
    }

    override fun onUnauthorized() {
        binding!!.subscriptionsContent.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding!!.subscriptionsContent.swipeRefreshLayout.isRefreshing = false
    }
}
