/*
 * Sealed formatter base: format maps text, optional caret, previous text and edit kind to new text
 * and selection.
 */
package textformatter


sealed class FTDSTextFormatter {

    enum class Change {
        NONE,
        BACKSPACE,
        INSERTION
    }

    data class Options(
        var range: IntRange?,
        val prevText: String,
        val change: Change
    )

    abstract fun format(text: String, options: Options?): Pair<String, IntRange?>
}
