package textformatter

import textformatter.FTDSTextFormatter.Change
import textformatter.FTDSTextFormatter.Options

// Walks the input up to the caret and returns how many content chars it matched
// and how many input chars since the last match did not match
internal fun matchPrefix(caret: Int, inputText: String, content: String): Pair<Int, Int> {
    // The unmatched count resets on every match, so it is the run of non-content chars just before
    // the caret. caret must not exceed inputText.length. Example: input "12/3", caret 3, content
    // "123" gives (2, 1).
    var matchIdx = 0
    var currNonMatchCount = 0
    repeat(caret) { i ->
        val inputChar = inputText[i]
        val contentChar = content.getOrNull(matchIdx)
        if (contentChar == null || inputChar != contentChar) currNonMatchCount++
        else {
            currNonMatchCount = 0
            matchIdx++
        }
    }
    val prefilledCharacters = matchIdx
    val unmatchedInputCharacters = currNonMatchCount
    return prefilledCharacters to unmatchedInputCharacters
}

// Returns idx in output where should move cursor
private fun mapCursorPosition(
    caret: Int, change: Change, inputText: String, content: String, newContent: String,
    startChars: Array<Char>, trimMapping: Boolean
): Int {
    // With no content there is nothing to align, so the caret is only clamped to the new text.
    if (content.isEmpty()) return caret.coerceAtMost(newContent.length)

    // Pair: length of pre-filled content, length of inserted user content
    val (prefilledCharacters, unmatchedInputCharacters) = matchPrefix(caret, inputText, content)

    // The unmatched chars the user had just before the caret.
    val userContentEnd = inputText.substringRange(caret - unmatchedInputCharacters, caret)

    // LOWER means the caret sits right after a content char, UPPER means it is at the end of input
    // or before the next content char, and MIDDLE is only a backspace with the next input char not
    // the next content char.
    val relLoc: RelativeLoc = when {
        unmatchedInputCharacters == 0 -> RelativeLoc.LOWER
        caret >= inputText.length -> RelativeLoc.UPPER
        else -> {
            val inputChar = inputText[caret]
            val contentChar = content.getOrNull(prefilledCharacters)
            if (contentChar == null || contentChar != inputChar) when (change) {
                Change.NONE -> RelativeLoc.UPPER
                Change.BACKSPACE -> RelativeLoc.MIDDLE
                Change.INSERTION -> RelativeLoc.UPPER
            } else RelativeLoc.UPPER
        }
    }

    var matchIdx = 0
    var currNoMatchCount = 0
    // Content chars are matched in order; any other char in the new text is formatting the
    // formatter inserted.
    for ((i, newChar) in newContent.withIndex()) {
        // A backspace with no pre-filled content keeps the caret where it was
        if (trimMapping && change == Change.BACKSPACE && i >= caret && prefilledCharacters == 0) return i

        val contentChar = content.getOrNull(matchIdx)
        if (contentChar == null || contentChar != newChar) {
            currNoMatchCount++
            if (matchIdx.let { it < prefilledCharacters || currNoMatchCount < unmatchedInputCharacters }) continue
            // Deleting inside inserted characters: caret stays by the unmatched run
            if (relLoc == RelativeLoc.MIDDLE) return if (currNoMatchCount > unmatchedInputCharacters) i else i + 1
            // Only a section start char can take the caret; other formatting chars are skipped.
            if (newChar !in startChars) continue

            // Caret goes after the start char unless it was at the lower bound
            when (relLoc) {
                RelativeLoc.LOWER -> Unit
                RelativeLoc.MIDDLE, RelativeLoc.UPPER -> return i.inc()
            }
            return i
        } else {
            matchIdx++
            when (relLoc) {
                RelativeLoc.LOWER, RelativeLoc.MIDDLE -> when {
                    // If we matched past a section of inserted characters, caret is after
                    matchIdx > prefilledCharacters -> return i
                    // With start chars and a typed unmatched run, the caret is not placed yet, so
                    // it can move past the following separator.
                    matchIdx == prefilledCharacters && (startChars.isEmpty() || unmatchedInputCharacters == 0) -> return (i + 1)
                }
                RelativeLoc.UPPER -> when {
                    // If we are deleting characters, go forward until we don't match
                    change == Change.BACKSPACE && matchIdx == prefilledCharacters -> {
                        var matchIdx2 = i + 1 // We matched thru i
                        for (newChar2 in userContentEnd) {
                            val c2 = newContent.getOrNull(matchIdx2)
                            if (c2 == null || c2 != newChar2) break
                            matchIdx2++
                        }
                        // Index just after the typed chars that reappear unchanged in the new
                        // text.
                        return matchIdx2
                    }
                    // If we went past an insertion, return current index
                    matchIdx > prefilledCharacters -> return i
                }
            }

            // A content char matched, so the unmatched run starts over
            currNoMatchCount = 0
        }
    }
    // If no rule placed the caret, it goes to the end.
    return newContent.length
}

internal fun computeSelection(
    options: Options?, inputText: String, content: String, formattedContent: String,
    sectionStartChars: Array<Char>, trimMapping: Boolean
): IntRange? {
    // No options or no selection means there is no caret to map.
    if (options == null) return null
    val range = options.range ?: return null

    val start = mapCursorPosition(
        range.start,
        options.change,
        inputText,
        content,
        formattedContent,
        sectionStartChars,
        trimMapping
    )
    // If cursor, treat it as cursor
    if (range.isEmpty()) return (start until start)
    // Otherwise, treat it like a range
    val end = mapCursorPosition(
        range.last + 1,
        options.change,
        inputText,
        content,
        formattedContent,
        sectionStartChars,
        trimMapping
    )
    // The end above is passed as range.last + 1, treating end as inclusive; an end mapped before
    // start collapses to start.
    return (start until (end.takeIf { it >= start } ?: start))
}

internal fun computeSelectionDefault(
    options: Options?, inputText: String, content: String, formattedContent: String
): IntRange? = computeSelection(options, inputText, content, formattedContent, arrayOf(), false)

/**
 * Start at or past the length gives "", and an end past the length is clipped, e.g.
 * "123".substringRange(1, 9) is "23".
 */
internal fun String.substringRange(start: Int, end: Int) =
    if (start >= this.length) "" else if (end > this.length) this.substring(
        start,
        length
    ) else substring(start, end)

/**
 * end is raised to start, so a start past the length yields "" instead of throwing.
 */
internal fun String.substringFrom(start: Int) =
    this.substringRange(start, length.coerceAtLeast(start))
