package common

/** Base of list entries that are told apart by a string id. */
open class IdentifiableItem(val itemId: String)
