package app.tools.model

import app.tools.group.IdentifiedItem
import com.lorsano.app.services.tools.model.ToolsIcon

/**
 * A tool waiting for confirmation: like ToolIconItem but without a return date.
 */
class IconItem(val identifier: String, val name: String, val icon: ToolsIcon?, val movementDate: String?) : IdentifiedItem(identifier)
