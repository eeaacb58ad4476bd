package com.evdedex.lpappointmentscheduler.logger

/** Levels of the appointment scheduler's log messages. */
enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARNING, ERROR
}
