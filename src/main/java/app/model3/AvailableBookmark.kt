/*
 * Exposes nullable tab, label and count strings through CountedLabel, with getTitle returning the
 * tab.
 */
package app.model3

data class AvailableBookmark(
    private val tab: String? = "",
    private val label: String? = "",
    private val count: String? = "0",
) : CountedLabel {
    override fun getLabel() = label

    override fun getTitle() = tab

    override fun getCount() = count
}
