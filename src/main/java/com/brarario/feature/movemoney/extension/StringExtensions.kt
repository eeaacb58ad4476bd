/*
 * Span helpers that each copy their receiver into a new SpannableString. One bolds the first
 * occurrence of a substring, and the other turns the first occurrence of a phone number into a
 * tel: link.
 */
package com.brarario.feature.movemoney.extension

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.URLSpan

fun String.boldPartialText(sectionToBold: String): SpannableString {
    val spannableString = SpannableString(this)

    // Returns the unstyled copy when the section is absent, so setSpan never gets an index of -1.
    if(!spannableString.contains(sectionToBold)) return spannableString

    val startSpan = spannableString.indexOf(sectionToBold)
    // For example, "Pay now" with "now" gives start 4 and end 7, and the exclusive end covers
    // exactly "now".
    val endSpan = startSpan + sectionToBold.length

    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        startSpan, endSpan,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString
}

fun SpannableString.getPhoneHyperLink(phoneNumber: String): SpannableString {
    val spannableString = SpannableString(this)

    val startSpan = spannableString.indexOf(phoneNumber)
    val endSpan = startSpan + phoneNumber.length

    // indexOf returns -1 when the number is absent, and then no span is added.
    if (startSpan >= 0) {
        spannableString.setSpan(
            URLSpan("tel:$phoneNumber"),
            startSpan,
            endSpan,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}
