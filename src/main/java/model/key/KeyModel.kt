/*
 * Open base class that holds a string id, which subclasses may override.
 */
package model.key

open class KeyModel(open val id: String)
