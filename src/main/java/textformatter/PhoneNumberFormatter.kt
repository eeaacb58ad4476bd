/*
 * Reformats phone digits, keeping at most 13, by cutting them from the end into four-digit,
 * three-digit and three-digit groups with any rest as a country code, then maps the selection
 * across the added punctuation.
 */
package textformatter


object PhoneNumberFormatter : FTDSTextFormatter() {

    override fun format(text: String, options: Options?): Pair<String, IntRange?> {
        val digitsOnlyInput = text.filter { it in "1234567890" }
            .substringRange(0, 13)

        // These are split offsets counted back from the end; e.g. 10 digits give 6, 3, 0, so
        // "5551234567" becomes "(555) 123-4567".
        val suffixLength = if (digitsOnlyInput.length >= 4) digitsOnlyInput.length - 4 else 0
        val prefixLength = if (suffixLength >= 3) suffixLength - 3 else 0
        val countryCodeLength = if (prefixLength >= 3) prefixLength - 3 else 0

        val countryCode = digitsOnlyInput.substringRange(0, countryCodeLength)
        val prefix = digitsOnlyInput.substringRange(countryCodeLength, prefixLength)
        val partOne = digitsOnlyInput.substringRange(prefixLength, suffixLength)
        val suffix = digitsOnlyInput.substringRange(suffixLength, digitsOnlyInput.length)

        val output = (if (partOne.length >= 3) partOne + "-" + suffix else partOne + suffix)
            .let { if (prefix.length >= 3) "(" + prefix + ") " + it else if (prefix.isNotEmpty()) prefix + " " + it else it }
            .let { if (countryCode.isNotEmpty()) "+" + countryCode + " " + it else it }

        return output to computeSelectionDefault(options, text, digitsOnlyInput, output)
    }
}
