/*
 * Keeps up to nine digits and inserts a dash after the fifth only when more follow, e.g. "123456"
 * becomes "12345-6", then maps the selection into that result.
 */
package textformatter


object ZipCodeFormatter : FTDSTextFormatter() {

    override fun format(text: String, options: Options?): Pair<String, IntRange?> {
        // Strip out non-numeric characters and truncate length
        val digitsOnlyInput = text.filter { it in "0123456789" }
            .let { if (it.length > 9) it.substringRange(0, 9) else it }

        val output = if (digitsOnlyInput.length > 5)
            digitsOnlyInput.substringRange(0, 5) + "-" + digitsOnlyInput.substringFrom(5) else digitsOnlyInput

        return output to computeSelectionDefault(options, text, digitsOnlyInput, output)
    }
}
