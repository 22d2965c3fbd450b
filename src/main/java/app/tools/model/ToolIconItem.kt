package app.tools.model

import app.tools.group.IdentifiedItem
import com.lorsano.app.services.tools.model.ToolsIcon

/**
 * Carries an optional icon, subtitle and note alongside the required description.
 */
class ToolIconItem(
    override var id : String,
    val description : String,
    val icon : ToolsIcon?,
    val subtitle : String?,
    val note: String?
) : IdentifiedItem(id)
