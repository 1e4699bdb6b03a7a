/*
 * Routes leveled log calls either to a shared set of loggers or into Firebase Crashlytics,
 * depending on the instance's mode. In mode 0 each public method only forwards the same call to
 * every entry of Logger3.loggers. In any other mode it passes a level to writeLog, which builds
 * one text from the message, the args and a stack trace, then sends it to Crashlytics. A
 * per-thread tag is the only shared state: setTag fills it on the shared loggers, and every
 * writeLog call clears it on the instance that writes.
 */
package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.PrintWriter
import java.io.StringWriter

class Logger2(val mode: Int) { // mode 0 forwards to every logger in Logger3.loggers, any other mode writes the log itself
    /**
     * Each thread sees its own value. setTag sets it only for the calling thread, and the next
     * writeLog on that thread removes it again.
     */
    val tagHolder: ThreadLocal<String> = ThreadLocal()

    /**
     * Logs exception at debug level
     */
    fun debug(exception: Exception?) {
        when (mode) {
            0 -> {
                // If Logger3.loggers is empty, the call is silently dropped. Each entry handles
                // the call according to its own mode.
                Logger3.loggers.forEach {
                    it.debug(exception)
                }
            }

            else -> writeLog(Log.DEBUG, exception, null)
        }
    }

    /**
     * Logs exception at debug level under a fixed message
     */
    fun debugWithArgs(exception: Exception?, vararg args: Any) {
        // Debug level never reaches Crashlytics, so outside mode 0 this call builds the text but
        // sends nothing.
        when (mode) {
            0 -> {
                Logger3.loggers.forEach {
                    it.debugWithArgs(exception, *args)
                }
            }
            else -> writeLog(Log.DEBUG, exception, "End session failed", *args)
        }
    }

    /**
     * Format the message like String.format(message, args) before logging
     */
    fun debugMessage(message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                Logger3.loggers.forEach {
                    it.debugMessage(message, *args)
                }
            }
            else -> writeLog(Log.DEBUG, null, message, *args)
        }
    }

    /**
     * Format the message like String.format(message, args) before logging
     */
    fun errorMessage(message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                Logger3.loggers.forEach {
                    it.errorMessage(message, *args)
                }
            }
            else -> writeLog(Log.ERROR, null, message, *args)
        }
    }

    fun error(throwable: Throwable?) {
        when (mode) {
            0 -> {
                Logger3.loggers.forEach {
                    it.error(throwable)
                }
            }
            else -> writeLog(Log.ERROR, throwable, null)
        }
    }

    /**
     * Send throwable with message formatted like String.format(message, args)
     */
    fun errorWithArgs(throwable: Throwable?, message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                Logger3.loggers.forEach {
                    it.errorWithArgs(throwable, message, *args)
                }
            }
            else -> writeLog(Log.ERROR, throwable, message, *args)
        }
    }

    /**
     * Format the message like String.format(message, args) before logging
     */
    fun infoMessage(message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                Logger3.loggers.forEach {
                    it.infoMessage(message, *args)
                }
            }
            else -> writeLog(Log.INFO, null, message, *args)
        }
    }

    fun info(throwable: Throwable?) {
        when (mode) {
            0 -> {
                Logger3.loggers.forEach {
                    it.info(throwable)
                }
            }
            else -> writeLog(Log.INFO, throwable, null)
        }
    }

    /**
     * Send throwable with message formatted like String.format(message, args)
     */
    fun infoWithArgs(throwable: Throwable?, message: String?, vararg args: Any) {
        when (mode) {
            0 -> {
                Logger3.loggers.forEach {
                    it.infoWithArgs(throwable, message, *args)
                }
            }
            else -> writeLog(Log.INFO, throwable, message, *args)
        }
    }

    /**
     * Formatting example: message "id=%d" with args [5] and no exception gives "id=5". With an
     * exception it gives "id=5", a newline, then the printed stack trace. A null or empty message
     * with a null exception logs nothing.
     */
    fun writeLog(level: Int, exception: Throwable?, message: String?, vararg args: Any?) {
        // The tag is cleared on every call, even when nothing ends up being logged, so a tag lasts
        // until the next write on this thread.
        if (tagHolder.get() != null) {
            tagHolder.remove()
        }

        // Without a message, the text is just the exception's stack trace.
        val formattedMessage: String = if (message.isNullOrEmpty()) {
            if (exception != null) {
                // Add stack trace
                val sw = StringWriter(256)
                val pw = PrintWriter(sw, false)
                exception.printStackTrace(pw)
                pw.flush()
                sw.toString()
            } else {
                // This early return comes before the mode check, so even a mode 0 instance returns
                // quietly when there is nothing to log.
                return
            }
        } else {
            // With no args, the message is used verbatim, so a literal "%" in it is not parsed.
            // With args, String.format throws if a specifier has no matching argument.
            val msg = if (args.isNullOrEmpty()) {
                message
            } else {
                String.format(message, *args)
            }

            if (exception != null) {
                // Add stack trace
                val sw = StringWriter(256)
                val pw = PrintWriter(sw, false)
                exception.printStackTrace(pw)
                pw.flush()
                sw.toString().let {
                    "$msg\n$it"
                }
            } else msg
        }

        when(mode) {
            // Mode 0 instances never reach this line through the public methods, because those
            // forward instead. A direct writeLog call on such an instance with something to log
            // throws here.
            0 -> throw AssertionError()

            else -> {
                // VERBOSE and DEBUG are dropped here. INFO, WARN and ERROR are added to the
                // Crashlytics log as text.
                if (level != Log.VERBOSE && level != Log.DEBUG) {
                    // Queue the message together with the elapsed time
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log(formattedMessage)
                    // Only WARN and ERROR with a throwable are recorded as exceptions. INFO with a
                    // throwable is kept only as log text.
                    if ((level == Log.WARN || level == Log.ERROR) && exception != null) {
                        crashlytics.recordException(exception)
                    }
                }
            }
        }
    }


    /**
     * Sets the tag on the shared loggers, not on this instance unless it is one of them.
     */
    fun setTag(tag: String) {
        Logger3.loggers.forEach { logger ->
            logger.tagHolder.set(tag)
        }
    }

    /**
     * Outside mode 0 the text is built and then dropped, since VERBOSE never goes to Crashlytics.
     */
    fun verbose(message: String?, vararg args: Any) {
        when (mode) {
            0 -> Logger3.loggers.forEach { logger ->
                logger.verbose(message, *args)
            }
            else ->
                writeLog(Log.VERBOSE, null, message, *args)
        }
    }

    /**
     * Format the message like String.format(message, args) before logging
     */
    fun warnMessage(message: String?, vararg args: Any) {
        when (mode) {
            0 -> Logger3.loggers.forEach { logger ->
                logger.warnMessage(message, *args)
            }
            else -> writeLog(Log.WARN, null, message, *args)
        }
    }

    fun warn(throwable: Throwable?) {
        when (mode) {
            0 -> Logger3.loggers.forEach { logger ->
                logger.warn(throwable)
            }
            else -> writeLog(Log.WARN, throwable, null)
        }
    }

    /**
     * Send throwable with message formatted like String.format(message, args)
     */
    fun warnWithArgs(throwable: Throwable?, message: String?, vararg args: Any) {
        when (mode) {
            0 -> Logger3.loggers.forEach { logger ->
                logger.warnWithArgs(throwable, message, *args)
            }
            else -> writeLog(Log.WARN, throwable, message, *args)
        }
    }

}
