/*
 * Assembles a Retrofit instance from three providers: Gson for the converter, ServerApi for the
 * base URL, and OkHttpClient for transport. Each get call builds a new Retrofit.
 */
package app.di.factory

import app.network.ServerApi
import com.google.gson.Gson
import javax.inject.Provider
import modules.NetworkModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(@JvmField val module: NetworkModule, @JvmField val providerArg: Provider<Gson>, @JvmField val providerArg1: Provider<ServerApi>, @JvmField val providerArg2: Provider<OkHttpClient>) : Provider<Any> {

     override fun get(): Any {
        val gson = providerArg.get()
        val server = providerArg1.get()
        val client = providerArg2.get()
        // Bodies are converted with the given Gson, and the coroutine call adapter factory lets
        // service methods return Deferred results.
        val retrofit = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory()).baseUrl(server.baseUrl())
            .client(client).build()
        return retrofit
    }

}
