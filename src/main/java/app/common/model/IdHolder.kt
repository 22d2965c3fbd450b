/*
 * Base type holding a mutable string id that subclasses can override.
 */
package app.common.model

open class IdHolder(open var id: String)
