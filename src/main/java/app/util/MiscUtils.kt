/*
 * Gathers small static helpers and three callback implementations. The helpers build strings with
 * StringBuilder, combine hash values, rescale floats, and forward calls to composer and writer
 * objects. As an ExoMediaDrm provider it returns a framework DRM instance or a dummy fallback. As
 * a marker overlay callback it closes info windows and then activates the overlay. As a component
 * factory it returns a scheduled executor.
 */
package app.util

import android.media.UnsupportedSchemeException
import android.util.Log
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import hashing.LongHash
import infowindow.InfoWindow
import io.sentry.j0_2
import io.sentry.v_2
import java.io.IOException
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Intrinsics
import org.osmdroid.views.MapView
import overlay.BaseMarkerOverlay
import runtime.Composer
import runtime.ContentArgument
import ui.Element

class MiscUtils :
    ExoMediaDrm.Provider,
    BaseMarkerOverlay.Callback,
    ComponentFactory {

    companion object {
        @JvmStatic
        fun Number.validateAndApply(element: Element?, paramName: String?, composer: Composer, key: Int) {
            this.toInt()
            // Throws if element is null, naming paramName in the error, and only then starts a
            // composer group under key.
            Intrinsics.checkNotNullParameter(element, paramName)
            composer.startGroup(key)
        }

        @JvmStatic
        fun newStringBuilder(a: String, b: Int, c: String?): StringBuilder { return StringBuilder(a).append(b).append(c) }

        @JvmStatic
        fun appendStrings(sb: StringBuilder, a: String?, b: String?): String { return sb.append(a).append(b).toString() }

        @JvmStatic
        fun scaleAndOffset(x: Float, oldMin: Float, scale: Float, offset: Float): Float {
            // Maps x linearly. With oldMin 10, scale 2 and offset 5, x = 13 gives (13 − 10) × 2 +
            // 5 = 11.
            return (x - oldMin) * scale + offset
        }

        @JvmStatic
        fun concatChar(a: String, c: Char): String { return StringBuilder(a).append(c).toString() }

        @JvmStatic
        fun hashMillisCombine(term: Long, startHash: Int, offset: Int): Int {
            // Adds startHash to the value LongHash gives for term, then multiplies by offset. A
            // hash of 7, startHash 3 and offset 31 give (7 + 3) × 31 = 310, and Int overflow wraps
            // around.
            return (LongHash.of(term) + startHash) * offset
        }

        @JvmStatic
        fun appendFloatChar(sb: StringBuilder, a: Float, c: Char): String { return sb.append(a).append(c).toString() }

        @JvmStatic
        fun renderComposableLambda(
            changed: Int,
            content: ComposableLambdaImpl,
            initial: ContentArgument?,
            composer: ComposerImpl,
            flags: Int,
            mask: Int
        ) {
            // Calls content with the initial argument, the composer and changed, then passes flags
            // and then mask to the composer, in that order.
            content.G(initial, composer, changed)
            composer.c(flags)
            composer.c(mask)
        }

        @JvmStatic
        fun concatTemporalField(a: String, b: org.threeten.bp.temporal.f_2?): String { return StringBuilder(a).append(b).toString() }

        /**
         * Any null part appears as the text null in the result.
         */
        @JvmStatic
        fun concatThreeStrings(a: String?, b: String?, c: String?): String { return a + b + c }

        @JvmStatic
        fun logWarning(prefix: String, message: String?, logTag: String?) {
            // The prefix goes directly in front of the message, and the result is logged at
            // warning level under logTag.
            android.util.Log.w(logTag, prefix + message)
        }

        @JvmStatic
        fun concatStrings(a: String, b: String?): String { return StringBuilder(a).append(b).toString() }

        @JvmStatic
        fun hashCalendarCombine(stamp: Calendar, startHash: Int, offset: Int): Int {
            // Same combination as hashMillisCombine, but seeded by the calendar's hashCode, which
            // depends on its time and settings.
            return (stamp.hashCode() + startHash) * offset
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeMapValue(
            map: Map<String?, Any?>,
            key: String?,
            writer: j0_2,
            propertyName: String?,
            logger: v_2?
        ) {
            // A missing key and a stored null both leave mapValue null. The writer still receives
            // propertyName, and then logger and that value.
            val mapValue = map[key]
            writer.L(propertyName)
            writer.O(logger, mapValue)
        }

        @JvmStatic
        fun concatIntString(a: String, b: Int, c: String?): String { return StringBuilder(a).append(b).append(c).toString() }

        @JvmStatic
        fun hashLongCombine(term: Long, startHash: Int, offset: Int): Int {
            // Long.hashCode XORs the high and low 32 bits, so 2^32 + 1 hashes to 1 xor 1 = 0
            // before startHash is added.
            return (term.hashCode() + startHash) * offset
        }
    }

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        // Any failure to create FrameworkMediaDrm is wrapped in UnsupportedDrmException. The outer
        // catch logs it and returns a DummyExoMediaDrm, so an unsupported uuid gives a dummy
        // instead of an exception.
        try {
            try {
                return FrameworkMediaDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(e)
            }
        } catch (e: UnsupportedDrmException) {
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            return DummyExoMediaDrm()
        }
    }

    override fun call(overlay: BaseMarkerOverlay?, mapView: MapView?) {
        // Every info window on the map view is closed first, and a null overlay is then skipped.
        InfoWindow.closeAll(mapView)
        overlay?.activate()
    }

    override fun create(container: ComponentContainer?): Any? {
        // Ignores container and returns the value held by ExecutorsRegistrar.a, cast to a nullable
        // ScheduledExecutorService.
        return ExecutorsRegistrar.a.get() as ScheduledExecutorService?
    }
}
