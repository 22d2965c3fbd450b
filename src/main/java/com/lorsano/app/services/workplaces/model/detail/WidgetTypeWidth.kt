/*
 * Widget widths; fromBoolean turns a nullable flag into one, with null giving FULL_VIEW.
 */
package com.lorsano.app.services.workplaces.model.detail

enum class WidgetTypeWidth {
    HALF_VIEW,
    FULL_VIEW;

    companion object {
        fun fromBoolean(isHalf: Boolean?) = when (isHalf) {
            false -> HALF_VIEW
            else -> FULL_VIEW
            // default to full view
        }
    }
}
