package org.osmdroid.bonuspack.clustering

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

/** Stand-in for osmbonuspack's cluster: markers gathered around a position, drawn by one marker. */
class StaticCluster(var position: GeoPoint) {
    private val items = ArrayList<Marker>()
    var marker: Marker? = null

    val size: Int get() = items.size

    fun getItem(index: Int): Marker = items[index]

    fun add(item: Marker): Boolean = items.add(item)

    /** The box around the cluster's markers, or null when it has none. */
    val boundingBox: BoundingBox?
        get() = if (items.isEmpty()) null else BoundingBox.fromGeoPoints(items.map { it.position })
}
