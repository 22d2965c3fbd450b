package com.lorsano.app.ui.app.overview

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class OnSearchQueryChanged(model: OverviewViewModel) : FunctionReferenceImpl(
    1,
    model,
    OverviewViewModel::class.java,
    "onSearchQueryChanged",
    "onSearchQueryChanged(Ljava/lang/CharSequence;)V",
    0
), Function1<CharSequence, Unit> {
    override fun invoke(p: CharSequence) {
        val receiver = this.receiver as OverviewViewModel
        // Queries of two or more characters are searched; shorter input, including one character,
        // resets the search with an empty string.
        if (p.length >= 2) {
            receiver.search(p.toString())
        } else if (p.isEmpty()) {
            receiver.search("")
        } else {
            receiver.search("")
        }
    }
}
