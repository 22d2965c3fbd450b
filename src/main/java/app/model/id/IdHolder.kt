/*
 * Open base class that takes an id string at construction but keeps no property for it.
 */
package app.model.id

open class IdHolder(id: String)
