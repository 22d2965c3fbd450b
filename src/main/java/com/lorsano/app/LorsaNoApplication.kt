/*
 * Application class that sets up process-wide services once, in onCreate. It registers lifecycle
 * observers, starts Firebase and subscribes to a messaging topic, then builds the dependency graph
 * and injects itself. After that it installs a fresh preference store, sets a default font for
 * inflated views, sets up time zone rules once per process and installs a crash handler that is
 * given the previous one. Every companion accessor and GraphHolder reads the same lateinit graph
 * field, so any of them used before onCreate assigns it throws
 * UninitializedPropertyAccessException.
 */
package com.lorsano.app

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import logging.ErrorLog
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.standalone.R
import com.google.firebase.messaging.FirebaseMessaging
import fs.ZoneInitFlag
import fs.ZoneInitializer
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import security.SecurityConfig as UrlModule
import androidx.multidex.MultiDex
import org.threeten.bp.zone.ZoneRulesInitializer
import modules.NetworkModule as ApiCallsConfigModule
import com.google.firebase.FirebaseApp
import rt.PreferenceContext
import rt.PreferenceStore
import rt.PreferenceStoreImpl
import app.click.AppActivityLifecycleCallbacks
import app.click.BuildConfig
import app.click.CrashHandler
import app.di.component.AppComponent
import app.di.component.AppComponent as DaggerAppComponent

class LorsaNoApplication : Application() {

    val appLifecycleEventObserver by lazy {
        AppLifecycleEventObserver()
    }

    val appActivityLifecycleCallbacks by lazy {
        AppActivityLifecycleCallbacks()
    }

    companion object {
        /**
         * The property getter would otherwise compile to getGraph, which clashes with the function
         * below. Renaming it, getGraph and getAppComponent gives each accessor a distinct JVM
         * signature.
         */
        @get:JvmName("graphValue")
        lateinit var graph: AppComponent

        val appComponent: AppComponent get() = graph
        val component: AppComponent get() = graph
        val applicationGraph: AppComponent get() = graph
        val daggerComponent: AppComponent get() = graph

        fun graph(): AppComponent = graph
        fun component(): AppComponent = graph
        /**
         * The Kotlin name getGraph would match the property getter's default JVM name, so it is
         * exported as graphOf.
         */
        @JvmName("graphOf")
        fun getGraph(): AppComponent = graph
        /**
         * The appComponent property already compiles to getAppComponent, so this function needs
         * its own JVM name.
         */
        @JvmName("appComponentOf")
        fun getAppComponent(): AppComponent = graph
    }

    object GraphHolder {
        fun getGraph(): AppComponent = graph
    }

    override fun onCreate() {
        super.onCreate()
        // The process-level owner sends app-wide foreground and background events, not
        // per-activity ones.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleEventObserver)
        registerActivityLifecycleCallbacks(appActivityLifecycleCallbacks)
        FirebaseApp.initializeApp(this)
        // Only success is logged; with no failure listener, a failed subscription leaves no log
        // entry.
        FirebaseMessaging.getInstance().subscribeToTopic("firebase-data-messages").addOnSuccessListener {
            ErrorLog.logger.log("Subscribed to data messages topic")
        }
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            ErrorLog.logger.log("Firebase token received")
        }
        // The graph must exist before inject on the next line and before any code reads the
        // companion accessors.
        graph = DaggerAppComponent(
            AppModule(this),
            UrlModule(),
            ApiCallsConfigModule()
        )
        graph.inject(this)

        // The store is reset before the new instance is set
        PreferenceStore.instance = null
        PreferenceStore.instance = PreferenceStoreImpl(PreferenceContext(this))

        // Every view inflated through ViewPump gets this default font unless it sets the fontPath
        // attribute itself.
        ViewPump.init(
            ViewPump.builder().addInterceptor(
                CalligraphyInterceptor(
                    CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/roboto/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
                )
            ).build()
        )

        // Time zone rules are set up only once per process
        if (!ZoneInitFlag.initialized.getAndSet(true)) {
            // getAndSet(true) returns false only to the first caller, so a second onCreate in the
            // same process skips this.
            ZoneRulesInitializer.setInitializer(ZoneInitializer(this))
        }

        // The current handler is read before it is replaced, so CrashHandler receives whatever
        // handler was installed before it.
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(oldHandler))
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before onCreate, so classes from secondary dex files can load by
        // the time onCreate starts.
        if (BuildConfig.MULTIDEX_ENABLED) {
            MultiDex.install(this)
        }
    }

    override fun onTrimMemory(level: Int) {
        // ErrorLog.logger is touched only when loggerCount reports at least one registered logger.
        if (ErrorLog.loggerCount() > 0) {
            ErrorLog.logger.log("trim memory: level=$level")
        }
        super.onTrimMemory(level)
        // System.gc only asks for a collection, and the runtime may ignore the request.
        System.gc()
    }
}
