package calendar.sort

import app.midario.FTDSCalendarEvent
import app.messaging.db.DialogInfo

/**
 * value selects the ordering: 0 for byte arrays, 1 for calendar events, any other value for
 * dialogs. Arguments of another type throw ClassCastException.
 */
internal class OrderingComparator(val value: Int) : Comparator<Any?> {
    override fun compare(lhs: Any?, rhs: Any?): Int {
        when (value) {
            0 -> {
                // Shorter arrays first; arrays of equal length compare byte by byte.
                val left = lhs as ByteArray
                val right = rhs as ByteArray
                if (left.size != right.size) {
                    return left.size - right.size
                }
                for (i in left.indices) {
                    if (left[i] != right[i]) {
                        // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01.
                        return left[i] - right[i]
                    }
                }
                return 0
            }
            1 -> {
                // Earlier dates first; on the same date, blackout events come before the others.
                val left = lhs as FTDSCalendarEvent
                val right = rhs as FTDSCalendarEvent
                if (left.date == right.date) {
                    if (left.isBlackout && right.isBlackout) {
                        return 0
                    }
                    // Two other events on the same date tie.
                    if (!left.isBlackout) {
                        return if (right.isBlackout) 1 else 0
                    }
                } else if (!left.date.isBefore(right.date)) {
                    return 1
                }
                return -1
            }
            else -> {
                // Latest timestamp first.
                return -(lhs as DialogInfo).startTimestamp.compareTo((rhs as DialogInfo).startTimestamp)
            }
        }
    }
}
