/*
 * Formats typed input as a dollar amount whose last two digits are always the cents. Only digits
 * are kept, leading zeros are stripped down to three digits and shorter input is zero-padded, so
 * "5" becomes "$0.05" and "12345" becomes "$123.45". The integer part gets a comma every three
 * digits, and the selection comes from computeSelectionDefault.
 */
package textformatter


open class CurrencyFormatter : FTDSTextFormatter() {
    val decimalPlaces: Int = 2
    val symbol: String = "\$"
    val symbolAtStart: Boolean = true
    val decimalSeparator: Char = '.'
    val groupSeparator: Char? = ','
    val groupSize: Int = 3

    override fun format(text: String, options: FTDSTextFormatter.Options?): Pair<String, IntRange?> {
        var formattedText = text

        var rawInputText = text.filter { it in "0123456789" }
        val nonZeros = rawInputText.any { it in "123456789" }

        // With only zeros typed and the cursor at the end, pad with zeros and shift the selection
        if (options != null && options.range != null && !nonZeros) {
            val range = options.range
            if (range != null && range.start == text.length) {
                while (rawInputText.length < decimalPlaces + 1) {
                    formattedText += "0"
                    rawInputText += "0"
                    val r2 = options.range
                    if (r2 != null) {
                        // Each padded zero moves both ends of the selection one place right,
                        // keeping the caret after the new zeros.
                        options.range = (r2.start + 1 until r2.last + 2)
                    }
                }
            }
        }

        // Three digits is the minimum: at least one integer digit plus the two cents digits.
        val min = decimalPlaces + 1

        // Strip leading zeros down to the minimum length
        while (rawInputText.length > min) {
            if (rawInputText[0] != '0') {
                break
            }
            rawInputText = rawInputText.substring(1)
        }

        var paddedText = rawInputText
        while (paddedText.length < min) {
            paddedText = "0$paddedText"
        }

        val splitIndex = paddedText.length - decimalPlaces
        var integerPart = paddedText.substring(0, splitIndex)
        val fractionalPart = paddedText.substring(splitIndex)

        val g = groupSeparator
        val groupPosition = groupSize

        // Insert a group separator every groupSize digits, counted from the right
        if (groupPosition > 0 && g != null) {
            // The first group is the remainder, so "1234567" gets commas after index 1 and then
            // index 5, giving "1,234,567"; each step skips the inserted comma.
            var i = integerPart.length % groupPosition
            if (i == 0) i = groupPosition

            while (i < integerPart.length) {
                val left = integerPart.substring(0, i)
                val right = integerPart.substring(i)
                integerPart = left + g + right
                i += groupPosition + 1
            }
        }

        var combinedText = integerPart

        if (fractionalPart.isNotEmpty()) {
            combinedText = StringBuilder(combinedText)
                .append(decimalSeparator)
                .toString() + fractionalPart
        }

        val result = if (this.symbolAtStart) symbol + combinedText else combinedText + symbol

        // The selection is computed from the zero-padded input, the digits-only text and the final
        // string.
        return result to computeSelectionDefault(options, formattedText, rawInputText, result)
    }
}
