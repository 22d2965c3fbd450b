/*
 * Navigation action from the diary screen to a day's detail screen, carrying a date and a
 * workplace id. getArguments packs them into a Bundle under the keys "workplaceId" and "date", and
 * equals and hashCode compare both fields.
 */
package app.ui.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorsano.app.standalone.R
import java.io.Serializable
import org.threeten.bp.LocalDate

class DiaryDayDetailAction(
  val date: LocalDate,
  val workplaceId: String
) : NavDirections {
  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putString("workplaceId", this.workplaceId)
    // LocalDate's type is checked at run time, with Parcelable tried first and Serializable
    // second; threetenbp's LocalDate is Serializable, so the second branch is the one taken.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun getActionId(): Int = R.id.action_diary_fragment_to_diary_day_detail_fragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // An exact class match is required, so subclasses never compare equal.
    if (other == null || this::class != other::class) return false

    other as DiaryDayDetailAction

    if (workplaceId != other.workplaceId) return false
    if (date != other.date) return false

    return true
  }

  override fun hashCode(): Int {
    var result = workplaceId.hashCode()
    result = 31 * result + date.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionDiaryFragmentToDiaryDayDetailFragment(workplaceId=$workplaceId, date=$date)"
  }

}
