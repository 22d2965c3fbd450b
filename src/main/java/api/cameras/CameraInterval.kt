/*
 * Camera time span with start and end, where interval defaults to end minus start (start 3, end 8
 * gives 5).
 */
package api.cameras

data class CameraInterval(
        val time: String,
        val start: Int,
        val end: Int,
        val interval: Int = end - start,
        var roundingDiff: Double = 0.0
)
