package com.brarario.feature.zelle.utils

import com.brarario.feature.zelle.interfaces.SortableContact
import java.text.Normalizer
import java.util.Comparator

/**
 * Utility object for contact comparison and sorting operations.
 *
 * Groups contacts by the first character of their sortable name:
 * - Letters (with diacritic normalization)
 * - Numbers (grouped under '#' symbol)
 * - Symbols, non-alphanumeric characters and empty names (grouped under blank space)
 *
 * This ensures consistent ordering where:
 * - Letters appear first, alphabetically
 * - Numbers appear second
 * - Special characters and empty values appear last
 * - Diacritics are treated as their base letters during comparison
 */
object CompareContacts {
    // Constants defining sorting order categories
    const val NUMBER_SECTION = '#'           // Symbol representing the number grouping section
    /**
     * The space is the last char of SORT_BY_ALPHABET, so this section sorts after NUMBER_SECTION.
     */
    const val BLANK_SECTION = ' '            // Symbol representing special characters and empty values
    const val BLANK_SECTION_LABEL = "..."    // Text for the blank section

    /**
     * Standard alphabetical ordering constant:
     * - Letters are ordered A-Z
     * - Numbers (#) come after letters
     * - Special characters ( ) come last
     */
    private const val SORT_BY_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ# "

    /**
     * Determines the primary sorting category for a name.
     * - Letters: Normalized (diacritics removed) and uppercase
     * - Digits: Grouped as NUMBER_SECTION
     * - All symbols, special characters and empty names: Grouped as BLANK_SECTION
     */
    fun getNormalizedFirstLetter(contact: SortableContact): Char {
        // An empty name gives null here, and null fails both checks below, so it falls into
        // BLANK_SECTION.
        val firstChars = contact.sortableName.firstOrNull()
        return when {
            firstChars?.isLetter() == true -> {
                // NFD splits an accented letter into its base letter plus combining marks, so
                // taking the first char keeps only the base letter: "Émile" gives 'E'.
                val normalizedString = Normalizer.normalize(contact.sortableName.first().toString(), Normalizer.Form.NFD)
                // A letter outside A-Z, such as 'Ж', stays as it is, and indexOf in
                // SORT_BY_ALPHABET returns -1 for it, which sorts it ahead of 'A'.
                Character.toUpperCase(normalizedString.first())
            }
            // isDigit accepts any Unicode decimal digit, not only 0-9.
            firstChars?.isDigit() == true -> NUMBER_SECTION
            else -> BLANK_SECTION  // Groups all special characters, symbols, and non-alphanumeric characters
        }
    }

    /**
     * Generates a comparator for sorting contacts with a consistent sort order:
     * 1. Primary sort: By categorical order (Letters → Numbers → Symbols)
     *    - Letters (with diacritics normalized) are sorted alphabetically
     *    - Numbers are grouped under NUMBER_SECTION
     *    - Special characters (emojis, symbols) are grouped last under BLANK_SECTION
     * 2. Secondary sort: By name (alphabetically)
     * 3. Tertiary sort: By token type (descending)
     * 4. Final sort: By token (alphabetically)
     */
    fun getSortBy(): Comparator<SortableContact> {
        // Groups by category (letters, numbers, symbols)
        val sortByChar = Comparator<SortableContact> { o1, o2 ->
            compareValues(SORT_BY_ALPHABET.indexOf(o1.normalizedFirstLetter), SORT_BY_ALPHABET.indexOf(o2.normalizedFirstLetter))
        }

        // Sorts alphabetically within same category
        val sortByName = sortByChar.then { o1, o2 ->
            compareValues(o1.sortableName, o2.sortableName)
        }

        // Sorts by token type in descending order
        val sortByType = sortByName.then { o1, o2 ->
            compareValues(o2.tokenType, o1.tokenType)
        }

        // Final alphabetical sort by token
        val sortByToken = sortByType.then { o1, o2 ->
            compareValues(o1.sortableToken, o2.sortableToken)
        }

        // Name comparison is case-sensitive by char code, so within one section "Alan" sorts
        // before "adam". Token type and token only break ties between equal names.
        return sortByToken
    }
}
