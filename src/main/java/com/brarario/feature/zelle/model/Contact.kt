/*
 * Parcelable contact implementing SortableContact, with first and last names recomputed from
 * displayName on each read through the firstName and lastName extension helpers.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable
import com.brarario.feature.zelle.interfaces.SortableContact
import com.brarario.feature.zelle.utils.firstName
import com.brarario.feature.zelle.utils.lastName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Contact(
    override val displayName: String = "",
    override val token: String = "",
    override val tokenType: TokenType? = null,
    val initials: String = "",
    val thumbnail: String? = null
) : SortableContact, Parcelable {
    val firstName: String?
        get() = displayName.firstName
    val lastName: String?
        get() = displayName.lastName

    /**
     * Last name comes before first name with no separator, and a null part becomes empty, so two
     * null parts give an empty key.
     */
    override val sortableName: String
        get() = "${lastName.orEmpty()}${firstName.orEmpty()}"
}
