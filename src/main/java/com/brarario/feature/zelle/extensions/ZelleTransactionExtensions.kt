/*
 * Resolves names and tokens for a transaction's counterparty. The ews properties pick fields by
 * role: recipient fields for PAYMENT_SENDER, responder fields for REQUEST_SENDER, sender fields
 * when the type is RECEIVER, and null otherwise. The public name properties prefer a managed
 * recipient, then a device contact name, then the ews values. Display names fall back from
 * business name to joined first and last name to a formatted token.
 */
package com.brarario.feature.zelle.extensions

import com.brarario.feature.zelle.enums.transaction.ActivityRole
import com.brarario.feature.zelle.model.Type
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.model.getFullName
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.firstName
import com.brarario.feature.zelle.utils.lastName

// Prefers the business name, then the joined first and last name, then the formatted token.
fun getFullName(
    firstName: String?,
    lastName: String?,
    businessName: String?,
    token: String?
): String? {
    // Blank parts are dropped before joining, so first "Ana" with a blank last name gives "Ana".
    // If both are blank, the join is empty and ifBlank switches to the token, which yields null
    // when the token is null.
    return when {
        !businessName.isNullOrBlank() -> businessName
        else -> {
            listOf(firstName, lastName)
                .filterNot { it.isNullOrBlank() }
                .joinToString(" ")
                .ifBlank { token?.let { Formatters.formatToken(it) } }
        }
    }
}

internal val ZelleTransaction.effectiveToken: String?
    get() {
        // Role is checked before type, so PAYMENT_SENDER and REQUEST_SENDER transactions never
        // reach the RECEIVER branch; REQUEST_SENDER uses the transaction's own token.
        return when {
            role == ActivityRole.PAYMENT_SENDER -> recipientToken
            role == ActivityRole.REQUEST_SENDER -> token
            type == Type.RECEIVER -> senderToken
            else -> null
        }
    }

internal val ZelleTransaction.ewsDisplayName: String?
    get() {
        return when {
            role == ActivityRole.PAYMENT_SENDER -> recipientDisplayName
            role == ActivityRole.REQUEST_SENDER  -> responderDisplayName
            type == Type.RECEIVER -> senderDisplayName
            else -> null
        }
    }

internal val ZelleTransaction.ewsFirstName: String?
    get() {
        return when {
            role == ActivityRole.PAYMENT_SENDER -> recipientFirstName
            role == ActivityRole.REQUEST_SENDER  -> responderFirstName
            // Received transactions carry one sender name, so the first name is split from it with
            // the imported String helper.
            type == Type.RECEIVER -> senderName?.firstName ?: null
            else -> null
        }
    }

internal val ZelleTransaction.ewsLastName: String?
    get() {
        return when {
            role == ActivityRole.PAYMENT_SENDER -> recipientLastName
            role == ActivityRole.REQUEST_SENDER  -> responderLastName
            type == Type.RECEIVER -> senderName?.lastName ?: null
            else -> null
        }
    }

internal val ZelleTransaction.ewsBusinessName: String?
    get() {
        return when {
            role == ActivityRole.PAYMENT_SENDER -> recipientBusinessName
            role == ActivityRole.REQUEST_SENDER  -> responderBusinessName
            // For RECEIVER, the whole sender name is used as the business name, so this is
            // non-null whenever senderName is.
            type == Type.RECEIVER -> senderName
            else -> null
        }
    }

val ZelleTransaction.fullName: String?
    get() {
        // Copied to a local so the null check can smart-cast it.
        val managedRecipient = managedRecipient
        return when {
            managedRecipient != null -> {
                managedRecipient.getFullName()
            }

            else -> {
                val deviceContactName = deviceContactName
                when {
                    deviceContactName != null -> deviceContactName
                    else -> ewsDisplayName
                }
            }
        }
    }

val ZelleTransaction.firstName: String?
    get() {
        val managedRecipient = managedRecipient
        return when {
            managedRecipient != null -> {
                managedRecipient.firstName
            }

            else -> {
                val deviceContactName = deviceContactName
                return when {
                    // When no first name can be taken from a device contact name, this falls back
                    // to the ews first name instead of returning null.
                    deviceContactName != null -> deviceContactName.firstName ?: ewsFirstName
                    else -> ewsFirstName
                }
            }
        }
    }

val ZelleTransaction.lastName: String?
    get() {
        val managedRecipient = managedRecipient
        return when {
            managedRecipient != null -> {
                managedRecipient.lastName
            }

            else -> {
                val deviceContactName = deviceContactName
                return when {
                    deviceContactName != null -> deviceContactName.lastName ?: ewsLastName
                    else -> ewsLastName
                }
            }
        }
    }

val ZelleTransaction.businessName: String?
    get() {
        // Device contact names are not consulted here, unlike the first and last name properties.
        val managedRecipient = managedRecipient
        return when {
            managedRecipient != null -> {
                managedRecipient.businessName
            }

            else -> {
                ewsBusinessName
            }
        }
    }

val ZelleTransaction.firstOrBusinessName: String?
    get() = firstName ?: businessName

val ZelleTransaction.ewsFirstOrBusinessName: String?
    get() = ewsFirstName ?: ewsBusinessName

val ZelleTransaction.recipientDisplayName: String?
    get() = getFullName(
        firstName = recipientFirstName,
        lastName = recipientLastName,
        businessName = recipientBusinessName,
        token = recipientToken
    )

/**
 * Uses the transaction's own token, matching the REQUEST_SENDER branch of effectiveToken.
 */
val ZelleTransaction.responderDisplayName: String?
    get() = getFullName(
        firstName = responderFirstName,
        lastName = responderLastName,
        businessName = responderBusinessName,
        token = token
    )

val ZelleTransaction.senderDisplayName: String?
    get() = senderName ?: senderToken?.let { Formatters.formatToken(it) }
