/*
 * Sets a TextView's text so that one substring acts as a clickable link. A ColorStateClickableSpan
 * forwards clicks to the caller's lambda. It covers the first occurrence of linkText, and
 * SpanLinkMovementMethod lets touches reach it.
 */
package com.brarario.feature.common.extensions

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod

fun TextView.setTextWithLink(
    text: String,
    linkText: String,
    onLinkClicked: () -> Unit
) {
    val spannableStringBuilder = SpannableString(text)

    val colorStateClickableSpan: ColorStateClickableSpan = object : ColorStateClickableSpan(this) {
        override fun onClick(widget: View) {
            onLinkClicked()
        }
    }

    // indexOf finds only the first match: for "Visit example now" and link "example", start is 6
    // and end is 13.
    val start = spannableStringBuilder.indexOf(linkText)
    // Only mark the link when the text actually contains it
    if (start >= 0) {
        val end = start + linkText.length
        // With EXCLUSIVE_EXCLUSIVE, text later inserted right at either edge does not join the
        // link.
        val flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

        spannableStringBuilder.setSpan(colorStateClickableSpan, start, end, flag)
    }
    this.text = spannableStringBuilder

    // Without a link-aware movement method, the TextView does not dispatch clicks to the span.
    movementMethod = SpanLinkMovementMethod()
}
