/*
 * Adapts tab, label and count to CountedLabel, where getTitle returns tab and count defaults to
 * "0".
 */
package app.person.api

import app.model3.CountedLabel

data class AvailableBookmark(
    val tab: String? = "",
    private val label: String? = "",
    private val count: String? = "0",
) : CountedLabel {
    override fun getLabel() = label

    override fun getCount() = count

    override fun getTitle() = tab
}
