/*
 * Item type that pairs an id with an integer number.
 */
package app.tools.model

import app.tools.group.IdentifiedItem

class NumberedItem(override var id: String, val number: Int) : IdentifiedItem(id)
