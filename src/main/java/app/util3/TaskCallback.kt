/*
 * Routes many unrelated callback interfaces through one class: each override casts target to the
 * type that callback expects and forwards the work, so target must match the interface the caller
 * uses or the cast throws ClassCastException. kind matters only in onRefresh, which picks among
 * four fragments, and in f, which picks between two target types. The longest path is then(value):
 * it queues an operation for a topic in the subscriber's store, records a pending completion
 * source under the operation's serialized key, then starts syncing.
 */
package app.util3

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.compose.ui.platform.r_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import messaging.AppServiceConnection
import messaging.TopicOperation
import messaging.TopicsSubscriber

import tasks.Continuation
import tasks.OnCompleteListener
import tasks.SuccessContinuation
import tasks.Task
import tasks.TaskCompletionSource

import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragment
import com.lorsano.app.ui.app.profile.tools.ProfileToolsFragment
import com.lorsano.app.ui.app.workplace_detail.records.RecordsFragment
import com.lorsano.app.ui.app.workplace_detail.tools.WorkplaceToolsFragment

import io.sentry.a1_2
import io.sentry.b1_2
import io.sentry.c2_2
import io.sentry.g0_2

import java.util.ArrayDeque
import java.util.Objects

import view.ContentInfoCompat
import view.ViewCompat

import util.Consumer
import decoder.OutputBuffer
import captions.CaptionDecoder
import subtitle.SubtitleOutputBuffer
import com.google.firebase.inject.Deferred
import javax.inject.Provider
import nativecomponent.NativeComponent
import nativecomponent.NativeComponentProxy
import tracking.TransactionTracker
import callback.ConnectCallback
import callback.WritableCallback
import async.AsyncSocket
import async.BufferedDataSink
import http.SocketConnector

/**
 * Shared callback; [kind] selects the behaviour where one interface serves several
 * callers, and [target] is the object the callback works on.
 */
class TaskCallback(val kind: Int, val target: Any) :
    OnCommitContentListener,
    SwipeRefreshLayout.OnRefreshListener,
    Consumer<Any?>,
    OutputBuffer.Owner,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Void>,
    OnCompleteListener<Any?>,
    ConnectCallback,
    WritableCallback,
    g0_2.b_2,
    b1_2 {

    /**
     * Returns a used subtitle buffer to the decoder's pool, clearing it first so the next user
     * starts empty.
     */
    override fun releaseOutputBuffer(outputBuffer: OutputBuffer) {
        val decoder = this.target as CaptionDecoder
        val buffer: SubtitleOutputBuffer = outputBuffer as CaptionDecoder.CaptionOutputBuffer
        buffer.clear()
        decoder.availableOutputBuffers.add(buffer)
    }

    override fun accept(t: Any?) {
        val exception = this.target as Exception
        (t as com.google.android.exoplayer2.drm.b_2.a_2).e(exception)
    }

    /**
     * Builds an operation tagged "S" for the topic held in target; its serialized string serves
     * both as the persisted queue entry and as the key into pendingOperations.
     */
    override fun then(value: Any?): Task<Void> {
        val topic = this.target as String
        val subscriber = value as TopicsSubscriber
        val operation = TopicOperation("S", topic)

        // Persist the operation in the store's queue
        val store = subscriber.store
        // Locks the store, then the queue's internal collection, always in that order. An empty
        // serialized string, or one containing the queue's item separator, is not queued at all,
        // yet a pending result is still registered below.
        synchronized(store) {
            val queue = store.topicOperationsQueue
            val serialized = operation.serializedString
            if (!TextUtils.isEmpty(serialized) && !serialized.contains(queue.itemSeparator)) {
                synchronized(queue.internalQueue) {
                    // Work goes to the sync executor only when add returns true, and that job
                    // receives the queue itself.
                    if (queue.internalQueue.add(serialized)) {
                        queue.syncExecutor.execute(r_2(8, queue))
                    }
                }
            }
        }

        // Register a pending result that completes once the operation is synced
        val completionSource = TaskCompletionSource<Void>()
        // The map is locked while this key's list is fetched or created, so concurrent callers for
        // the same operation append to one shared list, each adding its own completion source.
        synchronized(subscriber.pendingOperations) {
            val key = operation.serializedString
            val pending: ArrayDeque<TaskCompletionSource<Void>>
            if (subscriber.pendingOperations.containsKey(key)) {
                pending = subscriber.pendingOperations.getOrDefault(key, null)
            } else {
                pending = ArrayDeque()
                subscriber.pendingOperations.put(key, pending)
            }
            pending.add(completionSource)
        }
        // The task comes from the source just registered, and sync starts only after both the
        // persisted entry and the pending entry exist.
        val task = completionSource.a
        subscriber.startTopicsSyncIfNecessary()
        return task
    }

    /**
     * Copies the outcome of task onto the completion source in target: a successful result goes to
     * d, otherwise the exception goes to c, and requireNonNull throws if a failed task reports
     * none. The continuation itself returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completionSource = this.target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.d(task.result)
        } else {
            val exception = task.exception
            Objects.requireNonNull(exception)
            completionSource.c(exception)
        }
        return null
    }

    /**
     * Logs at debug level only when that tag is loggable, then stores the component obtained from
     * the provider in the proxy's holder.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = this.target as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = provider.get() as NativeComponent
        proxy.availableNativeComponent.set(component)
    }

    override fun onComplete(task: Task<Any?>) {
        (this.target as AppServiceConnection.BindRequest).taskCompletionSource.d(null)
    }

    /**
     * Both branches lock scope.n and call scope.a() only when scope.b is the very same object
     * (identity, not equals) as the expected one: the target itself for kind 15, the target
     * tracker's transaction for any other kind.
     */
    override fun f(scope: a1_2) {
        when (kind) {
            15 -> {
                val tracer = this.target as c2_2
                synchronized(scope.n) {
                    if (scope.b === tracer) {
                        scope.a()
                    }
                }
            }
            else -> {
                val tracker = this.target as TransactionTracker
                synchronized(scope.n) {
                    if (scope.b === tracker.transaction) {
                        scope.a()
                    }
                }
            }
        }
    }

    override fun onConnectCompleted(e: Exception, socket: AsyncSocket) {
        (this.target as SocketConnector).onSocketConnected(e, socket, null)
    }

    /**
     * kind picks the fragment: 1 resets search text, checkbox, date spinner and matching
     * view-model filters; 2 resets paging and search; 3 only reloads; any other value clears the
     * workplace filter. Every case ends by calling loadData.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                val fragment = this.target as ProfileMyTripsFragment
                fragment.binding!!.filter.search.text.clear()
                fragment.binding!!.filter.checkBox.isChecked = false
                fragment.binding!!.filter.spnDate.setSelection(0)
                fragment.viewModel.searchQuery = ""
                fragment.viewModel.checkboxFilter = false
                fragment.viewModel.dateFrom = ""
                fragment.viewModel.dateTo = ""
                fragment.clearFilter()
                fragment.loadData()
            }
            2 -> {
                val fragment = this.target as ProfileToolsFragment
                // The scroll listener may be null, in which case only isLastPage is reset before
                // the search is cleared.
                fragment.isLastPage = false
                fragment.binding!!.filter.search.text.clear()
                fragment.scrollListener?.isLoading = false
                fragment.viewModel.searchQuery = ""
                fragment.loadData()
            }
            3 -> {
                val fragment = this.target as RecordsFragment
                fragment.loadData()
            }
            else -> {
                val fragment = this.target as WorkplaceToolsFragment
                fragment.clearFilter()
                fragment.loadData()
            }
        }
    }

    /**
     * Turns an IME commit into a ContentInfoCompat and passes it to the view's receive-content
     * pipeline, returning true only when performReceiveContent leaves nothing unconsumed (returns
     * null).
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view: View = this.target as View
        val sdkInt = Build.VERSION.SDK_INT
        var bundle2: Bundle? = bundle

        // Request read permission first and pass the platform info along in the extras
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.mImpl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val info = inputContentInfo.mImpl.inputContentInfo as InputContentInfo
            if (bundle2 == null) {
                bundle2 = Bundle()
            } else {
                bundle2 = Bundle(bundle2)
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = inputContentInfo.mImpl
        val data = ClipData(impl.description, ClipData.Item(impl.contentUri))
        val builder: ContentInfoCompat.BuilderCompat
        // API 31+ uses the platform-backed builder, older versions the compat one, each given the
        // same source value.
        if (sdkInt >= 31) {
            builder = ContentInfoCompat.BuilderCompat31Impl(data, 2)
        } else {
            builder = ContentInfoCompat.BuilderCompatImpl(data, 2)
        }
        builder.setLinkUri(impl.linkUri)
        builder.setExtras(bundle2)

        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun i(): Any? {
        return (this.target as io.sentry.h0_2).A()
    }

    override fun onWriteable() {
        (this.target as BufferedDataSink).writePending()
    }
}
