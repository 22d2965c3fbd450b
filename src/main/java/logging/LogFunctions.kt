package logging

import timber.log.Timber

/** Logs an exception caught by a caller that carries on. */
fun logException(t: Throwable) = Timber.e(t)

/** Logs a throwable (e.g. a finished job's cause); a null one logs nothing. */
fun Throwable?.logError() {
    if (this != null) Timber.e(this)
}

/** Logs a throwable; a null one logs nothing. */
@JvmName("logThrowable")
fun logError(t: Throwable?) = t.logError()

/** Logs an error message, built only when a logging tree is planted. */
inline fun logError(message: () -> String) {
    if (Timber.treeCount > 0) Timber.e(message())
}
