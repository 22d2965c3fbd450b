/*
 * Open base pairing an id with a nullable description for its subclasses.
 */
package app.tools.model

import app.tools.group.IdentifiedItem

open class DescribedItem(
    override var id: String,
    open val description : String?
) : IdentifiedItem(id)
