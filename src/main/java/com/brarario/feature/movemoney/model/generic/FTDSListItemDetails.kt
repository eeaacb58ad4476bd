/*
 * Describes a list row: a title, one or more message lines, an optional icon and an optional
 * navigation target.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource
import kotlinx.parcelize.Parcelize

/**
 * The properties are var, so a row can be changed after construction, and navigational defaults to
 * true.
 */
@Parcelize
data class FTDSListItemDetails(
    var title: StringResource,
    var message: List<StringResource>,
    var iconID: Int? = null,
    var navigational: Boolean = true,
    var navigationID: Int? = null
) : Parcelable {
    /**
     * This single-message shortcut wraps the message in a one-element list for the primary
     * constructor.
     */
    constructor(
        title: StringResource,
        message: StringResource,
        iconID: Int? = null,
        navigational: Boolean = true,
        navigationID: Int? = null
    ) : this(
        title,
        listOf(message),
        iconID,
        navigational,
        navigationID
    )
}
