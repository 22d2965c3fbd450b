package items

import app.ui.list.ListItem

/** The row shown while the next page of a list loads. */
class LoadingItem(override val id: String) : ListItem(id)

/** The "display all" row at the end of a shortened list. */
class DisplayAllItem(override val id: String) : ListItem(id)
