/*
 * Abstract base whose subclasses turn a dimen resource id into a Float.
 */
package com.brarario.feature.zelle.utils

import android.content.Context
import androidx.annotation.DimenRes

abstract class FloatResourceProviding(
    context: Context
) {
    abstract fun getFloat(@DimenRes dimen: Int): Float
}
