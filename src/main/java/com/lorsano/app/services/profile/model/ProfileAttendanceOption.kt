/*
 * Holds one attendance option that Gson reads from JSON by the names in SerializedName. Because
 * the class has a no-argument constructor, Gson can build an object from the defaults and then set
 * the fields found in the JSON. The class defines equals, hashCode and toString by hand over the
 * same five fields.
 */
package com.lorsano.app.services.profile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProfileAttendanceOption(
  @SerializedName("id") val id: String?,
  @SerializedName("title") val title: String,
  @SerializedName("icon") val icon: ProfileAttendanceOptionIcon?,
  @SerializedName("description") val description: String,
  @SerializedName("type") val type: AttendanceType?
) : Serializable {

  // Defaults to an empty attendance option with the clock icon.
  constructor() : this("", "", ProfileAttendanceOptionIcon.CLOCK, "", AttendanceType.ATTENDANCE)

  /**
   * Starts from id, using 0 for null, and folds in each field with 31 * result + hash. For
   * example, a null id followed by the title "" gives 31 * 0 + 0 = 0 before the icon is added.
   */
  override fun hashCode(): Int {
    var result = id?.hashCode() ?: 0
    result = 31 * result + title.hashCode()
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + description.hashCode()
    result = 31 * result + (type?.hashCode() ?: 0)
    return result
  }

  /**
   * Compares the same five fields that hashCode uses, so two equal options always hash the same.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileAttendanceOption) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (icon != other.icon) return false
    if (description != other.description) return false
    if (type != other.type) return false

    return true
  }

  override fun toString(): String {
    return "ProfileAttendanceOption(id=$id, title=$title, icon=$icon, description=$description, type=$type)"
  }
}
