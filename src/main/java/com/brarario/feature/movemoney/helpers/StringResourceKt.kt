/*
 * Resolves StringResource values against an Android Context, using the plural lookup when a
 * quantity is set and the plain string lookup otherwise. Lists are joined line by line. A null
 * Context yields "" for each resource.
 */
@file:JvmName("StringResourceKt")

package com.brarario.feature.movemoney.helpers

import android.content.Context

/**
 * Returns a String with the formatted StringResource
 *
 */
fun StringResource.toString(context: Context?): String {
    return if (quantity != null) {
        context?.resources?.getQuantityString(stringID, quantity, *args.toTypedArray())
    } else {
        context?.getString(stringID, *args.toTypedArray())
    } ?: ""
}
/**
 * Returns the formatted StringResources joined by newlines
 */
fun List<StringResource>.toString(context: Context?): String  {
    // For example, three resources give "a\nb\nc" with no trailing newline, and an empty list
    // gives "".
    return this.foldIndexed("") { index, acc, resource ->
        if (index != 0) {
            acc + "\n" + resource.toString(context)
        } else {
            acc + resource.toString(context)
        }
    }
}
