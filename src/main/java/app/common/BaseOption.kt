package app.common

/**
 * An option a selector lists, keyed by its id as text.
 */
open class BaseOption(val id: String)
