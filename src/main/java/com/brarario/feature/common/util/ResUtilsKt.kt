/*
 * Turns a StyleableFormattableString into plain or styled text, and builds clickable link text.
 * resolve looks up the format and each argument, then formats them. resolveWithStyling calls
 * resolve, then lays each argument's style span over that argument's text. spannableLink makes one
 * range clickable.
 */
package com.brarario.feature.common.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod

fun StyleableFormattableString.resolve(context: Context): String? {
    val formatString = when {
        this.formatString is String -> this.formatString
        // An Int is read as a string resource id. Any other type gives a null format, so resolve
        // returns null.
        this.formatString is Int -> context.resources.getString(this.formatString)
        else -> null
    }
    val argumentStrings = this.arguments.map { styleableSpan -> resolveArgument(context, styleableSpan.text) }
    return formatString?.let { String.format(it, *argumentStrings.toTypedArray()) }
}

/**
 * Argument types other than String and Int resolve to an empty string.
 */
private fun resolveArgument(context: Context, argument: Any): String = when (argument) {
    is String -> argument
    is Int -> context.resources.getString(argument)
    else -> ""
}

fun StyleableFormattableString.resolveWithStyling(context: Context): Spannable {
    val spannableStringBuilder = SpannableStringBuilder(
        resolve(context = context)
    )
    this.arguments.forEach { styleableSpan ->
        styleableSpan.styleSpan?.let {
            resolveArgument(context, styleableSpan.text).let { stringArg ->
                val startSpanIndex = spannableStringBuilder.indexOf(stringArg)
                val endSpanIndex = (stringArg.length + startSpanIndex)
                spannableStringBuilder.setSpan(styleableSpan.styleSpan, startSpanIndex, endSpanIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }
    return spannableStringBuilder
}

fun spannableLink(
    string: String,
    textView: TextView,
    startIndex: Int,
    endIndex: Int,
    onClick: () -> Unit
): SpannableString {
    val spannableString = SpannableString(string)

    spannableString.setSpan(
        object : ColorStateClickableSpan(textView) {
            override fun onClick(widget: View) {
                onClick.invoke()
            }
        },
        startIndex,
        endIndex,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    // Tapping the clickable span only works because this movement method is set on the TextView.
    textView.movementMethod = SpanLinkMovementMethod()
    return spannableString
}
