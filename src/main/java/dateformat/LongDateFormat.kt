package dateformat

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The app's long date form, e.g. "March 14, 2025" (US month names, as the screens compare it). */
fun formatLongDate(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.US))
