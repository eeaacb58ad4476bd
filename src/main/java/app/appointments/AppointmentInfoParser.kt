/*
 * Checks that an appointment-list JSON payload has type "scheduleSlotList" and builds an
 * LPAppointmentInfo from it with the given context and operations. Any failure, including a
 * missing "type" field, is logged and rethrown as an IllegalArgumentException.
 */
package app.appointments

import android.content.Context
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import appointment.logging.AppointmentLogger
import org.json.JSONObject

object AppointmentInfoParser {

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun create(context: Context, appointmentListJSON: JSONObject, appointmentSchedulerOperations: AppointmentSchedulerOperations): LPAppointmentInfo {

        return try {
            val payloadType = appointmentListJSON.getString("type")
            if (payloadType != "scheduleSlotList") {
                throw IllegalArgumentException("Invalid JSON Type. Type should be 'scheduleSlotList'. Current type: $payloadType")
            }
            LPAppointmentInfo(context, appointmentListJSON, appointmentSchedulerOperations)
        } catch (e: Exception) {
            AppointmentLogger.logError("LPAppointmentList","Failed to initialize appointment scheduler. $e")
            // The caught exception becomes the cause, so even the type-check exception reaches the
            // caller wrapped inside a new one.
            throw IllegalArgumentException(e)
        }

    }

}
