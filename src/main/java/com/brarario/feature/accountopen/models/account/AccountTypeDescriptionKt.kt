/*
 * Builds one spannable per section item, applying the span styles named by that item's style
 * config; items without a config stay plain.
 */
package com.brarario.feature.accountopen.models.account

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Get a list of text that will be used in the section items
 * Any text with the style config provided will be styled accordingly
 */
fun AccountTypeDescription.sectionItemsSpannable()
:List<Spannable> {
    val items = mutableListOf<Spannable>()
    this.sectionItems?.forEachIndexed { index, item ->
        val builder = SpannableStringBuilder(item)
        // Only the first config whose sectionIndex equals the item's position applies; any later
        // config with the same index is ignored.
        this@sectionItemsSpannable.styleConfig?.find { it.sectionIndex == index }?.let {
            if(it.words != null) {
                it.words.forEach { spanStyle ->
                    val text = spanStyle.text ?: return@forEach
                    // The match is case-sensitive and only the first match gets a span: "fee" in
                    // "no fee, fee free" spans 3 to 6.
                    val startIndex = item.indexOf(text, startIndex = 0, ignoreCase = false)
                    val endIndex = startIndex + text.length
                    // Words absent from the item are skipped, since setSpan would throw on a
                    // negative start.
                    if(startIndex == -1) { return@forEach }
                    @Suppress("SENSELESS_COMPARISON")
                    val span =
                        if (spanStyle.bold ?: false) StyleSpan(Typeface.BOLD)
                        else StyleSpan(Typeface.NORMAL)
                    builder.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
        }

        items.add(builder)
    }

    // The list has the same order and count as sectionItems, and is empty when sectionItems is
    // null.
    return items
}
