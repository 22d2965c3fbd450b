/*
 * Gson model of a bookmark that the events screen turns into a header tab. eventType maps value to
 * the tab's key, name to its label and count to its count, and passes the count on as an unparsed
 * string.
 */
package app.events.api

import app.model3.CountedLabel
import com.google.gson.annotations.SerializedName

data class EventBookmark(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("value") val value: String? = null,
    @SerializedName("count") val count: String? = null
) {
    /** The bookmark as an events header item. */
    val eventType: HeaderItem get() = HeaderItem(value, name, count)

    /** A header tab: typeValue is the screen key (EventsDetailScreenType.value) it opens. */
    data class HeaderItem(
        val typeValue: String?,
        private val label: String?,
        private val count: String?
    ) : CountedLabel {
        override fun getLabel() = label

        // The title is the screen key, not the label.
        override fun getTitle() = typeValue

        override fun getCount() = count
    }
}
