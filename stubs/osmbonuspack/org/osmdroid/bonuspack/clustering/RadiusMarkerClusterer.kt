package org.osmdroid.bonuspack.clustering

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/**
 * Stand-in for osmbonuspack's radius clusterer: markers closer than [mRadiusInPixels] on screen to a
 * cluster's first marker join that cluster. A cluster of one is drawn by its own marker, a larger one
 * by a marker with the cluster icon and the count; tapping it zooms onto the cluster.
 */
open class RadiusMarkerClusterer(context: Context) : MarkerClusterer() {
    @JvmField
    protected var mRadiusInPixels = 100

    val textPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 15 * context.resources.displayMetrics.density
    }

    private val resources = context.resources

    fun setRadius(radiusInPixels: Int) {
        mRadiusInPixels = radiusInPixels
    }

    /**
     * Groups markers at every zoom level, while osmbonuspack's RadiusMarkerClusterer stops
     * grouping above its maximum clustering zoom.
     */
    override fun clusterer(mapView: MapView): ArrayList<StaticCluster> {
        val clusters = ArrayList<StaticCluster>()
        val projection = mapView.projection
        val remaining = mItems.toMutableList()
        while (remaining.isNotEmpty()) {
            val first = remaining.removeAt(0)
            val cluster = StaticCluster(first.position).apply { add(first) }
            val center = projection.toPixels(first.position, null)
            val iterator = remaining.iterator()
            while (iterator.hasNext()) {
                val marker = iterator.next()
                val point: Point = projection.toPixels(marker.position, null)
                val dx = (point.x - center.x).toDouble()
                val dy = (point.y - center.y).toDouble()
                if (dx * dx + dy * dy <= mRadiusInPixels.toDouble() * mRadiusInPixels) {
                    cluster.add(marker)
                    iterator.remove()
                }
            }
            clusters.add(cluster)
        }
        return clusters
    }

    override fun buildClusterMarker(cluster: StaticCluster, mapView: MapView): Marker {
        val marker = Marker(mapView)
        marker.position = cluster.position
        marker.setInfoWindow(null)
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)
        // Runs only after setIcon was called: the library sets a default cluster icon in its
        // constructor, while here a cluster keeps the default marker icon and shows no count.
        mClusterIcon?.let { icon ->
            val bitmap = icon.copy(icon.config ?: android.graphics.Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)
            val textY = bitmap.height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(cluster.size.toString(), bitmap.width / 2f, textY, textPaint)
            marker.icon = BitmapDrawable(resources, bitmap)
        }
        marker.setOnMarkerClickListener { _, view ->
            zoomOnCluster(view, cluster)
            true
        }
        return marker
    }

    override fun renderer(clusters: ArrayList<StaticCluster>, canvas: Canvas, mapView: MapView) {
        for (cluster in clusters) {
            cluster.marker = if (cluster.size == 1) cluster.getItem(0) else buildClusterMarker(cluster, mapView)
        }
    }

    /** Zooms the map onto the cluster's markers. */
    protected open fun zoomOnCluster(mapView: MapView, cluster: StaticCluster) {
        cluster.boundingBox?.let { mapView.zoomToBoundingBox(it.increaseByScale(2.3f), true) }
    }
}
