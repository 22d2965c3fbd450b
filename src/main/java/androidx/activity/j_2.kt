/*
 * Exposes the package's helpers as static methods on one object, so Java can call j_2.name(...);
 * each forwards unchanged. The tour helpers differ only in what they pass on. L keeps the caller's
 * title and alert choice. M posts silently with the app name as title. N posts with sound and
 * vibration. T returns a mutated copy of the marker drawable, so other users of it keep full
 * alpha. The copy has alpha 255 when current and 128 otherwise, or is null if the drawable cannot
 * be loaded.
 */
package androidx.activity

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.os.Parcelable
import retrofit2.Response

/** Static forms of the response checks and message helpers in this package. */
object j_2 {
    /** 400 */
    @JvmStatic fun c0(response: Response<*>): Boolean = response.c0()
    /** 403 */
    @JvmStatic fun d0(response: Response<*>): Boolean = response.d0()
    /** 404 */
    @JvmStatic fun g0(response: Response<*>): Boolean = response.g0()
    /** any 2xx */
    @JvmStatic fun h0(response: Response<*>): Boolean = response.h0()
    /** 200 */
    @JvmStatic fun i0(response: Response<*>): Boolean = response.i0()
    /** 201 */
    @JvmStatic fun j0(response: Response<*>): Boolean = response.j0()
    /** 204 */
    @JvmStatic fun k0(response: Response<*>): Boolean = response.k0()
    /** 401 */
    @JvmStatic fun o0(response: Response<*>): Boolean = response.o0()

    @JvmStatic fun S0(activity: Activity, message: String) = activity.S0(message)
    @JvmStatic fun Z0(context: Context, @StringRes message: Int) = context.Z0(message)
    /**
     * JvmOverloads generates Java overloads that drop trailing defaults from the end, e.g.
     * U0(activity, message) and U0(activity, message, duration).
     */
    @JvmStatic @JvmOverloads
    fun U0(activity: Activity, message: String, duration: Long = 0L, host: View? = null, defaults: Int = 0) =
        activity.U0(message, duration, host, defaults)
    @JvmStatic @JvmOverloads
    fun h1(activity: Activity, message: String, duration: Long = 0L, host: View? = null, defaults: Int = 0) =
        activity.h1(message, duration, host, defaults)
    @JvmStatic @JvmOverloads
    fun b1(activity: Activity, message: String, tag: Any? = null, @DrawableRes icon: Int = 0, defaults: Int = 0) =
        activity.b1(message, tag, icon, defaults)
    /**
     * Each of these shows a fixed long toast and needs only a context.
     */
    @JvmStatic fun f1(context: Context) = context.f1()
    @JvmStatic fun d1(context: Context) = context.d1()
    @JvmStatic fun e1(context: Context) = context.e1()
    @JvmStatic fun Q0(activity: Activity, error: Throwable) = activity.Q0(error)
    /**
     * Same result as Q0, since P0 forwards to it.
     */
    @JvmStatic fun P0(activity: Activity, error: Throwable) = activity.P0(error)
    @JvmStatic fun W0(activity: Activity, message: String) = activity.W0(message)
    @JvmStatic fun X0(context: Context, @StringRes message: Int) = context.X0(message)
    @JvmStatic fun T0(activity: Activity, @StringRes message: Int) = activity.T0(message)
    /**
     * Without text the id is 0, which leaves the dialog with a title and no message body.
     */
    @JvmStatic @JvmOverloads
    fun L0(activity: Activity, @StringRes title: Int, @StringRes text: Int = 0, defaults: Int = 0) =
        activity.L0(title, text, defaults)
    @JvmStatic fun K0(activity: Activity, @StringRes title: Int, @StringRes text: Int, host: View?) =
        activity.K0(title, text, host)
    @JvmStatic fun J0(activity: Activity) = activity.J0()
    /**
     * Returns false when no network is active.
     */
    @JvmStatic fun m0(context: Context): Boolean = context.m0()
    @JvmStatic fun M0(activity: Activity) = activity.M0()

    /** Security-tour error: [title] (blank = app name), [alert] = sound and vibration. */
    @JvmStatic fun L(context: Context, title: String, message: String, tourDetail: Parcelable?, alert: Boolean) =
        context.showTourMessage(title, message, tourDetail, alert)
    /** Security-tour confirmation (checkpoint visited, tour finished). */
    @JvmStatic fun M(context: Context, message: String, tourDetail: Parcelable?) =
        context.showTourMessage("", message, tourDetail, false)
    /** Security-tour warning (visit not saved, tour can not finish). */
    @JvmStatic fun N(context: Context, message: String, tourDetail: Parcelable?) =
        context.showTourMessage("", message, tourDetail, true)
    /** A map marker's icon for a unit of [type]; half transparent when its location is not current. */
    @JvmStatic fun T(context: Context, type: com.lorsano.app.services.persons.model.MapUnitType, isActual: Boolean) =
        androidx.core.content.ContextCompat.getDrawable(context, com.lorsano.app.standalone.R.drawable.map8_marker)
            ?.mutate()?.apply { alpha = if (isActual) 255 else 128 }
}
