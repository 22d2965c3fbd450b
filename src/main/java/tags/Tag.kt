package tags

/** A selectable tag, identified by its id. */
open class Tag(id: String)
