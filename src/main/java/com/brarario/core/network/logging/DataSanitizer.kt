package com.brarario.core.network.logging

import kotlin.text.Regex

/**
 * Internal class responsible for sanitizing log data to protect sensitive
 * information like SSNs, Credit Cards and Phone Numbers.
 *
 */
internal class DataSanitizer {

    /**
     * \1 forces both separators to match. "123-45-6789" and "123456789" match, "123-45.6789" does
     * not. A middle group of 00 or a final group of 0000 is left unmasked.
     */
    private val ssnPattern = Regex("""\d{3}([. -]?)(?!00)\d{2}\1(?!0000)\d{4}""")
    private val cardPattern = Regex("""\d{4}(| |-)\d{4}\1\d{4}\1\d{4}""")
    private val phonePattern = Regex("""(\+\d{1,2}\s?)?\(?\d{3}\)?[\s.-]?\d{3}[\s.-]?\d{4}""")

    /**
     * Masks a single string value using predefined regex patterns.
     *
     * @param value The string to be sanitized.
     * @return The sanitized string.
     */
    fun maskValue(value: String): String {
        var sanitized = value
        // The masks contain no digits, so text replaced by an earlier pattern cannot match a later
        // one.
        sanitized = cardPattern.replace(sanitized, "****-****-****-****")
        sanitized = ssnPattern.replace(sanitized, "***-**-****")
        sanitized = phonePattern.replace(sanitized, "(***)-***-****")
        return sanitized
    }

    /**
     * Sanitizes a map of data, masking both keys and values.
     * If sanitizing a key results in a change, a suffix is added to ensure uniqueness.
     *
     * @param data The raw data map containing keys and values to sanitize.
     * @return A new map with sanitized keys and values.
     */
    fun sanitizeData(data: Map<String, String>): LinkedHashMap<String, String> {
        val sanitizedMap = LinkedHashMap<String, String>()
        var duplicate = 0

        for (entry in data) {
            val sanitizedKey = maskValue(entry.key)
            val finalKey: String

            // Only keys that masking changes get a suffix. Two such keys both masked to
            // "***-**-****" become "***-**-****(0)" and "***-**-****(1)". Unchanged keys are kept,
            // and LinkedHashMap keeps input order.
            if (sanitizedKey != entry.key) {
                // This is a simple way to avoid key collisions.
                finalKey = "$sanitizedKey($duplicate)"
                duplicate++
            } else {
                finalKey = entry.key
            }

            val sanitizedValue = maskValue(entry.value)
            sanitizedMap[finalKey] = sanitizedValue
        }

        return sanitizedMap
    }
}
