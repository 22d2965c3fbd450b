/*
 * Base type for permits, holding only an overridable string identifier.
 */
package app.common

open class Permit(
        open val id : String
)
