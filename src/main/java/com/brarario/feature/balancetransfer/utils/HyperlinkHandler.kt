/*
 * Turns matching substrings of a TextView's current text into clickable spans that open the dialer
 * or a browser. setupMessageTextLink copies the text into a SpannableString and adds one span per
 * link found. It then writes the text back and installs SpanLinkMovementMethod so that taps reach
 * the spans. The companion holds two ready-made HyperlinkProperties, one web and one phone, that
 * callers can put in the list.
 */
package com.brarario.feature.balancetransfer.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import spans.ColorStateClickableSpan
import spans.SpanLinkMovementMethod

 class HyperlinkHandler() {

        companion object {
                val WEB_LINK = HyperlinkProperties(
                        textToStyle = "bank.example",
                        hyperlinkDestination = "bank.example",
                        type = HyperlinkType.WEB_LINK
                )

                /**
                 * textToStyle must match the displayed text exactly, dashes included, while
                 * hyperlinkDestination is the form put after tel: when dialing.
                 */
                val PHONE_NUMBER = HyperlinkProperties(
                        textToStyle = "555–010–0199",
                        hyperlinkDestination = "5550100199",
                        type = HyperlinkType.PHONE
                )
        }


       /**
        * The text must already be set on textView before this call, because links whose
        * textToStyle is not in that text are skipped.
        */
       fun setupMessageTextLink(context: Context, linkText: List<HyperlinkProperties>, textView: TextView) {
              val link = SpannableString(textView.text)

              linkText.forEach {item ->
                     if (textView.text.contains(item.textToStyle)) {
                            // indexOf finds only the first occurrence, so a phrase that appears
                            // twice is linked only once; for example, an 11-character phrase
                            // starting at index 20 gets a span from 20 to 31.
                            val startIndex = link.indexOf(item.textToStyle)
                            link.setSpan(object : ColorStateClickableSpan(textView) {
                                   override fun onClick(widget: View) {
                                          when (item.type) {
                                                 HyperlinkType.PHONE -> {
                                                        val intent = Intent(Intent.ACTION_DIAL).apply {
                                                               // ACTION_DIAL opens the dialer with the number
                                                               // filled in and does not place the call itself.
                                                               data = Uri.parse("tel:" + item.hyperlinkDestination)
                                                        }
                                                        context.startActivity(intent)
                                                 }
                                                 HyperlinkType.WEB_LINK -> {
                                                        val intent = Intent(Intent.ACTION_VIEW).apply {
                                                               data = Uri.parse("https://" + item.hyperlinkDestination)
                                                        }
                                                        context.startActivity(intent)
                                                 }
                                          }
                                   }
                            }, startIndex, startIndex + item.textToStyle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                     }
              }

              textView.text = link
              // Without a link-handling movement method the spans still render, but taps do not
              // reach onClick.
              textView.movementMethod = SpanLinkMovementMethod()
       }
}
