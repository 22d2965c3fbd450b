/*
 * Holds changelog data: each entry pairs a version string with its items, in list order.
 */
package releases

import android.graphics.drawable.Drawable

/** One released version and what it brought, as shown on a page of the changelog. */
data class ChangelogEntry(
    val version: String,
    val items: List<ChangelogItem>
)

/**
 * An item given no description or image gets an empty string and null.
 */
data class ChangelogItem(
    val title: String,
    val description: String = "",
    val previewImage: Drawable? = null
)
