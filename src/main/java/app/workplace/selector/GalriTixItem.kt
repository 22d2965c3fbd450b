/*
 * An immutable selector item with its id, text fields, optional tags and flags. It passes the id
 * up to BaseItem.
 */
package app.workplace.selector

data class GalriTixItem(
	val id: String,
	val label: String,
	val place: String,
	val tags: List<String>?,
	val isSync: Boolean,
	val isActive: Boolean,
	val hasChCell: Boolean,
	val hasRightForTab: Boolean
) : BaseItem(id = id)
