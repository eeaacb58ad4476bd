/*
 * Turns a drawable resource into a Google Maps BitmapDescriptor by drawing it onto an ARGB_8888
 * bitmap at its intrinsic size.
 */
package com.brarario.feature.locationservices.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.brarario.feature.locationservices.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object BitmapGenerator {

    fun vectorToBitmap(context: Context, id: Int?): BitmapDescriptor {
        // A null id falls back to the ATM icon; if no drawable loads, the apply block is skipped
        // and the default marker is returned.
        ContextCompat.getDrawable(
            context,
            id ?: R.drawable.ic_icon_atm
        )?.apply {
            return BitmapDescriptorFactory.fromBitmap(
                Bitmap.createBitmap(
                    intrinsicWidth,
                    intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).also {
                    val canvas = Canvas(it)
                    // Bounds must be set before draw, otherwise the drawable paints nothing onto
                    // the bitmap.
                    setBounds(
                        0,
                        0,
                        canvas.width,
                        canvas.height
                    )
                    draw(canvas)
                }
            )
        }
        // Fall back to the default marker when the drawable can't be loaded
        return BitmapDescriptorFactory.defaultMarker()
    }
}
