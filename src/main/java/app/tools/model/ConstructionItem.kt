/*
 * Data holder for a construction entry: required id, name and creation date, with optional label,
 * reference, icon and end date.
 */
package app.tools.model

import app.tools.group.IdentifiedItem
import com.lorsano.app.services.tools.model.ToolsIcon

class ConstructionItem(
    override var id: String,
    val label: String?,
    val reference: String?,
    val constructionName: String,
    val icon: ToolsIcon?,
    val dateCreated: String,
    val endDate: String?
) : IdentifiedItem(id)
