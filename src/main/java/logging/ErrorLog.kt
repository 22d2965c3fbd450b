package logging

import timber.log.Timber

/** The app's log: every entry goes to Timber's planted trees. */
object ErrorLog {

    /** Writes to Timber, under [tag] when one is given. */
    class Logger(private val tag: String? = null) {
        private fun tree(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.Forest

        fun log(message: String) = tree().d(message)
        fun log(t: Throwable?) = tree().e(t)
        fun d(message: String) = tree().d(message)
        fun debug(message: String) = tree().d(message)
        fun info(message: String) = tree().i(message)
        fun Write(message: String) = tree().d(message)
        fun error(t: Throwable?) = tree().e(t)
        fun error(t: Throwable?, message: String) = tree().e(t, message)
        fun e(t: Throwable?, message: String, vararg args: Any?) = tree().e(t, message, *args)
        fun logError(t: Throwable?) = tree().e(t)
    }

    @JvmField val logger = Logger()
    @JvmField val instance = logger
    @JvmField val ROOT = logger

    @JvmStatic fun loggerCount(): Int = Timber.treeCount
    @JvmStatic fun treeCount(): Int = Timber.treeCount
    @JvmStatic fun count(): Int = Timber.treeCount
    @JvmStatic fun level(): Int = Timber.treeCount
    @JvmStatic val logLevel: Int get() = Timber.treeCount

    @JvmStatic fun tag(tag: String) = Logger(tag)

    @JvmStatic fun log(t: Throwable?) = Timber.e(t)
    @JvmStatic fun error(t: Throwable?) = Timber.e(t)
    @JvmStatic fun logError(t: Throwable?) = Timber.e(t)
    @JvmStatic fun logThrowable(t: Throwable?) = Timber.e(t)
    @JvmStatic fun report(t: Throwable?) = Timber.e(t)
    @JvmStatic fun e(t: Throwable?) = Timber.e(t)
    @JvmStatic fun d(t: Throwable?) = Timber.d(t)
    @JvmStatic fun d(message: String) = Timber.d(message)
    @JvmStatic fun debug(message: String) = Timber.d(message)
}
