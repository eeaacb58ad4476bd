package com.brarario.feature.preconditionsui.utils

import androidx.annotation.StringRes

/**
 * Describes a precondition dialog: string resources for its texts and buttons, the fragment tag
 * it is shown under, and the navigation its first button leads to, if any.
 */
data class TorreVioFragmentData(
    @StringRes val header: Int,
    @StringRes val body: Int,
    val isCancelable: Boolean = false,
    @StringRes val button1Title: Int,
    @StringRes val button2Title: Int? = null,
    val tag: String,
    val navigationInformation: NavigationInformation? = null,
)
