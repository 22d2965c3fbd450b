/*
 * Builds one of two objects from the Application that providerArg yields. Kind 0 returns a fused
 * location provider client, and any other kind returns an OkHttp disk cache.
 */
package app.di.factory

import android.app.Application
import com.lorsano.app.di.module.AppModule
import javax.inject.Provider
import com.google.android.gms.location.LocationServices
import modules.NetworkModule
import okhttp3.Cache
import java.io.File

class CacheProvider(@JvmField val module: Any?, @JvmField val providerArg: Provider<*>, @JvmField val kind: Int) : Provider<Any> {

     override fun get(): Any {
        when(kind) {
            0 -> {
                module as AppModule
                val application = providerArg.get() as Application
                val locationApi = LocationServices.API
                return LocationServices.getFusedLocationProviderClient(application)
            }
            else -> {
                module as NetworkModule
                val application = providerArg.get() as Application
                // The cache sits in an okhttp folder inside the app cache directory and is capped
                // at 200 × 1024 × 1024 = 209,715,200 bytes.
                return Cache(
                    File(application.cacheDir, "okhttp"),
                    200L * 1024L * 1024L
                )
            }
        }
    }

}
