package com.brarario.feature.cardmanagement.ui.carddetails.setuppin

/**
 * The value equals the constant's name, so renaming the constant leaves the stored string
 * unchanged.
 */
const val BOTTOM_SHEET = "BOTTOM_SHEET"
