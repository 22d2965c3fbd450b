/*
 * Provides either a configured OkHttpClient or an AttendanceApiManager, and the constructor that
 * was used decides which. The constructor taking a NetworkModule sets kind 0, the client path. The
 * one taking four providers sets kind 1, the manager path. get pulls every dependency from the
 * stored providers on each call, so each call builds a new object.
 */
package app.di.factory

import android.content.Context
import app.network.ApiInterceptor
import app.network.ConnectivityInterceptor
import app.network.ConnectivityInterceptorProvider
import app.secure.storage.GartaTixStore
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.attendance.AttendanceService
import javax.inject.Provider
import modules.NetworkModule
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class HttpClientProvider : Provider<Any> {
    /**
     * A value of 0 builds the HTTP client, and any other value builds the attendance manager.
     */
    @JvmField val kind: Int
    @JvmField val providerArg: Provider<*>
    @JvmField val providerArg1: Provider<*>
    @JvmField val providerArg2: Provider<*>
    /**
     * Holds a NetworkModule for kind 0, but a Provider yielding a Context for kind 1.
     */
    @JvmField val module: Any?

    constructor(providerArg: Provider<*>, providerArg1: Provider<*>, providerArg2: Provider<*>, module: Provider<*>) {
        // For kind 1 the providers supply, in order, an AttendanceService, a LogoutManager, a
        // GartaTixStore and a Context.
        kind = 1
        this.providerArg = providerArg
        this.providerArg1 = providerArg1
        this.providerArg2 = providerArg2
        this.module = module
    }

    constructor(module: NetworkModule?, providerArg: Provider<*>, providerArg1: Provider<*>, providerArg2: ConnectivityInterceptorProvider) {
        // For kind 0 the three providers after the module supply a Cache, an ApiInterceptor and a
        // ConnectivityInterceptor.
        kind = 0
        this.module = module
        this.providerArg = providerArg
        this.providerArg1 = providerArg1
        this.providerArg2 = providerArg2
    }

     override fun get(): Any {
        when(kind) {
            0 -> {
                module as NetworkModule
                val cache = providerArg.get() as Cache
                val headerInterceptor = providerArg1.get() as ApiInterceptor
                val networkConnectionInterceptor = providerArg2.get() as ConnectivityInterceptor
                // The connectivity interceptor is added first, so it runs before the header
                // interceptor on every request.
                val builder = OkHttpClient.Builder().addInterceptor(networkConnectionInterceptor).addInterceptor(headerInterceptor)
                val interceptor = HttpLoggingInterceptor()
                // With level NONE the logging interceptor logs nothing, although it stays in the
                // network chain.
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                val builder1 = builder.addNetworkInterceptor(interceptor)
                val unit = TimeUnit.SECONDS
                // Connect, read and write each time out after 120 seconds, and the cache from
                // providerArg is attached.
                val client = builder1.connectTimeout(120L, unit).readTimeout(120L, unit)
                    .writeTimeout(120L, unit).retryOnConnectionFailure(true).cache(cache).build()
                if (client == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                return client
            }
            else -> {
                val service = providerArg.get() as AttendanceService
                val logoutManager = providerArg1.get() as LogoutManager
                val store = providerArg2.get() as GartaTixStore
                // For this kind, module is unwrapped as a Provider, and the Context comes from it.
                val ctx = (module as Provider<*>).get() as Context
                return AttendanceApiManager(service, logoutManager, store, ctx)
            }
        }
    }

}
