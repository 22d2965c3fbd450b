/*
 * Pairs two tags for one row; the second may be absent.
 */
package app.common.resource

import app.vehicle.WorkplaceTags

data class TagsRow(
    val firstPart: WorkplaceTags.Tag,
    val secondPart: WorkplaceTags.Tag?,
)
