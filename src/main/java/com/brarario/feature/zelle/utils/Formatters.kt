/*
 * Formats phone numbers, tokens, initials and quoted snippets for display, and strips formatting
 * from typed phone input. The helpers live in the companion and do not depend on each other. The
 * only shared state is currencyFormat, built once for the locale that DateFormatUtils.getLocale()
 * returns.
 */
package com.brarario.feature.zelle.utils

import app.render.DateFormatUtils
import com.dalvenia.mobilebanking.ftbcore.extensions.digitsOnly
import com.dalvenia.mobilebanking.ftbcore.extensions.formatPhoneNumber
import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneNumber
import java.text.NumberFormat

class Formatters {
    companion object {
        val currencyFormat: NumberFormat =
            NumberFormat.getCurrencyInstance(DateFormatUtils.getLocale())

        /**
         * Delegates to the three-argument overload, passing the name's firstName and lastName
         * extension values.
         */
        fun getInitials(name: String?, token: String?): String {
            return getInitials(
                name?.firstName,
                name?.lastName,
                token
            )
        }

        /**
         * Returns the uppercased first letters of the non-empty name parts, so "ann" and "lee"
         * give "AL". It falls back to "#" for a token passing isPhoneNumber and "@" for any other
         * token, null included, when both names are blank or isNameOnlyNonAlphaCharacters accepts
         * the joined name.
         */
        fun getInitials(
            firstName: String?,
            lastName: String?,
            token: String?
        ): String {

            val fullName = "$firstName $lastName"

            if ((!firstName.isNullOrBlank() || !lastName.isNullOrBlank())
                && !isNameOnlyNonAlphaCharacters(fullName)
            ) {
                val initialsFirst = if (firstName.isNullOrEmpty()) "" else firstName[0].uppercaseChar()
                val initialsLast = if (lastName.isNullOrEmpty()) "" else lastName[0].uppercaseChar()
                return "$initialsFirst$initialsLast"
            } else {
                return if (token != null && token.isPhoneNumber()) "#"
                else "@"
            }
        }

        /**
         * Returns numeric version of a phone number with dashes according to NANP standard.
         * @param phone phone number string
         */
        private fun phoneFormatWithOutPlus(phone: String?): String {
            // Only the first run of ten consecutive digits gets dashes, as "5551234567" to
            // "555-123-4567"; shorter input comes back unchanged.
            return (phone ?: "").replaceFirst("(\\d{3})(\\d{3})(\\d{4})".toRegex(), "$1-$2-$3")
        }

        /**
         * When the digits pass isPhoneNumber, only the last ten are kept, so "+1 (555) 123-4567"
         * becomes "555-123-4567". Any other input is returned unchanged.
         */
        fun formatTokenWithOutPlus(input: String): String {
            val digitsOnly = input.digitsOnly
            var token = input
            if (digitsOnly.isPhoneNumber()) {
                token = if (digitsOnly.length > 10) {
                    phoneFormatWithOutPlus(digitsOnly.takeLast(10))
                } else {
                    phoneFormatWithOutPlus(digitsOnly)
                }
            }
            return token
        }
        fun formatToken(input: String): String {
            val digitsOnly = input.digitsOnly
            var token = input
            if (digitsOnly.isPhoneNumber()) {
                // Digits before the last ten become a plus-prefixed country code, so "15551234567"
                // yields "+1 " followed by the last ten digits run through the ftbcore
                // formatPhoneNumber extension, not this class's formatPhoneNumber.
                token = if (digitsOnly.length > 10) {
                    val countryCode = digitsOnly.substring(0, digitsOnly.length - 10)
                    "+$countryCode ${digitsOnly.takeLast(10).formatPhoneNumber()}"
                } else {
                    digitsOnly.formatPhoneNumber()
                }
            }
            return token
        }


        /**
         * Always truncates to ellipseCount - 2 characters, so "Groceries" with 6 gives
         * "\"Groc...\"". With ellipseCount below 2, or text shorter than ellipseCount - 2,
         * the text is returned as is.
         */
        fun ellipseStringInsideOfQuotes(text: String?, ellipseCount: Int): String {
            // A null text gives an empty string. Text exactly ellipseCount - 2 long is quoted with
            // dots but loses no characters.
            if (text != null && ellipseCount > 1 && text.length >= ellipseCount - 2) {
                return "\"${text.substring(0, ellipseCount - 2)}...\""
            } else {
                return text ?: ""
            }
        }
         /**
          * Strips non-digits and every leading 1 or 0, then formats the remaining digits. "555"
          * gives "(555", "55512" gives "(555) 12" and "5551234567" gives "(555) 123-4567". Digits
          * past the tenth are dropped, and empty input gives "".
          */
         fun formatPhoneNumber(input: String): String {
             var formatted = ""
             var mNumber = input.replace("[^\\d]".toRegex(), "")

             while (mNumber.startsWith("1") || mNumber.startsWith("0")) {
                 mNumber = mNumber.removeRange(0, 1)
             }

             if (mNumber.isNotEmpty()) {
                 // Groups of three digits: area code, exchange, then the line number
                 val chunks = mNumber.chunked(3)
                 when (chunks.size) {
                     1 -> formatted = "(${chunks[0]}"
                     2 -> formatted = "(${chunks[0]}) ${chunks[1]}"
                     3 -> formatted = "(${chunks[0]}) ${chunks[1]}-${chunks[2]}"
                     in 4..Int.MAX_VALUE ->
                         formatted = "(${chunks[0]}) ${chunks[1]}-${chunks[2]}${chunks[3].first()}"
                 }
             }
             return formatted
        }

        fun removePhoneNumberFormatting(editValue: String): String {
            // For example, "(555) 123-" becomes "555123-".
            val trailingDash = editValue.endsWith("-")
            val digits = editValue
                // Remove formatting characters
                .replace("[+() -]".toRegex(),"")
            // Keep a trailing dash
            return if (trailingDash) digits + "-" else digits
        }

        /**
         * Returns true only for a non-empty string of digits, plus signs, spaces and parentheses
         * with no dash, so "+1 (555) 123" passes but "555-1234" fails.
         */
        fun isAllPhoneNumberCharacters(str: CharSequence): Boolean {
            if (str.isEmpty()) return false
            str.forEachIndexed { _, c ->
                if (c !in "01234567890-+ ()") return false
            }

            return !str.contains("-")
        }
    }
}
