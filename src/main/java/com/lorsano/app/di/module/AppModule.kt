/*
 * Supplies coroutine dispatchers for injection: a background dispatcher, and a bundle pairing it
 * with the IO and main dispatchers.
 */
package com.lorsano.app.di.module

import android.app.Application
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class AppModule(val application: Application) {

    @Provides
    fun providesCorutineDispatcher(): CoroutineDispatcher {
        // The lazy local is read straight away on return, so each call yields Dispatchers.Default.
        val backgroundPool by lazy { Dispatchers.Default }
        return backgroundPool
    }

    @Provides
    fun provideDispatchers(dispatcher: CoroutineDispatcher): AppCoroutineDispatchers =
        AppCoroutineDispatchers(dispatcher, Dispatchers.IO, Dispatchers.IO, Dispatchers.Main)

    data class AppCoroutineDispatchers(
        val database: CoroutineDispatcher,
        val disk: CoroutineDispatcher,
        val network: CoroutineDispatcher,
        val main: CoroutineDispatcher
    ) {
        /** The IO dispatcher under the name most callers use (the same as [network]). */
        val io: CoroutineDispatcher get() = network
    }
}
