package logging

import timber.log.Timber

/**
 * The app's log. Every entry goes to Timber (AuthApplication plants its debug tree), under the
 * given tag when there is one. Error codes, where a caller passes one, are written before the
 * message.
 */
object Logger {
    private const val MASK = "*****"

    /** This logger, for callers that hold on to an instance. */
    @JvmStatic
    val instance: Logger
        get() = this

    /** This logger, for callers that hold on to an instance. */
    @JvmStatic
    val logger: Logger
        get() = this

    /** A Timber tree that logs the next entry under [tag]. */
    @JvmStatic
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    /** Hides a sensitive value (a token, an id, a message text) in a log entry. */
    @JvmStatic
    fun mask(value: Any?): String = if (value == null) "null" else MASK

    /** A value as it is written in an entry. */
    @JvmStatic
    fun formatForLog(value: Any?): String = value.toString()

    @JvmStatic
    fun log(message: String?) = Timber.d(message)

    @JvmStatic
    fun log(tag: String?, message: String?) = tagged(tag).d(message)

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    @JvmStatic
    fun debug(tag: String?, message: String?) = tagged(tag).d(message)

    @JvmStatic
    fun d(message: String?) = Timber.d(message)

    @JvmStatic
    fun d(tag: String?, message: String?) = tagged(tag).d(message)

    @JvmStatic
    fun d(throwable: Throwable?) = Timber.d(throwable)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun info(tag: String?, message: String?) = tagged(tag).i(message)

    @JvmStatic
    fun i(message: String?) = Timber.i(message)

    @JvmStatic
    fun i(tag: String?, message: String?) = tagged(tag).i(message)

    @JvmStatic
    fun warn(message: String?) = Timber.w(message)

    @JvmStatic
    fun warn(tag: String?, message: String?) = tagged(tag).w(message)

    @JvmStatic
    fun w(tag: String?, message: String?) = tagged(tag).w(message)

    @JvmStatic
    fun error(message: String?) = Timber.e(message)

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) = Timber.e(throwable, message)

    @JvmStatic
    fun error(tag: String?, message: String?) = tagged(tag).e(message)

    @JvmStatic
    fun error(tag: String?, code: Any?, message: String?) = tagged(tag).e(coded(code, message))

    @JvmStatic
    fun error(tag: String?, code: Any?, message: String?, throwable: Throwable?) =
        tagged(tag).e(throwable, coded(code, message))

    @JvmStatic
    fun e(message: String?) = Timber.e(message)

    @JvmStatic
    fun e(tag: String?, message: String?) = tagged(tag).e(message)

    @JvmStatic
    fun e(tag: String?, code: Any?, message: String?) = tagged(tag).e(coded(code, message))

    @JvmStatic
    fun e(throwable: Throwable?, message: String?) = Timber.e(throwable, message)

    @JvmStatic
    fun exception(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun errorWithCause(tag: String?, code: Any?, message: String?, throwable: Throwable?) =
        tagged(tag).e(throwable, coded(code, message))

    @JvmStatic
    fun errorWithException(tag: String?, code: Any?, message: String?, throwable: Throwable?) =
        tagged(tag).e(throwable, coded(code, message))

    @JvmStatic
    fun logError(message: String?) = Timber.e(message)

    @JvmStatic
    fun logError(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun logError(tag: String?, message: String?, throwable: Throwable?) = tagged(tag).e(throwable, message)

    @JvmStatic
    fun logError(tag: String?, code: Any?, message: String?) = tagged(tag).e(coded(code, message))

    @JvmStatic
    fun logException(message: String?) = Timber.e(message)

    @JvmStatic
    fun logException(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?, message: String?) = Timber.e(throwable, message)

    @JvmStatic
    fun logException(tag: String?, code: Any?, message: String?, throwable: Throwable?) =
        tagged(tag).e(throwable, coded(code, message))

    @JvmStatic
    fun logFailure(message: String?) = Timber.w(message)

    @JvmStatic
    fun logMessage(message: String?) = Timber.i(message)

    // ---- Members used by the messaging SDK (com.evdedex.*, chat pieces of app/) ----

    /** The messaging SDK's log level (a com.evdedex.infra.log.LogLevel); stored for the SDK, Timber decides output. */
    @JvmStatic
    var logLevel: Any? = null

    @JvmStatic
    fun debug(tag: String?, flow: Any?, message: String?) = tagged(tag).d("[$flow] $message")

    @JvmStatic
    fun info(tag: String?, flow: Any?, message: String?) = tagged(tag).i("[$flow] $message")

    @JvmStatic
    fun i(tag: String?, flow: Any?, message: String?) = tagged(tag).i("[$flow] $message")

    @JvmStatic
    fun logFlow(tag: String?, flow: Any?, message: String?) = tagged(tag).i("[$flow] $message")

    @JvmStatic
    fun v(tag: String?, message: String?) = tagged(tag).v(message)

    @JvmStatic
    fun verbose(tag: String?, message: String?) = tagged(tag).v(message)

    @JvmStatic
    fun logd(tag: String?, message: String?) = tagged(tag).d(message)

    @JvmStatic
    fun logDebug(tag: String?, message: String?) = tagged(tag).d(message)

    @JvmStatic
    fun logi(tag: String?, message: String?) = tagged(tag).i(message)

    @JvmStatic
    fun warning(tag: String?, message: String?) = tagged(tag).w(message)

    @JvmStatic
    fun logWarning(tag: String?, message: String?) = tagged(tag).w(message)

    @JvmStatic
    fun logWarning(tag: String?, code: Any?, message: String?) = tagged(tag).w(coded(code, message))

    @JvmStatic
    fun w(tag: String?, code: Any?, message: String?) = tagged(tag).w(coded(code, message))

    @JvmStatic
    fun warn(tag: String?, message: String?, throwable: Throwable?) = tagged(tag).w(throwable, message)

    @JvmStatic
    fun logw(tag: String?, message: String?, throwable: Throwable?) = tagged(tag).w(throwable, message)

    @JvmStatic
    fun warnWithException(tag: String?, message: String?, throwable: Throwable?) = tagged(tag).w(throwable, message)

    @JvmStatic
    fun error(tag: String?, message: String?, throwable: Throwable?) = tagged(tag).e(throwable, message)

    @JvmStatic
    fun e(tag: String?, code: Any?, message: String?, throwable: Throwable?) = tagged(tag).e(throwable, coded(code, message))

    @JvmStatic
    fun f(tag: String?, code: Any?, message: String?, throwable: Throwable?) = tagged(tag).e(throwable, coded(code, message))

    @JvmStatic
    fun errorWithCode(tag: String?, code: Any?, message: String?, throwable: Throwable?) =
        tagged(tag).e(throwable, coded(code, message))

    @JvmStatic
    fun logErrorWithException(tag: String?, code: Any?, message: String?, throwable: Throwable?) =
        tagged(tag).e(throwable, coded(code, message))

    @JvmStatic
    fun logError(tag: String?, code: Any?, message: String?, throwable: Throwable?) =
        tagged(tag).e(throwable, coded(code, message))

    /** A token as it may appear in the log: its first four characters only. */
    @JvmStatic
    fun maskToken(token: String?): String = if (token == null) "null" else token.take(4) + MASK

    /** An object (a message, a conversation) as it may appear in the log: its type, not its text. */
    @JvmStatic
    fun describe(value: Any?): String = if (value == null) "null" else value.javaClass.simpleName + MASK

    @JvmStatic
    fun toLogString(value: Any?): String = describe(value)

    private fun tagged(tag: String?): Timber.Tree = if (tag == null) Timber.Forest else Timber.tag(tag)

    private fun coded(code: Any?, message: String?): String = if (code == null) "$message" else "$code: $message"
}
