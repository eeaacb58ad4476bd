/*
 * Internal three-value position label: lower, middle or upper.
 */
package textformatter

internal enum class RelativeLoc {
    LOWER,
    MIDDLE,
    UPPER,
    ;
}
