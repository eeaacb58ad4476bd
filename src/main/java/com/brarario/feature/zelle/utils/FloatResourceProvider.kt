/*
 * Looks up a dimen resource through the context, resolving references, and returns the TypedValue
 * data as a Float.
 */
package com.brarario.feature.zelle.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.DimenRes

class FloatResourceProvider(
    val context: Context
) : FloatResourceProviding(context) {
    override fun getFloat(@DimenRes dimen: Int): Float {
        val value = TypedValue()
        context.resources.getValue(dimen, value, true)
        return value.float
    }
}
