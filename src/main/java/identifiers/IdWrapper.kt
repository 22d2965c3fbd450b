/*
 * Open base class that holds a string id, which subclasses may override.
 */
package identifiers

open class IdWrapper(
  open val id: String
)
