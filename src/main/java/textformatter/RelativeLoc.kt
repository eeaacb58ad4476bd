package textformatter

/**
 * Visible only within this file.
 */
private enum class RelativeLoc {
    LOWER,
    MIDDLE,
    UPPER,
    ;
}
