/*
 * Holds an inflated item binding and registers its root as the row view.
 */
package app.jalvinix.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FuelStationItemBinding

class FuelStationViewHolder(val binding: FuelStationItemBinding) : RecyclerView.ViewHolder(binding.root)
