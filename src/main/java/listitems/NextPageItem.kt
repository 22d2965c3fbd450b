package listitems

import app.ui.list.ListItem

/** The load-more row at the end of a paged list. */
class NextPageItem(override val id: String) : ListItem(id)
