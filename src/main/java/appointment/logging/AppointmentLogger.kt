/*
 * Sends each message to every registered LogSink at the matching LogLevel, then writes it to the
 * Android log under the given tag; sinks get the message but not the tag.
 */
package appointment.logging

import android.util.Log
import com.evdedex.lpappointmentscheduler.logger.LogLevel

object AppointmentLogger{
    /**
     * Sinks are called in insertion order, before the platform log is written.
     */
    val listeners: ArrayList<LogSink> = ArrayList<LogSink>()

    fun logInfo(tag: String, message: String) {
        for (l in listeners) {
            l.log(LogLevel.INFO, message)
        }
        Log.i(tag, message)
    }

    fun logDebug(tag: String, message: String) {
        for (l in listeners) {
            l.log(LogLevel.DEBUG, message)
        }
        Log.d(tag, message)
    }

    fun logError(tag: String, message: String) {
        for (l in listeners) {
            l.log(LogLevel.ERROR, message)
        }
        Log.e(tag, message)
    }

    fun logWarning(tag: String, message: String) {
        for (l in listeners) {
            l.log(LogLevel.WARNING, message)
        }
        Log.w(tag, message)
    }
}
