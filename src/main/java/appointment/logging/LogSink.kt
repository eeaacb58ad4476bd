package appointment.logging

import com.evdedex.lpappointmentscheduler.logger.LogLevel

/** Receives the appointment scheduler's log messages (the host registers one to forward them). */
fun interface LogSink {
    fun log(level: LogLevel, message: String)
}
