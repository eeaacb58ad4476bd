package util

import java.util.Locale

/**
 * The locale text is formatted in: the device's current default.
 */
object LocaleHelper {
    fun currentLocale(): Locale = Locale.getDefault()
}
