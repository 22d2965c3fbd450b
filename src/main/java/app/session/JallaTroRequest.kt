package app.session

/** End-of-list row of the records and duties list. */
class JallaTroRequest(override val id: String) : Identifier(id)
