/*
 * Open base type that exposes an overridable id string for entities.
 */
package app.model.base

open class EntityIdBase(open val id: String)
