/*
 * Gathers several single-method callbacks in one class. apply, parse and create read the fixed
 * dispatchId to pick a branch, and the other methods ignore it. The only shared state touched is
 * the process-wide VersionRegistrar instance set in create.
 */
package app.click

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import bo.Continuation
import bo.OnCompleteListener
import bo.Task
import logging.ErrorLog
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import cr.LibraryVersion
import cr.LibraryVersionComponent
import cr.UserAgentPublisher
import cr.VersionRegistrar
import eq.BinaryImage
import eq.Report
import fq.ReportJsonTransform
import mw.Toggleable
import pw.Notifier
import sm.Consumer
import tk.EventStore
import app.navigation.centralmap.QueryCallbacks
import wp.ComponentContainer
import wp.ComponentFactory
import wp.Qualified

/** Shared callback implementation; [dispatchId] selects which behaviour a method runs. */
class TaskCallbacks(val dispatchId: Int) : OnCompleteListener<Any?>, PermissionRequestErrorListener,
    EventStore.Function<Any?, Any?>, Consumer<Any?>, LibraryVersionComponent.VersionExtractor<Context>,
    ReportJsonTransform.ObjectParser<Any?>, Continuation<Any?, Any?>, Notifier.Callback, ComponentFactory<Any?> {

    override fun accept(o: Any?) {
        (o as Toggleable).setEnabled(true)
    }

    /**
     * Id 2 lists transport contexts and id 3 always throws. Any other id advances a Cursor and
     * returns, as a Boolean, whether a next row existed.
     */
    override fun apply(input: Any?): Any? {
        return when (dispatchId) {
            2 -> {
                val database = input as SQLiteDatabase
                // The join keeps only contexts that have at least one event, and DISTINCT
                // collapses a context with, say, 3 events into a single row.
                EventStore.tryWithCursor(
                    database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        emptyArray<String>()
                    ),
                    QueryCallbacks(2)
                ) as List<*>
            }
            3 -> {
                val cause = input as Throwable
                // The Throwable is kept as the cause so the original failure stays in the stack
                // trace; this branch never returns.
                throw SynchronizationException("Timed out while trying to acquire the lock.", cause)
            }
            else -> (input as Cursor).moveToNext()
        }
    }

    override fun parse(reader: JsonReader): Any? {
        return when (dispatchId) {
            7 -> ReportJsonTransform.parseEntry(reader)
            else -> {
                val builder = BinaryImage.Builder()
                reader.beginObject()
                // Keys may come in any order and unknown ones are skipped; an absent key leaves
                // that builder field untouched.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> {
                            val name = reader.nextString() ?: throw NullPointerException("Null name")
                            builder.name = name
                        }
                        "size" -> builder.size = reader.nextLong()
                        "uuid" -> {
                            // The decoded bytes are read as a Report.UTF_8 string, so the builder
                            // gets text, not raw bytes.
                            val bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP)
                            builder.uuid = String(bytes, Report.UTF_8)
                        }
                        "baseAddress" -> builder.baseAddress = reader.nextLong()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                builder.build()
            }
        }
    }

    /**
     * Ignores the task entirely, including any failure, and yields 403 as the continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    /**
     * Logs the exception or the token only when ErrorLog.treeCount() is above 0; the token is read
     * from task.result either way.
     */
    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) {
            if (ErrorLog.treeCount() > 0) {
                ErrorLog.ROOT.error(null, "FirebaseMessaging getInstanceId failed: " + task.exception)
            }
        } else {
            val token = task.result as String?
            if (ErrorLog.treeCount() > 0) {
                ErrorLog.ROOT.info("Firebase Token on startup: " + token)
            }
        }
    }

    /**
     * Mirrors the minSdkVersion extractor but reports targetSdkVersion; a null applicationInfo
     * gives an empty string.
     */
    override fun extract(context: Context): String {
        val applicationInfo = context.applicationInfo
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    /**
     * Id 0 returns the shared UiExecutor.INSTANCE and id 1 passes the container to
     * FirebaseInstallationsRegistrar. Other ids pair every unqualified LibraryVersion with the
     * registrar.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (dispatchId) {
            0 -> UiExecutor.INSTANCE
            1 -> FirebaseInstallationsRegistrar.a(container)
            else -> {
                val versions = container.setOf(Qualified.unqualified(LibraryVersion::class.java))
                // lazily created shared registrar, double-checked under the class lock
                var registrar = VersionRegistrar.instance
                if (registrar == null) {
                    synchronized(VersionRegistrar::class.java) {
                        // Reading instance again inside the lock lets a thread that waited see the
                        // registrar another thread just stored, so this path never creates a
                        // second one.
                        registrar = VersionRegistrar.instance
                        if (registrar == null) {
                            registrar = VersionRegistrar()
                            VersionRegistrar.instance = registrar
                        }
                    }
                }
                UserAgentPublisher(versions, registrar)
            }
        }
    }

    override fun onError(error: DexterError) {
        if (ErrorLog.treeCount() > 0) {
            ErrorLog.ROOT.error(null, error.toString())
        }
    }
}
