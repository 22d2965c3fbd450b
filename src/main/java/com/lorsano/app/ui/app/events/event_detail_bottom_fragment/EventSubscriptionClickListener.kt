/*
 * Click listener for the event detail whose action is fixed by the constructor that built it, and
 * the two constructors differ only in argument order.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import android.view.View
import app.events.detail.EventDetail

class EventSubscriptionClickListener : View.OnClickListener {
    private val actionType: Int
    private val fragment: EventDetailBottomFragment
    private val event: EventDetail

    constructor(
        fragment: EventDetailBottomFragment,
        event: EventDetail
    ) {
        // Fragment-first order selects the media branch, which moves the media index with both
        // flags false.
        actionType = 1
        this.fragment = fragment
        this.event = event
    }
    
    constructor(
        event: EventDetail,
        fragment: EventDetailBottomFragment
    ) {
        // Event-first order selects the subscription toggle.
        actionType = 0
        this.event = event
        this.fragment = fragment
    }
    
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // Uses the isSubscribing value of the event captured at construction.
                if (event.isSubscribing) {
                    fragment.viewModel.unsubscribeEventType()
                } else {
                    fragment.viewModel.subscribeEventType()
                }
            }
            else -> {
                fragment.moveMediaIndex(event, false, false)
            }
        }
    }
}
