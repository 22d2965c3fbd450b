package app.workplace.persons2

/**
 * List item identified by its id field.
 * */
open class IdentifiedItem(
    open val id: String
)
