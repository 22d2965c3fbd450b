/*
 * Base type whose id is open, so subclasses can override it and reassign it.
 */
package app.tools.group

open class IdentifiedItem(open var id: String)
