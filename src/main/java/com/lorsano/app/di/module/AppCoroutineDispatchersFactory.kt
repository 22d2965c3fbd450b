/*
 * Each get() pulls one dispatcher from the injected provider and hands it to
 * AppModule.provideDispatchers, which uses it as the database dispatcher.
 */
package com.lorsano.app.di.module

import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class AppCoroutineDispatchersFactory(
    private val appModule: AppModule,
    private val dispatcherProvider: Provider<CoroutineDispatcher>
) : Provider<AppModule.AppCoroutineDispatchers> {

    override fun get(): AppModule.AppCoroutineDispatchers {
        val backgroundDispatcher = dispatcherProvider.get()

        return appModule.provideDispatchers(backgroundDispatcher)
    }
}
