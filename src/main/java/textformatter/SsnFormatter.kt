/*
 * Reformats up to nine digits as 3-2-4 groups joined by dashes, adding each dash only once the
 * next group has a digit, e.g. "1234" becomes "123-4", and maps the selection accordingly.
 */
package textformatter


object SsnFormatter : FTDSTextFormatter() {
    override fun format(text: String, options: Options?): Pair<String, IntRange?> {
        // Strip out non-numeric characters and truncate length
        val digitsOnlyInput = text.filter { it in "1234567890" }
            .substringRange(0, 9)

        val first = digitsOnlyInput.substringRange(0, 3)
        val second = digitsOnlyInput.substringRange(3, 5)
        val third = digitsOnlyInput.substringFrom(5)

        var output = first
        if (second.isNotEmpty()) output = output + "-" + second
        if (third.isNotEmpty()) output = output + "-" + third

        return output to computeSelectionDefault(options, text, digitsOnlyInput, output)
    }
}
