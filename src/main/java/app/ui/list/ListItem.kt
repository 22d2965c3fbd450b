/*
 * Open base for list rows, holding an id that subclasses may override.
 */
package app.ui.list

open class ListItem(
    open val id: String
)
