/*
 * Turns chosen substrings of a TextView's existing text into clickable links that open the phone
 * dialer or a browser. Each HyperlinkProperties entry names the substring to style, the
 * destination and a HyperlinkType that picks the intent, and the companion holds two ready-made
 * entries. setupMessageTextLink has to run after the TextView's text is set, because it copies
 * that text, adds spans to the copy and writes the copy back.
 */
package com.brarario.feature.dashboard.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod

class HyperlinkHandler {

    /**
     * Only the first occurrence of each textToStyle gets a link, and entries whose text is absent
     * are skipped. SpannableString also copies any spans the text already had.
     */
    fun setupMessageTextLink(
        context: Context,
        linkText: List<HyperlinkProperties>,
        textView: TextView
    ) {
        // make each matching text a clickable span that dials a phone number or opens a web link
        val spannable = SpannableString(textView.text)
        linkText.forEach { properties ->
            if (textView.text.contains(properties.textToStyle)) {
                // The contains check above means this index is never -1. Matching is exact and
                // case-sensitive, so the phone entry's dash characters must match the displayed
                // text.
                val startIndexOfTextToStyle = spannable.indexOf(properties.textToStyle)
                val clickableSpan = object : ColorStateClickableSpan(textView) {
                    override fun onClick(widget: View) {
                        // PHONE builds a tel URI and opens the dialer without placing a call.
                        // WEB_LINK always prefixes https, so destinations are stored without a
                        // scheme.
                        when (properties.type) {
                            HyperlinkType.PHONE -> {
                                val intent = Intent(Intent.ACTION_DIAL).apply {
                                    data = Uri.parse("tel:${properties.hyperlinkDestination}")
                                }
                                context.startActivity(intent)
                            }
                            HyperlinkType.WEB_LINK -> {
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse("https://${properties.hyperlinkDestination}")
                                }
                                context.startActivity(intent)
                            }
                        }
                    }
                }

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the
                // link.
                spannable.setSpan(
                    clickableSpan,
                    startIndexOfTextToStyle,
                    startIndexOfTextToStyle + properties.textToStyle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Without a link movement method the TextView does not deliver touches to clickable spans.
        textView.apply {
            text = spannable
            movementMethod = SpanLinkMovementMethod()
        }
    }

    companion object {
        val WEB_LINK = HyperlinkProperties(
            textToStyle = "bank.example",
            hyperlinkDestination = "bank.example",
            type = HyperlinkType.WEB_LINK
        )
        /**
         * The displayed text keeps separators, while the destination keeps only digits for the tel
         * URI; the type is passed positionally.
         */
        val PHONE_NUMBER = HyperlinkProperties(
            textToStyle = "555–010–0100",
            hyperlinkDestination = "5550100100",
            HyperlinkType.PHONE
        )
    }

}
