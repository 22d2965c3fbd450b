package app.media.player

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.karumi.dexter.R
import java.util.Collections
import rm.n_2
import sm.w_2
import xk.j_2
import xk.l_2
import xk.q0_2
import xk.u_2
import xk.x_2
import xk.y_2
import xl.g_2
import xl.q_2

class MediaPlayerManager {

    lateinit var context: Context

    lateinit var exoPlayer: q0_2

    lateinit var userAgent: String

    /**
     * Must run before prepare or release, since both use the lateinit context, userAgent and
     * exoPlayer.
     */
    fun createPlayer(activity: FragmentActivity): q0_2 {
        context = activity
        val appName = activity.getString(R.string.app_name)
        // Stays "?" when the package lookup fails, so the user agent string is always built.
        var versionName: String? = "?"
        try {
            val packageName = activity.packageName
            versionName = activity.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // the version stays "?"
        }
        // Example: app "X", version "1.2", Android "11" gives "X/1.2 (Linux;Android 11)
        // ExoPlayerLib/2.12.3".
        userAgent = appName + '/' + versionName +
                " (Linux;Android " + Build.VERSION.RELEASE +
                ") ExoPlayerLib/2.12.3"

        val trackSelector = om.c_2()
        val loadControl = j_2()
        val renderersFactory = l_2(context)
        // Falls back to the main looper when the calling thread has none.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        val analyticsCollector = yk.a_2()
        val bandwidthMeter = rm.l_2.k(context)
        exoPlayer =
            q0_2(
                context, renderersFactory, trackSelector, g_2(
                    n_2(context), dl.f_2()), loadControl, bandwidthMeter, analyticsCollector, looper)
        return exoPlayer
    }

    /**
     * Builds one media source from the URI and hands it to the player; playback is not started
     * here.
     */
    fun prepare(uriString: String) {
        val uri = Uri.parse(uriString)
        val dataSourceFactory =
            n_2(
                context, userAgent)
        // no extension override is given, so the type comes from the path
        val type = if (TextUtils.isEmpty(null)) {
            val path = uri.path
            // A URI with no path is treated as type 3, the progressive branch.
            if (path == null) 3 else w_2.z(path)
        } else {
            w_2.z(".null")
        }
        val mediasrc: xl.a_2 =
            when (type) {
                // Type 0 uses the DASH source with its MIME type set explicitly.
                0 -> {
                    val factory = DashMediaSource.Factory(dataSourceFactory)
                    val playbackProperties = x_2.d_2(
                        uri, "application/dash+xml", null, Collections.emptyList(), null,
                        Collections.emptyList(), null, null)
                    var mediaItem = x_2(
                        uri.toString(), x_2.b_2(0L, Long.MIN_VALUE, false, false, false),
                        playbackProperties, y_2())
                    val manifestParser = bm.c_2()
                    val itemStreamKeys: List<wl.c_2> = mediaItem.b.d
                    // Stream keys on the media item win; the factory keys are used only when the
                    // item has none.
                    val streamKeys = if (itemStreamKeys.isEmpty()) factory.g else itemStreamKeys
                    // With keys present the manifest parser is wrapped so only those streams are
                    // kept.
                    val parser = if (!streamKeys.isEmpty()) wl.b_2(manifestParser, streamKeys) else manifestParser
                    // stream keys that came from the factory are stored on the media item
                    if (itemStreamKeys.isEmpty() && !streamKeys.isEmpty()) {
                        val builder = x_2.a_2(mediaItem)
                        builder.b(streamKeys)
                        mediaItem = builder.a()
                    }
                    val drmSessionManager = q_2.a(mediaItem)
                    DashMediaSource(
                        mediaItem, factory.c, parser, factory.a, factory.d, drmSessionManager,
                        factory.e, factory.f)
                }
                // Type 1 uses the SmoothStreaming source; no MIME type is set.
                1 -> {
                    val factory = SsMediaSource.Factory(dataSourceFactory)
                    val playbackProperties = x_2.d_2(
                        uri, null, null, Collections.emptyList(), null,
                        Collections.emptyList(), null, null)
                    var mediaItem = x_2(
                        uri.toString(), x_2.b_2(0L, Long.MIN_VALUE, false, false, false),
                        playbackProperties, y_2())
                    val manifestParser = SsManifestParser()
                    val itemStreamKeys: List<wl.c_2> = mediaItem.b.d
                    val streamKeys = if (!itemStreamKeys.isEmpty()) itemStreamKeys else factory.g
                    val parser = if (!streamKeys.isEmpty()) wl.b_2(manifestParser, streamKeys) else manifestParser
                    if (itemStreamKeys.isEmpty() && !streamKeys.isEmpty()) {
                        val builder = x_2.a_2(mediaItem)
                        builder.b(streamKeys)
                        mediaItem = builder.a()
                    }
                    val drmSessionManager = q_2.a(mediaItem)
                    SsMediaSource(
                        mediaItem, factory.c, parser, factory.a, factory.d, drmSessionManager,
                        factory.e, factory.f)
                }
                // Type 2 uses the HLS source; the playlist parser factory is wrapped when stream
                // keys exist.
                2 -> {
                    val factory = HlsMediaSource.Factory(dataSourceFactory)
                    val playbackProperties = x_2.d_2(
                        uri, "application/x-mpegURL", null, Collections.emptyList(), null,
                        Collections.emptyList(), null, null)
                    var mediaItem = x_2(
                        uri.toString(), x_2.b_2(0L, Long.MIN_VALUE, false, false, false),
                        playbackProperties, y_2())
                    val itemStreamKeys: List<wl.c_2> = mediaItem.b.d
                    val streamKeys = if (itemStreamKeys.isEmpty()) factory.i else itemStreamKeys
                    val defaultParserFactory = factory.d
                    val playlistParserFactory: dm.d_2 =
                        if (!streamKeys.isEmpty()) dm.b_2(defaultParserFactory, streamKeys) else defaultParserFactory
                    if (itemStreamKeys.isEmpty() && !streamKeys.isEmpty()) {
                        val builder = x_2.a_2(mediaItem)
                        builder.b(streamKeys)
                        mediaItem = builder.a()
                    }
                    val drmSessionManager = q_2.a(mediaItem)
                    val playlistTracker = com.google.android.exoplayer2.source.hls.playlist.a_2(
                        factory.a, factory.g, playlistParserFactory)
                    HlsMediaSource(
                        mediaItem, factory.a, factory.c, factory.f, drmSessionManager, factory.g,
                        playlistTracker, factory.h)
                }
                // Type 3 covers any other path and uses the extractor-based progressive source
                // with no stream-key handling.
                3 -> {
                    val extractorsFactory = dl.f_2()
                    val loadErrorHandlingPolicy = com.google.android.exoplayer2.upstream.a_2()
                    val playbackProperties = x_2.d_2(
                        uri, null, null, Collections.emptyList(), null,
                        Collections.emptyList(), null, null)
                    val mediaItem = x_2(
                        uri.toString(), x_2.b_2(0L, Long.MIN_VALUE, false, false, false),
                        playbackProperties, y_2())
                    val drmSessionManager = q_2.a(mediaItem)
                    xl.y_2(
                        mediaItem, dataSourceFactory, extractorsFactory, drmSessionManager,
                        loadErrorHandlingPolicy)
                }
                else -> {
                    // Any type outside 0 to 3 stops preparation with an exception before the
                    // player is touched.
                    throw IllegalStateException("Unsupported type: " + type)
                }
            }
        exoPlayer.Q()
        val mediaItems = Collections.singletonList<xl.a_2>(mediasrc)
        exoPlayer.Q()
        // The list holds exactly one source, starting at index 0, and resetting position is
        // disabled.
        exoPlayer.c.O(mediaItems, 0, false)
        exoPlayer.k()
        // Called with false, so the prepared item is not played until something else starts it.
        exoPlayer.o(false)
    }

    /**
     * After this call the player must not be used again; a new one has to be created via
     * createPlayer.
     */
    fun release() {
        // Release the player.
        exoPlayer.w()
        exoPlayer.Q()
        exoPlayer.m.a()
        val streamVolumeManager = exoPlayer.o
        val receiver = streamVolumeManager.e
        // The receiver is unregistered only once; it is nulled afterwards so a second pass skips
        // it.
        if (receiver != null) {
            try {
                streamVolumeManager.a.unregisterReceiver(receiver)
            } catch (e: RuntimeException) {
                rp.b_2.n2(
                    "StreamVolumeManager", "Error unregistering stream volume receiver", e)
            }
            streamVolumeManager.e = null
        }
        val wifiLockManager = exoPlayer.n
        wifiLockManager.c = null
        wifiLockManager.a()
        val mediaPeriodQueue = exoPlayer.c

        val registeredModules = synchronized(u_2::class.java) { u_2.c }
        Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(mediaPeriodQueue)) + " [" + "ExoPlayerLib/2.12.3" + "] [" + w_2.e + "] [" + registeredModules + "]")
        val internalPlayer = mediaPeriodQueue.g
        // Sends the release message to the playback thread and blocks until it reports released,
        // unless already released or the thread is dead.
        val released = synchronized(internalPlayer) {
            if (!internalPlayer.Q && internalPlayer.B.isAlive) {
                internalPlayer.A.k(7)
                // wait until the playback thread reports that it has released
                var interrupted = false
                synchronized(internalPlayer) {
                    while (!internalPlayer.Q) {
                        try {
                            (internalPlayer as java.lang.Object).wait()
                        } catch (e: InterruptedException) {
                            interrupted = true
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupt flag that the wait swallowed.
                        Thread.currentThread().interrupt()
                    }
                }
                internalPlayer.Q
            } else {
                true
            }
        }
        // If the playback thread never confirmed release, an error state is reported instead.
        if (!released) {
            mediaPeriodQueue.M(v4.b_2(3))
        }
        // Drops any pending callbacks so none run against the released player.
        mediaPeriodQueue.e.removeCallbacksAndMessages(null)
        val analyticsCollector = mediaPeriodQueue.o
        analyticsCollector?.let { mediaPeriodQueue.q.a(it) }
        mediaPeriodQueue.y = mediaPeriodQueue.y.g(1)
        mediaPeriodQueue.y = mediaPeriodQueue.y.a(mediaPeriodQueue.y.b)
        mediaPeriodQueue.y.n = mediaPeriodQueue.y.p
        mediaPeriodQueue.y.o = 0L
        exoPlayer.K()
        val surface = exoPlayer.r
        // The surface is released only when the flag exoPlayer.s is set; the reference is cleared
        // either way.
        surface?.let {
            if (exoPlayer.s) {
                surface.release()
            }
            exoPlayer.r = null
        }
        exoPlayer.C = Collections.emptyList()
    }
}
