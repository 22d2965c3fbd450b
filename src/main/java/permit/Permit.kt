package permit

/** A permit list item, identified by its id. */
open class Permit(open val id: String)
