/*
 * Runs one of several deferred actions chosen by kind, using first and second as that action's two
 * arguments. Each branch casts them to the types it expects, so a mismatched pair throws
 * ClassCastException when run. Kind 0 schedules a kind-0 UiActionTask on the main looper after a
 * delay. Kind 1 maps a speaker error to a message and then notifies the fragment. Kind 2 delivers
 * a player message and marks it processed even on failure. Any kind outside 0 to 4 runs a Runnable
 * and settles its completer.
 */
package tasks

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.profileinstaller.ProfileInstallerInitializer
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.cameras.CamerasFragment
import com.google.android.exoplayer2.ExoPlaybackException
import concurrency.TaskFuture
import decoding.DecodeStats
import java.util.Random
import kotlin.math.max
import logging.Logger
import player.InternalPlayer
import player.ToolsRecyclerViewBinding

class BackgroundTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val initializer = first as ProfileInstallerInitializer
                val context = second as Context
                // API 28 and later get an asynchronous main-looper handler from Handler28Impl;
                // older releases fall back to a plain main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                } else Handler(Looper.getMainLooper())
                // nextInt(max(1000, 1)) yields 0 to 999, so with the 5000 added below the task
                // fires 5000 to 5999 ms after posting; for example, a draw of 420 gives 5420 ms.
                val randomDelayMillis = Random().nextInt(max(1000, 1))
                handler.postDelayed(
                    UiActionTask(0, context),
                    (randomDelayMillis + 5000).toLong()
                )
            }
            1 -> {
                val error = first as Camera.Speaker.Error
                val fragment = second as CamerasFragment
                // SPEAKER_ERROR and SPEAKER_IS_BUSY each get their own message; any other error
                // value falls back to the default message.
                val messageResourceId = when (error) {
                    Camera.Speaker.Error.SPEAKER_ERROR -> R.string.speaker_connect_error_message
                    Camera.Speaker.Error.SPEAKER_IS_BUSY -> R.string.speaker_connect_error_message_busy
                    else -> R.string.speaker_default_error_message
                }
                val activity = fragment.requireActivity()
                val message = fragment.getString(messageResourceId)
                androidx.activity.j_2.S0(activity, message)
                // The fragment is notified only after the message has been passed to the activity
                // call above.
                fragment.onSpeakerError()
            }
            2 -> {
                first as InternalPlayer
                val message = second as ToolsRecyclerViewBinding
                try {
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // In finally, so the message counts as processed even when the target's
                        // handler throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // Logged, then rethrown unchecked, because run() cannot declare
                    // ExoPlaybackException.
                    throw RuntimeException(e)
                }
            }
            3 -> {
                val eventDispatcher = first as com.google.android.exoplayer2.audio.a_2.a_3
                val counters = second as DecodeStats
                eventDispatcher.b.y(counters)
            }
            4 -> {
                val event = first as com.google.android.exoplayer2.drm.b_2.a_2
                (second as com.google.android.exoplayer2.drm.b_2).x(event.a, event.b)
            }
            else -> {
                val runnable = first as Runnable
                val completer = second as TaskFuture.Completer
                // Any Exception from the runnable or from completing the future goes to the
                // completer's fail; Errors are not caught and escape run().
                try {
                    runnable.run()
                    val future = (completer as TaskFuture.DefaultCompleter).future
                    // completes the future with a null result if it is still pending
                    if (AbstractResolvableFuture.z.b(future, null, AbstractResolvableFuture.A)) {
                        AbstractResolvableFuture.k(future)
                    }
                } catch (e: Exception) {
                    (completer as TaskFuture.DefaultCompleter).fail(e)
                }
            }
        }
    }
}
