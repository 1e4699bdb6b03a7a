package app.logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Entry point for logging. Every call goes to [logger] (mode 0), which forwards it to each logger
 * in [loggers].
 */
object Logger3 {
    /** The loggers that write; none of them may be in mode 0. */
    @JvmField
    val loggers: MutableList<Logger2> = CopyOnWriteArrayList()

    /** Forwards every call to each logger in [loggers]. */
    @JvmField
    val logger: Logger2 = Logger2(0)

    @JvmField
    val tree: Logger2 = logger

    @JvmField
    val instance: Logger3 = this

    fun log(message: String?) = logger.debugMessage(message)

    fun log(throwable: Throwable?, message: String?) = logger.errorWithArgs(throwable, message)

    fun d(message: String?) = logger.debugMessage(message)

    fun debug(message: String?) = logger.debugMessage(message)

    fun debug(throwable: Throwable?) = loggers.forEach { it.writeLog(Log.DEBUG, throwable, null) }

    fun debugMessage(message: String?, vararg args: Any) = logger.debugMessage(message, *args)

    fun info(message: String?) = logger.infoMessage(message)

    fun info(throwable: Throwable?) = logger.info(throwable)

    fun infoMessage(message: String?, vararg args: Any) = logger.infoMessage(message, *args)

    fun infoWithArgs(throwable: Throwable?, message: String?, vararg args: Any) =
        logger.infoWithArgs(throwable, message, *args)

    fun warn(message: String?) = logger.warnMessage(message)

    fun warn(throwable: Throwable?) = logger.warn(throwable)

    fun warnMessage(message: String?, vararg args: Any) = logger.warnMessage(message, *args)

    fun warnWithArgs(throwable: Throwable?, message: String?, vararg args: Any) =
        logger.warnWithArgs(throwable, message, *args)

    fun error(message: String?) = logger.errorMessage(message)

    fun error(throwable: Throwable?) = logger.error(throwable)

    fun error(throwable: Throwable?, message: String?) = logger.errorWithArgs(throwable, message)

    fun errorMessage(message: String?, vararg args: Any) = logger.errorMessage(message, *args)

    fun errorWithArgs(throwable: Throwable?, message: String?, vararg args: Any) =
        logger.errorWithArgs(throwable, message, *args)

    fun errorWithThrowable(throwable: Throwable?, message: String?) = logger.errorWithArgs(throwable, message)

    fun e(message: String?) = logger.errorMessage(message)

    fun i(message: String?) = logger.infoMessage(message)

    fun detail(message: String?) = logger.verbose(message)

    fun verbose(message: String?, vararg args: Any) = logger.verbose(message, *args)

    /** Tags the next log call on this thread, on every logger. */
    fun setTag(tag: String) = logger.setTag(tag)
}

/** Other names the code uses for [Logger3]. */
typealias Logger = Logger3
typealias AppLogger = Logger3

object Logging {
    @JvmField
    val logger: Logger3 = Logger3
}

val logger: Logger2
    get() = Logger3.logger
