package org.osmdroid.bonuspack.clustering

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay

/**
 * Stand-in for osmbonuspack's marker clusterer (not served by the registry): an overlay holding
 * markers that it groups into clusters again whenever the zoom changes, each cluster drawn by one
 * marker.
 */
abstract class MarkerClusterer : Overlay() {
    @JvmField
    protected var mItems = ArrayList<Marker>()

    @JvmField
    protected var mClusters = ArrayList<StaticCluster>()

    /** Icon of the markers that stand for several markers. */
    @JvmField
    protected var mClusterIcon: Bitmap? = null

    private var lastZoomLevel = Double.NaN

    val items: ArrayList<Marker> get() = mItems

    fun setIcon(icon: Bitmap) {
        mClusterIcon = icon
    }

    open fun add(marker: Marker) {
        mItems.add(marker)
        invalidate()
    }

    /** Clusters again on the next draw. */
    fun invalidate() {
        lastZoomLevel = Double.NaN
    }

    abstract fun clusterer(mapView: MapView): ArrayList<StaticCluster>

    abstract fun buildClusterMarker(cluster: StaticCluster, mapView: MapView): Marker

    abstract fun renderer(clusters: ArrayList<StaticCluster>, canvas: Canvas, mapView: MapView)

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        if (mapView.zoomLevelDouble != lastZoomLevel && !mapView.isAnimating) {
            mClusters = clusterer(mapView)
            renderer(mClusters, canvas, mapView)
            lastZoomLevel = mapView.zoomLevelDouble
        }
        for (cluster in mClusters) {
            cluster.marker?.draw(canvas, mapView.projection)
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent, mapView: MapView): Boolean =
        mClusters.reversed().any { it.marker?.onSingleTapConfirmed(event, mapView) == true }
}
