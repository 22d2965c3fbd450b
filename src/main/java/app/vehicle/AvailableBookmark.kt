/*
 * Tab entry exposed through CountedLabel, with tab returned as the title and label and count
 * passed through.
 */
package app.vehicle

import app.model3.CountedLabel

data class AvailableBookmark(
    val tab: String?,
    private val label: String?,
    private val count: String?
) : CountedLabel {
    override fun getLabel() = label

    override fun getCount() = count

    override fun getTitle(): String? = tab

    /**
     * Chains through the Int constructor, which ignores its argument, to an empty tab and label
     * and a count of "0".
     */
    constructor() :this(0)
    constructor(i: Int) :this("","","0")
}
