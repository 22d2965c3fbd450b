/*
 * Rebuilds the workplace detail sheet's two arguments, a single workplace id and an array of
 * workplace ids, from a navigation Bundle, and gives them their own equality, hashing and text.
 * fromBundle is the only factory shown. It checks each key in turn and throws
 * IllegalArgumentException at the first problem, so it never returns a partly filled object.
 */
package app.overview.workplacedetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class OverviewWorkplaceDetailBottomFragmentArgs(
    val workplaceId: String,
    val workplacesIdList: Array<String>
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as OverviewWorkplaceDetailBottomFragmentArgs

    if (workplaceId != other.workplaceId) return false
    // The array is compared by reference, not by content
    if (workplacesIdList != other.workplacesIdList) return false

    return true
  }

  override fun hashCode(): Int {
    var result = workplaceId.hashCode()
    // The array adds its content hash, so equal-content arrays give equal hashes; e.g. result = 31
    // * hash(workplaceId) + contentHash(workplacesIdList).
    result = 31 * result + workplacesIdList.contentHashCode()
    return result
  }

  /**
   * contentToString prints the ids themselves, e.g. "[a, b]", instead of the array's identity
   * string.
   */
  override fun toString(): String = "OverviewWorkplaceDetailBottomFragmentArgs(workplaceId=${workplaceId}, workplacesIdList=${workplacesIdList.contentToString()})"

  companion object {
    @Suppress("CanBeVal", "DEPRECATION")
    @JvmStatic
    fun fromBundle(bundle: Bundle): OverviewWorkplaceDetailBottomFragmentArgs {
      // Set before any read, so values in the Bundle are resolved with this class's loader.
      bundle.classLoader = OverviewWorkplaceDetailBottomFragmentArgs::class.java.classLoader
      // An absent key and a key stored with null are told apart: both throw, but with different
      // messages.
      if (!bundle.containsKey("workplaceId")) {
        throw IllegalArgumentException("Required argument \"workplaceId\" is missing and does not have an android:defaultValue")
      }
      val workplaceId : String?
      workplaceId = bundle.getString("workplaceId")
      if (workplaceId == null) {
        throw IllegalArgumentException("Argument \"workplaceId\" is marked as non-null but was passed a null value.")
      }
      // Checked only after workplaceId passes, so a Bundle missing both keys reports workplaceId
      // first.
      if (!bundle.containsKey("workplacesIdList")) {
        throw IllegalArgumentException("Required argument \"workplacesIdList\" is missing and does not have an android:defaultValue")
      }
      val workplacesIdList : Array<String>?
      workplacesIdList = bundle.getStringArray("workplacesIdList")
      if (workplacesIdList == null) {
        throw IllegalArgumentException("Argument \"workplacesIdList\" is marked as non-null but was passed a null value.")
      }
      return OverviewWorkplaceDetailBottomFragmentArgs(workplaceId, workplacesIdList)
    }
  }
}
