/*
 * Guards each OkHttp call with the j_2.m0(context) check: false throws UnknownHostException before
 * any network work, and true passes on a rebuilt copy of the unchanged request.
 */
package app.network

import android.content.Context
import androidx.activity.j_2
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(
    val context: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Fails fast when the device has no network connection
        if (!j_2.m0(context)) {
            throw UnknownHostException("No internet connection.")
        } else {
            return chain.proceed(chain.request().newBuilder().build())
        }
    }
}
