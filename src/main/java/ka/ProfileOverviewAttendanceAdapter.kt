/*
 * Feeds a RecyclerView from the items list, which mixes attendance option buttons and empty-space
 * rows. getItemViewType maps each entry's class to type 1 or 2, and onCreateViewHolder builds the
 * matching holder for that number. onBindViewHolder fills button rows from the item's optionType
 * and attaches a click listener, and clicks reach onItemClickListener through the holder.
 * Assigning items does not by itself notify the adapter.
 */
package ka

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.r_2
import androidx.recyclerview.widget.RecyclerView
import app.profile.overview.ProfileOverviewAttendanceButtonItem
import app.profile.overview.ProfileOverviewAttendanceEmptySpaceItem
import app.profile.overview.ProfileOverviewAttendanceItem
import app.profile.ProfileAttendanceEmptySpaceViewHolder
import app.profile.ProfileAttendanceOptionViewHolder
import app.ui.binding.AttendanceWarningBinding
import app.ui.binding.EmptySpaceItemBinding
import com.lorsano.app.services.profile.model.ProfileAttendanceOption
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.getAttendanceIconRes

public class ProfileOverviewAttendanceAdapter(
  private val onItemClickListener: (ProfileAttendanceOption) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Must contain only button or empty-space items; any other entry makes getItemViewType throw.
   */
  var items: List<ProfileOverviewAttendanceItem> = emptyList()

  /**
   * Ids are positions, so they change whenever rows move and do not stay with an item.
   */
  public override fun getItemId(position: Int): Long = position.toLong()

  public override fun getItemViewType(position: Int): Int = when {
    items[position] is ProfileOverviewAttendanceButtonItem -> {
      1
    }
    items[position] is ProfileOverviewAttendanceEmptySpaceItem -> {
      2
    }
    else -> {
      throw RuntimeException("Unknown view type")
    }
  }

  public override fun getItemCount(): Int = items.size

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when {
      viewType == 1 -> {
        val view = r_2.e(parent, R.layout.fragment_profile_overview_attendance_button_item, parent, false)
        // Binds the button layout by hand and reports the first required child view that is missing
        var missingId = R.id.attendanceButtonImage
        val image = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.attendanceButtonImage) as ImageView?
        if (image != null) {
          missingId = R.id.buttonText
          val text = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonText) as TextView?
          if (text != null) {
            // The root is cast to LinearLayout, so the button layout's root view must be one.
            val layout = view as LinearLayout
            val binding = AttendanceWarningBinding(layout, image, text, layout, 1)
            return ProfileAttendanceOptionViewHolder(binding, onItemClickListener)
          }
        }
        throw NullPointerException("Missing required view with ID: " +
            view.resources.getResourceName(missingId))
      }
      viewType == 2 -> {
        // parent is cast to RecyclerView, so this holder can be created only when the adapter's
        // parent is a RecyclerView.
        val binding = EmptySpaceItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)
        ProfileAttendanceEmptySpaceViewHolder(binding)
      }
      else -> {
        throw Exception("Unknown view type for creating view holder")
      }
    }
  }

  public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is ProfileAttendanceOptionViewHolder) {
      // The cast relies on getItemViewType having chosen type 1 for this position from the same
      // list.
      val item = items[position] as ProfileOverviewAttendanceButtonItem
      val optionType = item.optionType
      holder.binding.closeButton.setImageResource(optionType.icon.getAttendanceIconRes())
      holder.binding.locationText.text = optionType.description
      holder.binding.contentLayout.setOnClickListener(app.ui.holders.ItemClickListener(12, holder, item))
    } else if (holder is ProfileAttendanceEmptySpaceViewHolder) {
      val item = items[position] as ProfileOverviewAttendanceEmptySpaceItem
    }
  }
}
