/*
 * Tints an image by multiplying its pixels with a color resource that the given context resolves.
 */
package com.brarario.feature.zelle.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.core.content.ContextCompat

fun ImageView.setTintColor(id: Int, context: Context) {
    setColorFilter(ContextCompat.getColor(context, id), PorterDuff.Mode.MULTIPLY)
}
