/*
 * Binds one trip row in the vehicle map list: its colour, its start and end text, a top margin for
 * the first trip, and two click handlers. The row tap and the eye button both change
 * displayedOnMap on the item itself. Each then redraws the background and eye icon and passes the
 * item to its callback. A row whose trip is not clickable has both listeners cleared, so a reused
 * holder does not keep the last row's handlers.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_map.list.view_holders

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.setMarginsDefault
import databinding.VehicleMapTripItemBinding
import app.common.resource.ThrottledClickListener
import app.vehiclemap.VehicleMapTripItem

class VehicleMapTripsButtonViewHolder(
  private val binding: VehicleMapTripItemBinding,
  private val onShowItemOnMapClickListener: (VehicleMapTripItem) -> Unit,
  private val onTripDetailClickListener: (VehicleMapTripItem) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

  fun bind(viewModel: VehicleMapTripItem) {
    val item = viewModel.trip
    with(binding) {
      with(rootLayout) {
        // Color.parseColor throws IllegalArgumentException if item.color is not a colour string it
        // can parse.
        backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.color))
        tagsErrorText.text =
          tagsErrorText.context.getString(
            R.string.vehicles_map_date_from_to,
            item.datetimeStartPretty,
            item.datetimeEndPretty
          )
        // Both branches set the margin, so a holder reused from the first row loses its
        // margin_small top margin.
        if (item.first)
          setMarginsDefault(binding.rootView.resources.getDimension(R.dimen.margin_small).toInt())
        else
          setMarginsDefault(0)

        // Drawn from the stored flag before any click, so a rebound row shows the state kept on
        // the item.
        updateBackground(viewModel)
        updateEyeIcon(viewModel)

        if (item.clickable) {
          setOnClickListener(
            ThrottledClickListener(1000L, this) {
              // A row tap only ever sets the flag to true; unlike the eye button, it never hides
              // the trip.
              item.displayedOnMap = true
              updateBackground(viewModel)
              updateEyeIcon(viewModel)
              onTripDetailClickListener.invoke(viewModel)
            }
          )
          viewButton.setOnClickListener(
            ThrottledClickListener(1000L, viewButton) {
              // Flips the flag, so a trip shown on the map is hidden and a hidden one is shown.
              item.displayedOnMap = !item.displayedOnMap
              updateBackground(viewModel)
              updateEyeIcon(viewModel)
              onShowItemOnMapClickListener.invoke(viewModel)
            }
          )
        } else {
          setOnClickListener(null)
          binding.viewButton.setOnClickListener(null)
        }
      }
    }
  }

  fun updateBackground(viewModel: VehicleMapTripItem) {
    // A displayed trip gets the light green background, and any other trip gets the white one.
    binding.tagsRecycleView.setBackgroundResource(
      if (viewModel.trip.displayedOnMap) R.drawable.background_green_light_round_corners else R.drawable.background_full_white_round_corners
    )
  }

  fun updateEyeIcon(viewModel: VehicleMapTripItem) {
    // A displayed trip shows ic_eye_disabled, and a hidden one shows ic_eye_enabled.
    binding.viewButton.setImageResource(
      if (viewModel.trip.displayedOnMap) R.drawable.ic_eye_disabled else R.drawable.ic_eye_enabled
    )
  }
}
