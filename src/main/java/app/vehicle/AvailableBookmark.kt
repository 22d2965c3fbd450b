package app.vehicle

import app.model3.CountedLabel

data class AvailableBookmark(
    val tab: String?,
    override val label: String?,
    override val count: String?
) : CountedLabel {
    override fun getTitle(): String? = tab

    /**
     * Both secondary constructors give tab "", label "" and count "0". The Int argument is
     * ignored.
     */
    constructor() :this(0)
    constructor(i: Int) :this("","","0")
}
