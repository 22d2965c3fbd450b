package app.workplace.selector2

/** A selector list item, identified by its id. */
open class SelectorItem(open val id: String?)
