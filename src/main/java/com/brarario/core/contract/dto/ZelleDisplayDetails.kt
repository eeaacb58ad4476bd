/*
 * Bundles nullable display attributes, including a flag for whether the recipient must enroll and
 * a token; Parcelize generates the Parcelable code so instances can pass through Bundles.
 */
package com.brarario.core.contract.dto

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class ZelleDisplayDetails(
    val variation: DisplayDetailsVariation?,
    val direction: DisplayDetailsDirection?,
    val description: DisplayDetailsDescription?,
    val account: DisplayDetailsAccount?,
    val recipientMustEnroll: Boolean?,
    val token: String?
): Parcelable
