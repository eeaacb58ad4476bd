/*
 * Turns chosen substrings of a TextView's existing text into clickable links. A tap opens the
 * phone dialer or a browser, depending on each HyperlinkProperties' type. The companion object
 * holds two ready-made link definitions to pass in the list.
 */
package com.brarario.feature.movemoney.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod

class HyperlinkHandler {
    companion object {
        /**
         * textToStyle is matched against the visible text, while hyperlinkDestination goes into
         * the URI. For the phone preset, the displayed number with dashes differs from the digits
         * dialed.
         */
        val WEB_LINK = HyperlinkProperties(
            textToStyle = "bank.example",
            hyperlinkDestination = "bank.example",
            type = HyperlinkType.WEB_LINK
        )

        val PHONE_NUMBER = HyperlinkProperties(
            textToStyle = "800–555–0100",
            hyperlinkDestination = "8005550100",
            type = HyperlinkType.PHONE
        )
    }

    fun setupMessageTextLink(context: Context, linkText: List<HyperlinkProperties>, textView: TextView) {
        // Spans are applied to this copy, which is then assigned back to the TextView once every
        // link is processed.
        val spannableString = SpannableString(textView.text)
        for (properties in linkText) {
            if (!textView.text.contains(properties.textToStyle)) continue
            // indexOf returns only the first match, so a repeated phrase gets a link on its first
            // occurrence only.
            val startIdx = spannableString.indexOf(properties.textToStyle)
            val clickableSpan = object : ColorStateClickableSpan(textView) {
                override fun onClick(widget: View) {
                    when (properties.type) {
                        HyperlinkType.PHONE -> {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:${properties.hyperlinkDestination}")
                            context.startActivity(intent)
                        }
                        HyperlinkType.WEB_LINK -> {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The scheme is prepended here, so destinations must be given without
                            // one.
                            intent.data = Uri.parse("https://${properties.hyperlinkDestination}")
                            context.startActivity(intent)
                        }
                    }
                }

            }

            // The span covers start to start plus length. For example, "bank.example" at index 10
            // spans 10 to 22. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unlinked.
            spannableString.setSpan(clickableSpan, startIdx, startIdx + properties.textToStyle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.text = spannableString
        // Without a link movement method, the TextView would not deliver taps to the clickable
        // spans.
        textView.movementMethod = SpanLinkMovementMethod()
    }
}
