package model.identifier

/** The loading row of the security tours list. */
class FensaTixLoadingItem(override val id: String) : IdentifierModel(id)

/** The end-of-list row of the security tours list. */
class FensaTixOtherItem(override val id: String) : IdentifierModel(id)
