/*
 * Derives display text for a recipient: a full name that falls back through first, last and
 * business name to the token, and initials computed from that name.
 */
@file:JvmName("ManageRecipientListKt")

package com.brarario.feature.zelle.model

import com.brarario.feature.zelle.utils.Formatters

fun ManagedRecipient.getFullName(): String {
    return when {
        this.firstName != null && this.lastName != null -> "$firstName $lastName"
        !this.firstName.isNullOrEmpty() -> this.firstName
        !this.lastName.isNullOrEmpty() -> this.lastName
        !this.businessName.isNullOrEmpty() -> this.businessName
        else -> this.token ?: ""
    }
}

val ManagedRecipient.initials: String
    get() {
        val name = getFullName()

        // When the name equals the token, as in the final fallback, getInitials receives null for
        // the name.
        return if (name == token)
            Formatters.getInitials(null, token)
        else
            Formatters.getInitials(name, token)
    }
