/*
 * Stores a flag recording that the QR code tips were shown; once set, nothing here clears it, and
 * apply() writes it asynchronously.
 */
package com.brarario.feature.zelle.extensions

import android.content.SharedPreferences

val SharedPreferences.hasShownQrCodeTips: Boolean
    get() = getBoolean("HAS_SHOWN_QR_CODE_TIPS", false)

fun SharedPreferences.setHasShownQrCodeTips() =
    with (edit()) {
        putBoolean("HAS_SHOWN_QR_CODE_TIPS", true)
        apply()
    }
