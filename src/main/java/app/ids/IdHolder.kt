package app.ids

// Small wrapper class to store an ID.
open class IdHolder(open val id: String)
