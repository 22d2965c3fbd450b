/*
 * OkHttp interceptor that adds default headers to requests lacking an Authorization header. It
 * turns any exception from the rest of the chain into a synthetic 400 response. Callers thus
 * always receive a Response rather than an exception, with a localized message in both the status
 * message and the body.
 */
package app.network

import android.content.Context
import app.secure.storage.GartaTixStore
import app.util.HashHelper
import com.lorsano.app.standalone.R
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException

class ApiInterceptor(val context: Context, val secureDataSource: GartaTixStore) :
    Interceptor {

    /**
     * Replaces rather than appends each header. The token comes from
     * secureDataSource.getSiteName(), and the language comes from the default locale at call time,
     * for example de for German.
     */
    fun addHeaders(request: Request): Request {
        return request.newBuilder()
            .header("Authorization", "Token ${secureDataSource.getSiteName()}")
            .header("Content-Type", "application/json")
            .header("Platform", "android")
            .header("App-Version", "2025.34.0")
            .header(
                "Accept-Language",
                Locale.getDefault().language
            )
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        try {
            // A request that already carries Authorization is sent as is, so none of the other
            // default headers are added to it either.
            val response = if (request.headers.values("Authorization").isEmpty()) {
                chain.proceed(addHeaders(request))
            } else {
                chain.proceed(request)
            }

            return response
        } catch (e: Exception) {
            // Failures are turned into a 400 response that carries a readable message
            var message = HashHelper.concatThreeStrings(
                context.getString(R.string.dialog_request_failed_offline_title),
                " ",
                context.getString(R.string.dialog_request_failed_offline_text)
            )

            // Timeouts and unknown hosts are IOException subclasses, so their branch must stay
            // above IOException to keep the offline text. Other IOExceptions get the unreachable
            // text, and anything else uses the exception's message, or an empty string when it has
            // none.
            message = when (e) {
                is SocketTimeoutException,
                is UnknownHostException,
                is ConnectionShutdownException
                -> message

                is IOException -> {
                    context.getString(R.string.dialog_server_unreachable_text)
                }

                is IllegalStateException -> {
                    e.localizedMessage.orEmpty()
                }

                else -> {
                    e.localizedMessage.orEmpty()
                }
            }

            // The message is set both as the HTTP status message and inside the body text.
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .message(message)
                .body("{ detail: '$message' }".toResponseBody(null))
                .build()
        }
    }


}
