package profile.api

import app.model3.CountedLabel

data class ProfileHeader(
    val person: Person = Person(),
    val availableBookmarks: List<AvailableBookmark> = emptyList(),
) {
    /**
     * The tab doubles as the title required by CountedLabel.
     */
    data class AvailableBookmark(
        val tab: String? = "",
        override val label: String? = "",
        override val count: String? = "0",
    ) : CountedLabel {
        override val title get() = tab
    }

    data class Person(
        val id: String = "",
        val fullName: String = "",
        val roles: String = "",
        val personPhoto: String? = "",
        val company: String? = "",
    ) {
        /**
         * Includes every field, so the name and photo path appear in logs.
         */
        override fun toString(): String =
            "Person(id=$id, fullName=$fullName, roles=$roles, personPhoto=$personPhoto, company=$company)"
    }
}
