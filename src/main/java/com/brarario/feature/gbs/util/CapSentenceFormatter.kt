/*
 * Uppercases just the first character, e.g. "hello World" becomes "Hello World"; the rest is
 * untouched.
 */
package com.brarario.feature.gbs.util

import textformatter.FTDSTextFormatter

/**
 * Sentence Capitalization. Capitalizes the first character of a string
 */
object CapSentenceFormatter : FTDSTextFormatter() {
    override fun format(text: String, options: Options?): Pair<String, IntRange?> {
        return if (text.isNotEmpty()) {
            val newText = text.substring(0,1).uppercase() + text.substring(1)
            Pair(newText, options?.range)
        } else {
            // Empty text yields a null range even when the options carry one.
            Pair("", null)
        }
    }
}
