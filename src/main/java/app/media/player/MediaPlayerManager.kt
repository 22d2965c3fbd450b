/*
 * Builds a SimpleExoPlayer and loads one URI into it, choosing the media source from the URI path.
 * createPlayer must run first: it sets the lateinit context, userAgent and exoPlayer that prepare
 * and release read, and calling either of those earlier throws
 * UninitializedPropertyAccessException. prepare swaps in a one-item playlist and buffers without
 * playing, and release frees the player.
 */
package app.media.player

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import com.karumi.dexter.R
import java.util.Collections

class MediaPlayerManager {

    lateinit var context: Context

    lateinit var exoPlayer: SimpleExoPlayer

    lateinit var userAgent: String

    fun createPlayer(activity: FragmentActivity): SimpleExoPlayer {
        context = activity
        val appName = activity.getString(R.string.app_name)
        // Starts as "?" so a failed lookup still gives a version, while a null versionName from
        // the package info is concatenated as the text null.
        var versionName: String? = "?"
        try {
            val packageName = activity.packageName
            versionName = activity.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // the version stays "?"
        }
        // Reused by every prepare call; app name Player, version name v and Android release r give
        // Player/v (Linux;Android r) followed by the library tag.
        userAgent = appName + '/' + versionName +
                " (Linux;Android " + Build.VERSION.RELEASE +
                ") ExoPlayerLib/2.12.3"

        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        val renderersFactory = DefaultRenderersFactory(context)
        // Takes the calling thread's Looper if it has one, else the main one, and the player's
        // calls and callbacks then belong to that looper's thread.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        val analyticsCollector = AnalyticsCollector(Clock.DEFAULT)
        // Returns one process-wide meter, so bandwidth estimates are shared with other players
        // that use it.
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
        // The builder's DefaultMediaSourceFactory carries no user agent; prepare sidesteps it by
        // handing over finished MediaSource objects.
        exoPlayer =
            SimpleExoPlayer.Builder(
                context, renderersFactory, trackSelector, DefaultMediaSourceFactory(
                    DefaultDataSourceFactory(context), DefaultExtractorsFactory()), loadControl, bandwidthMeter, analyticsCollector)
                .setLooper(looper).build()
        return exoPlayer
    }

    fun prepare(uriString: String) {
        val uri = Uri.parse(uriString)
        // Built per call so the userAgent from createPlayer goes into the HTTP requests of
        // whichever source is chosen.
        val dataSourceFactory =
            DefaultDataSourceFactory(
                context, userAgent)
        // no extension override is given, so the type comes from the path
        val type = if (TextUtils.isEmpty(null)) {
            // A URI with no path gives C.TYPE_OTHER; otherwise the extension decides, so
            // /live/index.m3u8 gives C.TYPE_HLS and /clips/a.mp4 gives C.TYPE_OTHER, which loads
            // progressively.
            val path = uri.path
            if (path == null) C.TYPE_OTHER else Util.inferContentType(path)
        } else {
            Util.inferContentType(".null")
        }
        val mediasrc: MediaSource =
            when (type) {
                // Type 0 uses the DASH source with its MIME type set explicitly. (Each factory's
                // createMediaSource keeps the item's stream keys, else the factory's, and its DRM.)
                C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(
                    MediaItem.Builder().setUri(uri).setMimeType("application/dash+xml").build())
                C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
                C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                    MediaItem.Builder().setUri(uri).setMimeType("application/x-mpegURL").build())
                C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                    .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                    .createMediaSource(MediaItem.fromUri(uri))
                else -> {
                    // (The numbers are the library's C.TYPE_* constants, which R8 had inlined.)
                    // Any type outside 0 to 3 stops preparation with an exception before the
                    // player is touched.
                    throw IllegalStateException("Unsupported type: " + type)
                }
            }
        val mediaItems = Collections.singletonList<MediaSource>(mediasrc)
        // Replaces any earlier playlist, and false keeps the current playback position rather than
        // resetting it to the default start.
        exoPlayer.setMediaSources(mediaItems, false)
        exoPlayer.prepare()
        // Loading has begun, but play-when-ready false leaves the player paused once buffered
        // until the caller sets it to true.
        exoPlayer.setPlayWhenReady(false)
    }

    /**
     * A released player cannot be prepared again, so createPlayer must build a new one before the
     * next prepare.
     */
    fun release() {
        // Release the player: stops it, unregisters its receivers, waits for the playback thread
        // to release and drops the surface and pending callbacks.
        exoPlayer.release()
    }
}
