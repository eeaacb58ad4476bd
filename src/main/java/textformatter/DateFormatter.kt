/*
 * Reformats typed date input into two two-digit sections and a four-digit one joined by '/', and
 * maps the caret or selection into the result. Sections are first split or merged until exactly
 * three remain, then walked in order to trim, carry overflow forward and pad; this walk keeps
 * input aligned with the shown digits and may shift options.range, both read afterwards by
 * computeSelection.
 */
package textformatter


/*
  Splits the input at '/' into two 2-digit sections and one 4-digit section,
  moves overflow digits into the following section and pads short sections.
 */
object DateFormatter : FTDSTextFormatter() {
    override fun format(text: String, options: Options?): Pair<String, IntRange?> {
        val sectionLengths = arrayOf(2, 2, 4)
        val rawInput = text

        var input = text
        while (input.startsWith("/")) input = input.substringFrom(1)
        while (input.endsWith("/")) input = input.substringRange(0, input.length - 1)
        // The split comes before the digit filter, so a non-digit section survives as an empty
        // string.
        var inputSections = input.split("/").filter { it.isNotEmpty() }
            .map { section -> section.filter { it in "0123456789" } }.toMutableList()
        if (inputSections.size > 3) {
            while (inputSections.size > 3) {
                // Sections are digit-only by now, so this drops empty sections from the end until
                // three remain or none is empty.
                val lastNonNumeric = inputSections.indexOfLast { it.none { c -> c in "0123456789" } }
                if (lastNonNumeric == -1) break
                inputSections.removeAt(lastNonNumeric)
            }
            // Join every section past the second into the last one
            inputSections = mutableListOf(
                inputSections[0],
                inputSections[1],
                inputSections.subList(2, inputSections.size).joinToString("")
            )
        } else {
            var i = 0
            // Too-long sections are split, with the overflow inserted after them, until three
            // exist; e.g. "123456" gives "12", "3456", then "12", "34", "56".
            while (i < inputSections.size && inputSections.size < 3) {
                var section = inputSections[i]
                // Section is too long, move overflow to next chunk
                if (section.length > sectionLengths[i]) {
                    val overflow = section.length - sectionLengths[i]
                    val overflowStr = section.substringRange(section.length - overflow, section.length)
                    section = section.substringRange(0, section.length - overflow)
                    inputSections.add(i + 1, overflowStr)
                    inputSections[i] = section
                }
                i++
            }
            while (inputSections.size < sectionLengths.size) inputSections.add("")
        }

        input = input.filter { it in "0123456789" }
        // Yields the digits before the caret and the non-digits typed since the last of them; with
        // no range the caret is null and delta is 0.
        val matcher = options?.range?.let { matchPrefix(it.start, rawInput, input) } ?: (null to 0)
        var sectionCaret: Int? = matcher.first
        var delta = matcher.second

        var position = 0
        for (i in 0 until inputSections.size) {
            var section = inputSections[i]

            val maxLength = sectionLengths[i]
            var sectionEnd = section.length + position
            if (section.length > maxLength) {
                // Drop redundant leading zeros of two-digit sections
                if (maxLength == 2) {
                    // Each dropped '0' is also cut from input and moves a later caret back, so
                    // input keeps matching the shown digits.
                    while (
                        section.length > maxLength &&
                        section[0] == '0' &&
                        section[1] == '0'
                    ) {
                        section = section.substringFrom(1)
                        input = input.substringRange(0, position) +
                                input.substringRange(position + 1, input.length)
                        sectionEnd--
                        if (sectionCaret != null && sectionCaret > position) sectionCaret--
                    }
                }
                // Move the overflow to the next section
                val overflowStr = section.substringRange(maxLength, section.length)
                section = section.substringRange(0, maxLength)
                // The last section's overflow has nowhere to go and is dropped.
                if (i < inputSections.size - 1)
                    inputSections[i + 1] = overflowStr + inputSections[i + 1]
            } else if (section.length < 2) {
                val pad = 2 - section.length
                // Only a non-empty two-digit section the caret has left gets zeros; e.g. typing
                // "3/" gives sectionCaret 1, sectionEnd 1, delta 1, pad 1, so "03". Other short
                // sections, the year included, get spaces.
                section = if (maxLength == 2 && section.isNotEmpty() &&
                    (sectionCaret == null || sectionCaret > sectionEnd ||
                            (
                                    sectionCaret == sectionEnd &&
                                            ((options?.change != FTDSTextFormatter.Change.BACKSPACE && delta >= pad) ||
                                                    delta > pad)
                                    )
                            )
                ) {
                    "0".repeat(pad) + section
                        .also {
                            options?.range?.let { range ->
                                val start = range.start
                                // With more separators past the section than pad, the range shifts
                                // left by pad before computeSelection reads it.
                                if (options != null &&
                                    start > 0 &&
                                    sectionCaret != null &&
                                    sectionCaret == sectionEnd &&
                                    delta > pad
                                ) {
                                    options.range = (start - pad until range.last + 1 - pad)
                                }
                            }
                        }
                } else section + " ".repeat(pad)
            }
            position = sectionEnd
            inputSections[i] = section
        }
        val output = inputSections.joinToString("/")
        return output to computeSelection(
            options, rawInput, input, output, arrayOf('/'), true
        )
    }
}
