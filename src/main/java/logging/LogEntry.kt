/*
 * Represents one log event as a serializable value: its type, time, domain, optional directory and
 * customer segment, and string key/value data. The timestamp is encoded through
 * ZonedDateTimeSerializer, and equality and hashing cover all six fields.
 */
package logging

import app.serialization.ZonedDateTimeSerializer
import com.brarario.core.network.logging.models.LogType
import java.time.ZonedDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.brarario.core.network.logging.models.Log")
class LogEntry(
    val eventType: LogType,
    @Serializable(with = ZonedDateTimeSerializer::class) val timeStamp: ZonedDateTime,
    val domain: String,
    val directoryId: String?,
    val customerSegment: String?,
    val eventData: Map<String, String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogEntry) return false

        if (this.eventType != other.eventType) return false
        // ZonedDateTime equality also compares offset and zone, so the same instant recorded in
        // two zones makes entries unequal.
        if (this.timeStamp != other.timeStamp) return false
        if (this.domain != other.domain) return false
        if (this.directoryId != other.directoryId) return false
        if (this.customerSegment != other.customerSegment) return false
        // Map equality ignores entry order and needs the same keys with equal values.
        if (this.eventData != other.eventData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + domain.hashCode()
        // A null optional field adds 0 to the hash, matching the case where equals treats two
        // nulls as equal.
        result = 31 * result + (directoryId?.hashCode() ?: 0)
        result = 31 * result + (customerSegment?.hashCode() ?: 0)
        result = 31 * result + eventData.hashCode()
        return result
    }

    override fun toString(): String {
        return "Log(eventType=$eventType, timeStamp=$timeStamp, domain=$domain, directoryId=$directoryId, customerSegment=$customerSegment, eventData=$eventData)"
    }

}
