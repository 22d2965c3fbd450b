package app.tools.model

import app.tools.group.IdentifiedItem
import com.lorsano.app.services.tools.model.ToolsIcon

/**
 * Like ToolIconItem but without a note.
 */
class IconItem(override var id: String, val description: String, val icon: ToolsIcon?, val subtitle: String?) : IdentifiedItem(id)
