/*
 * Holds a loading flag and a QR code list, both empty or false by default.
 */
package com.brarario.feature.zelle.model

data class PreferencesQrCodeState(
    val isLoading: Boolean = false,
    val qrCodes: List<QrCodeItem> = emptyList()
)
