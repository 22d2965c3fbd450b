/*
 * Provides one of two objects chosen by kind: kind 0 returns the application context taken from an
 * AppModule, and every other kind returns a newly built DefaultServer.
 */
package app.di.factory

import app.network.DefaultServer
import com.lorsano.app.di.module.AppModule
import javax.inject.Provider
import modules.NetworkModule

class AppProvider(@JvmField val kind: Int, @JvmField val module: Any?) : Provider<Any> {

     override fun get(): Any {
        when(kind) {
            0 -> return (module as AppModule).application.applicationContext
            else -> {
                module as NetworkModule

                return DefaultServer()
            }
        }

    }

}
