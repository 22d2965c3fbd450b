package selectable

/** A selector list entry: an id and whether it is selected. */
open class Selectable(open var id: String, open var isSelected: Boolean)
