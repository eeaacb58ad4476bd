/*
 * Defers the string lookup until a Context exists, applying formatArgs.
 */
package com.brarario.feature.zelle.utils

import android.content.Context

class StringResource(val id: Int, vararg val formatArgs: Any?) {

    fun resolve(context: Context) = context.getString(id, *formatArgs)
}
