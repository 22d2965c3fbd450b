/*
 * Gathers unrelated single-method callbacks in one class so one type can serve cursor reads, JSON
 * and byte encoding, JSON parsing, task results, codec ranking, version lookup, player errors and
 * configuration. Only apply and parse read dispatchId, which is fixed at construction, to choose a
 * branch; every other method acts the same for any id. No mutable state is kept between calls.
 */
package app.click

import android.content.Context
import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import ar.ProtoEncoding
import bo.OnCompleteListener
import bo.Task
import br.Message
import logging.ErrorLog
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import eq.FileEntry
import eq.Report
import fq.ReportJsonTransform
import jk.Transformer
import sm.Consumer
import sm.Util
import tk.EventStore
import uq.ConfigTarget
import uq.Configurator
import wy.Function1
import xk.BasePlayer
import xk.Player
import cr.LibraryVersionComponent
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.concurrent.TimeoutException

/** Shared callback implementation; [dispatchId] selects which behaviour a method runs. */
class MixedCallbacks(val dispatchId: Int) : OnCompleteListener<Any?>, Function1.Listener,
    EventStore.Function<Any?, Any?>, BasePlayer.ListenerInvocation, Consumer<Any?>,
    MediaCodecUtil.ScoreProvider<Any?>, LibraryVersionComponent.VersionExtractor<Context>, Configurator.Callback,
    ReportJsonTransform.ObjectParser<Any?>, Transformer<Any?, Any?> {

    /**
     * Id 2 reads a Cursor, id 10 a Report and every other id a Message; the input is cast
     * unchecked, so a mismatched type throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return when (dispatchId) {
            2 -> {
                // joins the first column's blobs of all rows into one array
                val cursor = input as Cursor
                val list = ArrayList<ByteArray>()
                // Sizes are summed in a first pass so the result is allocated only once; blobs of
                // 3 and 5 bytes give a total of 8, and the second blob is copied at offset 3. An
                // empty cursor yields an empty array.
                var total = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    list.add(blob)
                    total += blob.size
                }
                val bytes = ByteArray(total)
                var offset = 0
                for (i in 0 until list.size) {
                    val chunk = list[i]
                    System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                    offset += chunk.size
                }
                bytes
            }
            10 -> {
                val report = input as Report
                val encoder = ReportJsonTransform.JSON_ENCODER
                val writer = StringWriter()
                // An IOException is dropped and the text already written is returned; the Message
                // branch below handles it the same way.
                try {
                    encoder.encode(writer, report)
                } catch (e: IOException) {
                }
                // An explicit UTF-8 charset keeps the bytes independent of the platform default.
                writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            else -> {
                val message = input as Message
                val encoder = ProtoEncoding.ENCODER
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(message, stream)
                } catch (e: IOException) {
                }
                stream.toByteArray()
            }
        }
    }

    override fun parse(reader: JsonReader): Any? {
        return when (dispatchId) {
            8 -> {
                reader.beginObject()
                var filename: String? = null
                var contents: ByteArray? = null
                // Unknown keys are skipped, and a repeated key overwrites the earlier value.
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name != "filename") {
                        if (name != "contents") {
                            reader.skipValue()
                            continue
                        }
                        // A malformed Base64 string makes Base64.decode throw
                        // IllegalArgumentException.
                        contents = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                        if (contents == null) {
                            throw NullPointerException("Null contents")
                        }
                        continue
                    }
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                reader.endObject()
                // Missing names are collected before failing, so an object with neither key
                // reports both: "Missing required properties: filename contents".
                var missing = if (filename == null) " filename" else ""
                if (contents == null) {
                    missing = missing + " contents"
                }
                if (missing.isNotEmpty()) {
                    throw IllegalStateException("Missing required properties:" + missing)
                }
                FileEntry(filename, contents)
            }
            else -> ReportJsonTransform.parseValue(reader)
        }
    }

    /**
     * Logs the subscription outcome only when ErrorLog.treeCount() is above 0; otherwise it does
     * nothing.
     */
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            if (ErrorLog.treeCount() > 0) {
                ErrorLog.ROOT.error(null, "Subscription to topic failed")
            }
        } else if (ErrorLog.treeCount() > 0) {
            ErrorLog.ROOT.info("Subscription to topic successfull")
        }
    }

    /**
     * Example: the MTK raw decoder name scores -1 when Util.SDK_INT is 25 but 0 on 26, while any
     * name starting with OMX.google or c2.android scores 1.
     */
    override fun getScore(o: Any?): Int {
        val codecName = (o as MediaCodecInfo).name
        // software codecs first; the raw MTK decoder is avoided before API 26
        return if (!codecName.startsWith("OMX.google") && !codecName.startsWith("c2.android")) {
            if (Util.SDK_INT < 26 && codecName == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        } else {
            1
        }
    }

    /**
     * Returns minSdkVersion as decimal text, or an empty string when applicationInfo is null.
     */
    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    /**
     * Each call builds a fresh TimeoutException and error, so listeners never share an instance.
     */
    override fun invokeListener(listener: Player.EventListener) {
        val cause = TimeoutException("Player release timed out.")
        listener.onPlayerError(ExoPlaybackException(5, cause, null, -1, null, 4, 1))
    }

    override fun accept(o: Any?) {
        (o as com.google.android.exoplayer2.drm.b_2.a_2).a()
    }

    override fun configure(target: ConfigTarget) {
        // nothing to configure
    }
}
