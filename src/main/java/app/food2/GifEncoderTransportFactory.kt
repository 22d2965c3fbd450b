/*
 * Implements three interfaces on one class. One builds a Sentry transport from the options. The
 * other two take a GIF drawable's raw data and either write it to a file or copy it into a byte
 * array, with SOURCE as the encode strategy.
 */
package app.food2

import android.util.Log
import com.bumptech.glide.load.EncodeStrategy
import io.sentry.SentryOptions
import java.io.File
import java.io.IOException
import java.nio.Buffer
import xl.c0_2

class GifEncoderTransportFactory : si.f_2<fj.c_2>, gj.c_2<fj.c_2, ByteArray>, io.sentry.d0_2 {

    override fun a(options: SentryOptions, requestDetails: u3.a_2): ow.f_2 {
        // The transport is built from the options, their transport gate and the request details.
        return ow.b_2(options, ow.k_2(options), options.transportGate, requestDetails)
    }

    // Writes the raw GIF bytes of the drawable to the file
    override fun b(data: ui.l_2<fj.c_2>, file: File, options: si.d_2): Boolean {
        val drawable = data.get()
        // The try is an expression: it gives true once the write completes and false after an
        // IOException, while any other exception propagates.
        return try {
            // Writes a read-only view of the data, so the source buffer's position is not moved.
            oj.a_2.b(drawable.u.a.a.data.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // Logs only when the tag allows warnings; failure is reported to the caller by
            // returning false.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    // Converts the drawable's GIF data into a byte array, reusing the backing array when it covers the whole buffer
    override fun e(resource: ui.l_2<fj.c_2>, options: si.d_2): ui.l_2<ByteArray> {
        // The read-only view has its own position and limit, so the copy below leaves the
        // drawable's buffer as it was.
        val buffer = resource.get().u.a.a.data.asReadOnlyBuffer()
        // asReadOnlyBuffer always gives a read-only buffer, so this check is false and safeArray
        // is always null.
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            oj.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
            bytes = buffer.array()
        } else {
            // Copies the bytes from index 0 up to limit into a new array; a 10 byte buffer gives
            // 10 bytes.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return cj.b_2(bytes)
    }

    override fun h(options: si.d_2): EncodeStrategy {
        // Caches the source data unchanged rather than a re-encoded form.
        return EncodeStrategy.SOURCE
    }

    companion object {
        /**
         * Starts null and is exposed to Java callers as a plain static field.
         */
        @JvmField
        var instance: GifEncoderTransportFactory? = null

        @JvmStatic
        fun of(vararg parts: c0_2): xl.f_2 {
            // Passes 0 ahead of the given parts.
            return xl.f_2(0, *parts)
        }
    }
}
