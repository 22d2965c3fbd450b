package app.workplace.selector

/**
 * Open base type for selector items. Its id is a constructor parameter only and is not stored.
 */
open class BaseItem(id: String)
