/*
 * Holds no logic; reordering the constants changes their ordinals and the default order.
 */
package com.lorsano.app.utils

/** The sections of the workplace overview, in their default order. */
enum class SectionType {
    WIDGETS,
    PERSONS,
    LOCKS,
    TAGS,
    CAMERAS,
}
