/*
 * Recipient is a parcelable, serializable payee model whose display names are computed on read
 * through chains of fallbacks. When managedRecipient is set, name and shortName defer to it.
 * Otherwise they use their own backing values or the stored first, last and business names. The
 * initials build on name, and getPaymentPayload builds a trimmed copy for sending. Fields marked
 * Transient and IgnoredOnParcel are neither serialized nor parceled, so they must be set again
 * after a restore.
 */
package com.brarario.feature.zelle.model

import android.os.Parcelable

import com.brarario.feature.zelle.enums.MoneyTransactionType
import com.brarario.feature.zelle.enums.MoneyTransactionTypeSerializer
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.normalizedToken

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
data class Recipient(
  val recipientToken: String?,
  var firstName: String?,
  var lastName: String?,
  @Serializable(with = MoneyTransactionTypeSerializer::class) val activityType: MoneyTransactionType? = MoneyTransactionType.REQUEST,
  var businessName: String?,
  var thumbnail: String?,
  var zelleReady: Boolean? = false,
  var locatedByQrCode: Boolean? = false,
): Parcelable {

  /**
   * It is not parceled, so it is null again after unparceling.
   */
  @IgnoredOnParcel
  var managedRecipient: ManagedRecipient? = null

  fun asManagedRecipient(): ManagedRecipient =
    ManagedRecipient(
      recipientToken?.normalizedToken,
      firstName = firstName,
      lastName = lastName,
      businessName = businessName,
    )

  @Transient
  @IgnoredOnParcel
  var name: String? = null
    get() {
      // A blank backing value falls through to enrolledName, which never returns null.
      return if (managedRecipient != null) managedRecipient?.getFullName()
      else if (field.isNullOrBlank()) enrolledName else field
    }

  @Transient
  @IgnoredOnParcel
  var enrolledName: String? = null
    get() {
      return when {
        field.isNullOrBlank().not() -> field
        // For example, "Ann" and "Lee" give "Ann Lee". A business name is preferred over a lone
        // first or last name.
        firstName.isNullOrBlank().not() && lastName.isNullOrBlank().not() -> "$firstName $lastName".trim()
        businessName.isNullOrBlank().not() -> "$businessName".trim()
        firstName.isNullOrBlank().not() -> "$firstName".trim()
        lastName.isNullOrBlank().not() -> "$lastName".trim()
        else -> NAME_NOT_FOUND
      }
    }

  val initials: String?
    get() {
      // NAME_NOT_FOUND is excluded so the sentinel text never becomes initials. The code then
      // falls back to the raw name parts.
      return if (name.isNullOrBlank().not() && name != NAME_NOT_FOUND) Formatters.getInitials(
        name,
        recipientToken
      ) else Formatters.getInitials(firstName, lastName, recipientToken)
    }

  @Transient
  @IgnoredOnParcel
  var shortName: String? = null
    get() {
      // With a managed recipient there is no fallback to this object's own fields, so the result
      // can be null.
      if (managedRecipient != null) return managedRecipient?.firstName ?: managedRecipient?.businessName
      return when {
        field.isNullOrBlank().not() -> field
        firstName.isNullOrBlank().not() -> "$firstName".trim()
        lastName.isNullOrBlank().not() -> "$lastName".trim()
        businessName.isNullOrBlank().not() -> "$businessName".trim()
        else -> null
      }
    }

  /**
   * Based on stored names in Recipient, builds the payload for a payment: the business name if present,
   * otherwise the first and last names.
   */
  fun getPaymentPayload(): Recipient {
    val filteredBusinessName = businessName?.takeIf { it.isNotEmpty() }
    // A non-empty businessName drops both personal names. For example, "Acme" with "Ann" and "Lee"
    // gives only "Acme". Empty strings count as absent, but blank ones do not.
    val filteredFirstName = firstName?.takeIf { it.isNotEmpty() && filteredBusinessName == null }
    val filteredLastName =
      lastName?.takeIf { it.isNotEmpty() && filteredBusinessName == null }
    
    // The thumbnail and zelleReady fields are cleared. Unset properties such as managedRecipient
    // start null in the copy.
    return Recipient(
      recipientToken = recipientToken,
      firstName = filteredFirstName,
      lastName = filteredLastName,
      activityType = activityType,
      businessName = filteredBusinessName,
      thumbnail = null,
      zelleReady = null,
      locatedByQrCode = locatedByQrCode
    )
  }
}
