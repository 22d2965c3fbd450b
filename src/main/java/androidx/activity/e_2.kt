/*
 * Provides one object that serves three callbacks: it supplies a single default interceptor,
 * dismisses map popups and hides a marker overlay when the overlay is bound to a map view, and
 * returns a shared scheduled executor. Its companion holds small static helpers that concatenate
 * strings into new or caller-owned builders, forward flags to a composer, log a warning, combine a
 * list hash, or throw. The helpers share no state, but those taking a StringBuilder change the
 * caller's buffer.
 */
package androidx.activity

import android.util.Log
import androidx.compose.runtime.ComposerImpl
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ExecutorFactory
import components.TripTypeOptions
import interceptors.Interceptor
import interceptors.InterceptorFactory
import mediainterceptors.DefaultInterceptor
import org.osmdroid.views.MapView
import overlays.BaseMarkerOverlay
import popups.MapPopups
import state.ChangeListener
import state.MutableValue
import state.MutationPolicy
import state.NodeTarget
import state.SlotEditor
import values.PackedValue
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService

class e_2 :
    BaseMarkerOverlay.Listener,
    InterceptorFactory,
    ExecutorFactory {
    /**
     * Each call builds a new one-element array holding a new DefaultInterceptor.
     */
    override fun createInterceptors(): Array<Interceptor> = arrayOf<Interceptor>(DefaultInterceptor())

    override fun onViewBound(
        overlay: BaseMarkerOverlay,
        view: MapView,
    ) {
        // Every popup on the map view is closed, not only this overlay's, and then the overlay is
        // hidden.
        MapPopups.closeAll(view)
        overlay.hide()
    }

    /**
     * The timeout argument is ignored; the executor comes from ExecutorsRegistrar.c, and the cast
     * throws ClassCastException if that value is not a ScheduledExecutorService.
     */
    override fun getExecutor(
        timeout: TripTypeOptions,
    ): Any =
        ExecutorsRegistrar.c.get() as ScheduledExecutorService

    companion object {
        @JvmStatic
        fun e(
            delayMs: Long,
            block: MutationPolicy,
        ): MutableValue = j_2.r0(PackedValue(delayMs), block)

        @JvmStatic
        fun f(source: String): String = UUID.randomUUID().toString()

        /**
         * Joins the five strings in order, so ("a", "b", "c", "d", "e") gives "abcde".
         */
        @JvmStatic
        fun g(
            a: String,
            b: String,
            c: String,
            d: String,
            e: String,
        ): String = StringBuilder(a).append(b).append(c).append(d).append(e).toString()

        /**
         * Appends to the caller's buffer and returns its full content, not only the appended part:
         * a buffer holding "n=" with 5 and ";" yields "n=5;", and the buffer keeps that text.
         */
        @JvmStatic
        fun h(
            buffer: StringBuilder,
            a: Int,
            b: String,
        ): String = buffer.append(a).append(b).toString()

        @JvmStatic
        fun j(
            buffer: StringBuilder,
            a: WorkplaceDetailScreenType,
            b: String,
        ): String = buffer.append(a).append(b).toString()

        @JvmStatic
        fun k(
            buffer: StringBuilder,
            a: String,
            b: String,
            c: String,
            d: String,
        ): String = buffer.append(a).append(b).append(c).append(d).toString()

        @JvmStatic
        fun l(
            buffer: StringBuilder,
            a: List<*>,
            b: String,
        ): String = buffer.append(a).append(b).toString()

        /**
         * Returns the builder itself, not a string, so the caller can keep appending.
         */
        @JvmStatic
        fun m(
            a: String,
            b: String,
        ): StringBuilder = StringBuilder().append(a).append(b)

        @JvmStatic
        fun n(
            a: String,
            b: String,
            c: String,
            d: String,
            e: String,
        ): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

        @JvmStatic
        fun o(
            composer: ComposerImpl,
            a: Boolean,
            b: Boolean,
            c: Boolean,
            d: Boolean,
        ) {
            // The four flags reach the composer in parameter order a, b, c, d.
            composer.N(a)
            composer.N(b)
            composer.N(c)
            composer.N(d)
        }

        @JvmStatic
        fun p(
            a: NodeTarget,
            aName: String,
            b: SlotEditor,
            bName: String,
            c: ChangeListener,
            cName: String,
        ) {
            // The non-null parameter types already reject null arguments.
        }

        /**
         * extra becomes the log tag and tag is appended to message, so ("code ", 3, "Net") logs
         * "code 3" under the tag "Net".
         */
        @JvmStatic
        fun r(
            message: String,
            tag: Int,
            extra: String,
        ) {
            Log.w(extra, StringBuilder(message).append(tag).toString())
        }

        @JvmStatic
        fun s(
            buffer: StringBuilder,
            a: String,
            b: String,
            c: String,
            d: String,
        ) {
            buffer.append(a).append(b).append(c).append(d)
        }

        @JvmStatic
        fun t(
            buffer: StringBuilder,
            a: String,
            b: String,
            flag: Boolean,
            c: String,
        ) {
            // The Boolean is appended as the text true or false.
            buffer.append(a).append(b).append(flag).append(c)
        }

        /**
         * Int arithmetic wraps on overflow. An empty list hashes to 1, so offset 2 and multiplier
         * 31 give (1 + 2) * 31 = 93.
         */
        @JvmStatic
        fun d(
            list: List<Any?>,
            offset: Int,
            multiplier: Int,
        ): Int = (list.hashCode() + offset) * multiplier

        @JvmStatic
        fun q(message: Any?) {
            // message is ignored and every call throws.
            throw NullPointerException()
        }
    }
}
