/*
 * Wraps a Context so callers can resolve string resources, optionally formatted with one or two
 * string arguments, without holding the Context themselves.
 */
package com.brarario.feature.cardmanagement.utils

import android.content.Context

class ResourceProvider(private val context: Context) {
    fun getString(stringID: Int): String {
        return context.getString(stringID)
    }

    fun getString(stringID: Int, value: String): String {
        return context.getString(stringID, value)
    }

    fun getString(stringID: Int, value1: String, value2: String): String {
        return context.getString(stringID, value1, value2)
    }
}
