package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date texts shown to the customer. */
object DateFormats {

    /** The last sign-in as the dashboard greeting shows it, e.g. "12/14/2026 at 10:54 PM"; "" without a date. */
    @JvmStatic
    fun formatLastLogin(date: Date?): String =
        date?.let { SimpleDateFormat("MM/dd/yyyy 'at' h:mm a", Locale.US).format(it) } ?: ""
}
