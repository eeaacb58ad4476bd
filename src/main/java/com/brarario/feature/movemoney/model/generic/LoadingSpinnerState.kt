/*
 * Models a loading spinner's visibility, text and accessibility descriptions; the Active and
 * Inactive subclasses only preset visibility and keep the default strings.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcelable
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import kotlinx.parcelize.Parcelize

/**
 * It is open so that the nested subclasses can preset visible, and it is not a data class, so
 * equality is by identity.
 */
@Parcelize
open class LoadingSpinnerState(
    val visible: Boolean = false,
    val textID: StringResource = StringResource(R.string.loading_generic),
    val contentDescription: StringResource = StringResource(R.string.cd_loading_default),
    val completedContentDescription: StringResource = StringResource(R.string.cd_finish_loading_default)
) : Parcelable {
    @Parcelize
    class Active : LoadingSpinnerState(visible = true), Parcelable

    @Parcelize
    class Inactive : LoadingSpinnerState(visible = false), Parcelable
}
