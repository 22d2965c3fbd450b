/*
 * Maps a tool's icon to colour and drawable resources; a null icon gets yellow. Names match
 * case-sensitively, so Red gives yellow. Java twins take the icon as a parameter.
 */
package com.lorsano.app.utils

import com.lorsano.app.services.tools.model.ToolsIcon
import com.lorsano.app.standalone.R

/** Colour of a tool's state icon after its colour name; yellow for any other or none. */
fun ToolsIcon?.getToolsColorRes(): Int = when (this?.color) {
    "red" -> R.color.red
    "blue" -> R.color.blue
    "green" -> R.color.green_icon
    else -> R.color.yellow
}

/** Drawable of a tool's state icon. */
fun ToolsIcon?.getToolsIconRes(): Int = R.drawable.ic_tool

@JvmName("getToolsColorResOf")
fun getToolsColorRes(icon: ToolsIcon?): Int = icon.getToolsColorRes()

@JvmName("getToolsIconResOf")
fun getToolsIconRes(icon: ToolsIcon?): Int = icon.getToolsIconRes()
