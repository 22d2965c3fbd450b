/*
 * A tools group with a count, a colour string, a tools list, and an expanded flag that starts
 * false.
 */
package app.tools.group

import com.lorsano.app.services.tools.model.Tool

data class ToolsGroup(
    override var id: String,
    val count: Int,
    val color: String,
    var expanded: Boolean = false,
    val tools: List<Tool>
) : IdentifiedItem(id)
