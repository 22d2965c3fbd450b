/*
 * Maps a lock icon from the server to local drawable and colour resources; colour names match in
 * any case. Unknown identifiers and colours fall back to the default lock drawable and grey.
 */
package com.lorsano.app.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import api.lock.LockDetail
import com.lorsano.app.services.locks.model.IconIdentifier
import com.lorsano.app.standalone.R

/** The drawable of a lock row's state icon: closed or opened door/gate/barrier, or the tower position. */
@DrawableRes
fun LockDetail.Icon.getIconDrawableRes(): Int = when (identifier) {
    // All opened states share one drawable; closed states reach the default branch.
    IconIdentifier.DOOR_OPENED, IconIdentifier.GATE_OPENED, IconIdentifier.BARRIER_OPENED -> R.drawable.ic_icon_lock_unlock
    IconIdentifier.LIGHT -> R.drawable.ic_icon_alarm_bell
    IconIdentifier.TOWER_DOWN -> R.drawable.ic_streamline_icon_arrow_down_1
    IconIdentifier.TOWER_UP -> R.drawable.ic_streamline_icon_arrow_up_1
    // Middle and undetermined tower positions share the same arrow icon.
    IconIdentifier.TOWER_MIDDLE, IconIdentifier.TOWER_UNDETERMINED -> R.drawable.ic_button_arrow_next
    else -> R.drawable.ic_icon_lock_1
}

/** The tint of a lock row's state icon, by the colour name the server sends; others are grey. */
@ColorRes
fun LockDetail.Icon.getIconColorRes(): Int = when (color?.lowercase()) {
    "green" -> R.color.green_icon
    "red" -> R.color.red
    "orange" -> R.color.md_orange_600
    "blue" -> R.color.md_blue_400
    else -> R.color.gray
}
