package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

/** What happened to the user's comment on an event: posted with the event id after a comment action. */
enum class EventCommentToggleState { ADDED, DELETED }
