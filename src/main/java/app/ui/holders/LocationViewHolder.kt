/*
 * Keeps a geocoded location row's binding, rooted at rootLayout, plus the click lambda
 * ItemClickListener invokes.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import api.map.MapGeocodedLocation
import app.ui.binding.GeocodedLocationItemBinding

class LocationViewHolder(
    val binding: GeocodedLocationItemBinding,
    val onItemClickListener: (geocodedLocationObject: MapGeocodedLocation) -> Unit,
) : RecyclerView.ViewHolder(binding.rootLayout)
