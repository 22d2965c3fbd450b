package items

import app.ui.list.ListItem

/** A list item that names its id for list handling. */
abstract class IdItem(id: String) : ListItem(id) {
    abstract fun itemId(): String
}
