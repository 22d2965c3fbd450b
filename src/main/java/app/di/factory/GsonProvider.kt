/*
 * Returns the AppModule's application for kind 0, and otherwise a new Gson configured for the
 * network layer.
 */
package app.di.factory

import com.lorsano.app.di.module.AppModule
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import javax.inject.Provider
import modules.NetworkModule

class GsonProvider(@JvmField val kind: Int, @JvmField val module: Any?) : Provider<Any> {

     override fun get(): Any {
        when(kind) {
            // A null application is turned into a NullPointerException here and is never returned.
            0 -> return (module as AppModule).application
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            else -> {
                module as NetworkModule

                val builder = GsonBuilder()
                // Field names are mapped to lower case with underscores, so a field userName is
                // read and written as user_name. serializeNulls keeps null fields in the output.
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                builder.serializeNulls()

                val gson = builder.create()


                return gson
            }
        }

    }

}
