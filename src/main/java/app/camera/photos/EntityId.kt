/*
 * Open base type holding a mutable string identifier that subclasses may override.
 */
package app.camera.photos

open class EntityId(open var id: String)
