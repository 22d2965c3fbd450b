package app.permit

/** A permit list item, identified by its id. */
open class IdentifiedPermitBase(open val id: String)
