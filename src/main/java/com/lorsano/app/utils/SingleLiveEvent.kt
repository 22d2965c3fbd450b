package com.lorsano.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Es una extensión de MutableLiveData que entrega cada valor asignado una sola vez a los observadores
 */
class SingleLiveEvent<T> : MutableLiveData<T?>() {

    private val pending = AtomicBoolean(false)

    /**
     * Every observer is wrapped, but the first one to run clears pending. Later observers of the
     * same value are skipped.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        if (hasActiveObservers() && Timber.treeCount > 0)
            Timber.w("Multiple observers registered but only one will be notified of changes.")

        // Observar el internal MutableLiveData
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun setValue(t: T?) {
        // The flag must be set before super.setValue, because observers are dispatched
        // synchronously inside that call.
        pending.set(true)
        super.setValue(t)
    }

    companion object {
        private const val INITIAL_VERSION = 0
    }
}
