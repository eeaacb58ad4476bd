/*
 * Selector 0 lowercases a string, then titlecases its first char, so "hELLO" becomes "Hello".
 * Other selectors test whether a char is an ASCII digit.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import java.util.Locale

class LowercaseOrDigitsFunction(private val selector: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        return when (selector) {
            0 -> (p1 as String).lowercase(Locale.getDefault()).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            else -> "0123456789".contains(p1 as Char)
        }
    }
}
