/*
 * Data holder that passes its id and non-null description to DescribedItem.
 */
package app.tools.model

class AltDescribedItem(
    override var id: String, override val description: String,
) : DescribedItem(id, description)
