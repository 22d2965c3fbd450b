package utils

import api.tools.ApiTool

/**
 * The tools of the given type (all types when typeId is null) whose description, evidence number
 * or serial number contains the query, ignoring case; a blank query keeps every tool.
 */
fun filterToolList(typeId: String?, query: String, tools: List<ApiTool>): List<ApiTool> =
    tools.filter { tool ->
        (typeId == null || tool.type == typeId) &&
            (query.isBlank() || listOf(tool.description, tool.evidenceNumber, tool.serialNumber)
                .any { it?.contains(query, ignoreCase = true) == true })
    }
