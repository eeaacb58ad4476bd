package com.brarario.feature.profile.fragments.phone

/**
 * Alpha 1.0 is fully opaque; the 0.5 value below is half.
 */
const val RADIOBUTTON_ALPHA_ONE: Float = 1.0f

const val NAVIGATION_PARAMETER: String = "editphone"

const val RADIOBUTTON_ALPHA_FIVE: Float = 0.5f
