package app.person.api

import app.model3.CountedLabel

data class AvailableBookmark(
    val tab: String? = "",
    override val label: String? = "",
    override val count: String? = "0",
) : CountedLabel {
    /**
     * title is derived from tab, so a null tab gives a null title.
     */
    override val title: String?
        get() = tab
}
