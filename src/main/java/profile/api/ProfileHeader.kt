/*
 * Domain profile header built by ApiProfileHeader.toProfileHeader: a person plus bookmarks that
 * expose their values through the CountedLabel contract.
 */
package profile.api

import app.model3.CountedLabel

data class ProfileHeader(
    val person: Person = Person(),
    val availableBookmarks: List<AvailableBookmark> = emptyList(),
) {
    /**
     * label and count are private, so callers read them only through getLabel and getCount, while
     * getTitle returns tab. count defaults to "0" here, but the API class defaults it to empty.
     */
    data class AvailableBookmark(
        val tab: String? = "",
        private val label: String? = "",
        private val count: String? = "0",
    ) : CountedLabel {
        override fun getLabel() = label

        override fun getTitle() = tab

        override fun getCount() = count
    }

    data class Person(
        val id: String = "",
        val fullName: String = "",
        val roles: String = "",
        val personPhoto: String? = "",
        val company: String? = "",
    ) {
        /**
         * Builds the same text the generated data class toString would produce.
         */
        override fun toString(): String =
            "Person(id=$id, fullName=$fullName, roles=$roles, personPhoto=$personPhoto, company=$company)"
    }
}
