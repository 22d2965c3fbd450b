/*
 * Extends the osmdroid bonuspack radius clusterer to colour cluster icons by size and to change
 * how a cluster is zoomed. buildClusterMarker swaps the shared cluster bitmap before the parent
 * builds each marker. zoomOnCluster runs the callback, separates markers stacked on one point, and
 * then zooms the map to the cluster's area.
 */
package app.navigation.centralmap

import android.content.Context
import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer
import org.osmdroid.bonuspack.clustering.StaticCluster
import com.lorsano.app.standalone.R
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class ClusterMarkerOverlay(val context: Context, val clusterCallback: () -> Unit) :
    RadiusMarkerClusterer(context) {

    override fun buildClusterMarker(cluster: StaticCluster, view: MapView): Marker {
        val clusterSize = cluster.size
        // Thresholds pick the icon: 100 or more markers gives red, 10 to 99 gives orange, and
        // fewer gives green. For example, a cluster of 57 gets the orange icon.
        val resourcesId = when {
            clusterSize ?: 0 >= 100 -> R.drawable.ic_map_cluster_red
            clusterSize ?: 0 >= 10 -> R.drawable.ic_map_cluster_orange
            else -> R.drawable.ic_map_cluster_green
        }
        val clusterIcon = ContextCompat.getDrawable(context, resourcesId)?.apply {
            alpha = 151
        }
        // The parent reads mClusterIcon when it builds the marker, so this assignment must come
        // before the super call. It is overwritten for each cluster.
        mClusterIcon = clusterIcon?.toBitmap()
        return super.buildClusterMarker(cluster, view)
    }

    @Suppress("MagicNumber")
    override fun zoomOnCluster(view: MapView, cluster: StaticCluster) {
        cluster.boundingBox?.run {
            clusterCallback.invoke()
            /**
             * If the bounding box is a single point, the markers lying exactly on it
             * are spread around a small circle.
             */
            if (latNorth == latSouth && lonEast == lonWest) {
                this@ClusterMarkerOverlay.items?.filter {
                    it.position.latitude == (latNorth + latSouth) / 2.0 &&
                            it.position.longitude == centerLongitude
                }?.let { markers ->
                    markers.forEachIndexed { i, marker ->
                        val angle = 2 * PI / markers.size * i
                        marker.position = GeoPoint(
                            marker.position.latitude + sin(angle) * 0.00001,
                            marker.position.longitude + cos(angle) * 0.00001
                        )
                    }
                }
            }

            /**
             * A bounding box with no height or no width is widened a little,
             * so the map can zoom to it.
             */
            if (latNorth == latSouth) {
                latNorth += 0.00001
                latSouth -= 0.00001
            }
            if (lonEast == lonWest) {
                lonEast += 0.00001
                lonWest -= 0.00001
            }
            // increaseByScale(1.4f) enlarges the widened box around its centre before the animated
            // zoom.
            view?.zoomToBoundingBox(increaseByScale(1.4f), true)
        }
    }
}
