/*
 * Minimal item type that carries nothing but its id.
 */
package app.tools.model

import app.tools.group.IdentifiedItem

class IdItem(override var id: String) : IdentifiedItem(id)
