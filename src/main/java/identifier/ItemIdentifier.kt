/*
 * Open base class built from a string id; it declares no members of its own.
 */
package identifier

open class ItemIdentifier(id: String)
