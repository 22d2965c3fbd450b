package app.vehicle

import app.identity2.IdWrapper

/**
 * One person in the person selector; blocked persons are listed but marked.
 */
data class DravoDexOption(
    override val id: String,
    val label: String?,
    val blocked: Boolean
) : IdWrapper(id)
