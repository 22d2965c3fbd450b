/*
 * Stands in for a thread's uncaught exception handler and keeps the previous one in
 * defaultHandler. On each uncaught throwable it first writes it to ErrorLog.logger, then passes
 * the same thread and throwable to the previous handler, so the log entry is written before the
 * previous handler runs.
 */
package app.click;

import com.lorsano.app.LorsaNoApplication;

import logging.ErrorLog;
import app.di.component.AppComponentHolder;

/**
 * Logs an uncaught exception, then passes it on to the wrapped handler so the usual crash handling
 * still runs.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread t, Throwable throwable) {
        AppComponentHolder appComponentHolder = LorsaNoApplication.graph;
        // Only log when at least one logger is registered
        if (ErrorLog.loggerCount() > 0) {
            // The message has no format arguments, so an empty argument array is passed.
            ErrorLog.logger.e(throwable, "uncaught exception", new Object[0]);
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // A null wrapped handler means nothing runs after logging.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(t, throwable);
        }
    }
}
