/*
 * Extension helpers for text: resolving StringResource values with a Context, bolding one
 * substring, reordering a LocalDate to month/day/year, and decoding JSON into SimpleResponse. The
 * list overload calls the single-item one for each element.
 */
package com.brarario.feature.balancetransfer.utils

import logging.Logger

import util.DateComparisons

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import com.brarario.feature.balancetransfer.model.network.response.SimpleResponse

import java.time.LocalDate

internal fun StringResource.toString(context: Context?): String =
    if (quantity != null) {
        // A non-null quantity selects the plural form; the args fill its placeholders. A null
        // context yields an empty string.
        context?.resources?.getQuantityString(stringID, quantity, *args.toTypedArray())
    } else {
        context?.getString(stringID, *args.toTypedArray())
    }.orEmpty()

/**
 * Joins with newlines between items only, so three resources give "a\nb\nc" and an empty list
 * gives "".
 */
fun List<StringResource>.toString(context: Context?): String =
    foldIndexed("") { index, acc, resource ->
        acc + (if (index != 0) "\n" else "") + resource.toString(context)
    }

fun String?.boldPartialText(
    sectionToBold: String
): SpannableString {
    val output = SpannableString(this)
    // Case-sensitive match; only the first occurrence is bolded, and absent text comes back
    // unstyled.
    if (!output.contains(sectionToBold, false)) return output
    val loc: Int = output.indexOf(sectionToBold)
    val boldSpan = StyleSpan(Typeface.BOLD)
    output.setSpan(
        boldSpan,
        loc,
        loc + sectionToBold.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return output
}

// LocalDate.toString() gives `yyyy-MM-dd`; reorder it to month/day/year
fun LocalDate.toShortMDYFormat(): String {
    val (y, m, d) = this.toString().split('-')
    return "$m/$d/$y"
}

fun String.toSimpleResponse(): SimpleResponse? =
    try {
        // Any decoding exception is logged and turned into null, so callers must handle a null
        // result.
        DateComparisons.createJson(true).decodeFromString(SimpleResponse.serializer(), this)
    } catch (ex: Exception) {
        Logger.logger.log("Cannot parse response body: $ex")
        null
    }
