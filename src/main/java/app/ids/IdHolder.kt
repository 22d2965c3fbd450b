package app.ids

// Small wrapper class to store an ID.
open class IdHolder(val id: String)
