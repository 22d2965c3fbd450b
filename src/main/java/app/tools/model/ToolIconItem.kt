package app.tools.model

import app.tools.group.IdentifiedItem
import com.lorsano.app.services.tools.model.ToolsIcon

/**
 * A borrowed tool: optional icon, movement date and return date alongside the required name.
 */
class ToolIconItem(
    val identifier : String,
    val name : String,
    val icon : ToolsIcon?,
    val movementDate : String?,
    val returnDate: String?
) : IdentifiedItem(identifier)
