/*
 * Turns a string resource containing one <a href>…</a> marker into styled text. The tags are
 * removed, the enclosed text is underlined and grayed, and tapping it opens a browser on that
 * text.
 */
package com.brarario.feature.movemoney.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import com.brarario.feature.movemoney.R

class FormattedSpannableStringFactory {
    companion object {
        fun buildHtmlLinkSpan(
            context: Context,
            initialRes: Int
        ): SpannableString {
            val text = SpannableString(context.getString(initialRes))

            val linkTagStart = text.indexOf("<a href>")
            val linkTagEnd = text.indexOf("</a>")

            // Each piece is trimmed and the pieces are rejoined with single spaces; "Visit <a
            // href>help</a> today" becomes "Visit help today", with the link spanning indices 6 to
            // 10.
            val leading = text.subSequence(0, linkTagStart).toString().trim()
            val link = text.subSequence(linkTagStart + "<a href>".length, linkTagEnd).toString().trim()
            val trailing = text.subSequence(linkTagEnd + "</a>".length, text.length).toString().trim()

            val formattedText = SpannableString("$leading $link $trailing")
            // indexOf returns the first match, so the spans land on the earliest occurrence of the
            // link text.
            val startIdx = formattedText.indexOf(link)

            formattedText.setSpan(UnderlineSpan(), startIdx, startIdx + link.length, 0)
            formattedText.setSpan(ForegroundColorSpan(context.resources.getColor(
                R.color.subtext_gray, context.theme)), startIdx, startIdx + link.length, 0)

            if (linkTagStart >= 0) {
                val linkSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        Intent(Intent.ACTION_VIEW).apply {
                            // The resource holds only the text that follows the scheme and www
                            // prefix, which are prepended here to build the URI.
                            data = Uri.parse("https://www.$link")
                        }.also {
                            context.startActivity(it)
                        }
                    }
                }
                formattedText.setSpan(linkSpan, formattedText.indexOf(link), formattedText.indexOf(link) + link.length, 0)
            }
            return formattedText
        }
    }
}
