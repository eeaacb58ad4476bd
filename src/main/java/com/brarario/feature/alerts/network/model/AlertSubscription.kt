/*
 * Models one alert subscription as a mutable record that can be decoded from JSON and passed
 * between Android components as a Parcelable. The enum accessors turn the raw type strings into
 * enum values. apply overwrites every field from another instance. deepCopy builds a detached
 * instance with copied list elements and a two-decimal amount. updateAutoAlert switches every
 * auto-alert item on or off.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

/**
 * Every property is a nullable var defaulting to null, so keys missing from the JSON decode as
 * null. The JSON key "mcItems" is mapped to multipleChoiceItems.
 */
@Serializable
@Parcelize
data class AlertSubscription(
    var id: String? = null,
    var subscriptionType: String? = null,
    var alertType: String? = null,
    var order: Int? = null,
    var account: Account? = null,
    var groupType: String? = null,
    var groupName: String? = null,
    var subgroupName: String? = null,
    var displayName: String? = null,
    var alertContacts: List<AlertSubscriptionContact>? = null,
    @SerialName("mcItems")
    var multipleChoiceItems: List<AlertSubscriptionMultipleChoiceItem>? = null,
    var firstTimeEnrollmentEligible: Boolean? = null,
    var autoAlertItems: List<AutoAlertItems>? = null,
    var typeId: String? = null,
    var active: Boolean? = null,
    var multiCardAccount: Boolean? = null,
    var ownerAccount: Boolean? = null,
    @Serializable(with = BigDecimalSerializer::class)
    var amount: BigDecimal? = null,
    var frequency: String? = null,
    var days: String? = null,
    var startDate: String? = null,
) : Parcelable {

    // Document-style alerts are recognised by their display name; all others map from alertType.
    fun getAlertType(): SubscriptionAlertType? {
        // When no display name matches, alertType goes through valueOf, which throws
        // IllegalArgumentException for any string that is not an exact constant name. A null
        // alertType yields null.
        return when {
            // The checks run in order and compare whole strings, ignoring case, so "statement"
            // gives STATEMENT_AVAILABLE but "Statements" matches nothing. A null displayName
            // matches none of them and falls through to alertType.
            displayName.equals("Overdraft/ Hold Return Notices", ignoreCase = true) -> {
                return SubscriptionAlertType.OVERDRAFT_NOTICE
            }
            displayName.equals("Tax Document", ignoreCase = true) -> {
                return SubscriptionAlertType.TAX_DOCUMENTS
            }
            displayName.equals("Check Image Statement", ignoreCase = true) -> {
                return SubscriptionAlertType.CHECK_IMAGE_STATEMENT
            }
            displayName.equals("Statement", ignoreCase = true) -> {
                return SubscriptionAlertType.STATEMENT_AVAILABLE
            }
            displayName.equals("Notice", ignoreCase = true) -> {
                return SubscriptionAlertType.BANK_NOTICES
            }
            else -> alertType?.let { SubscriptionAlertType.valueOf(it) }
        }
    }

    fun getSubscriptionType(): AlertSubscriptionType? {
        return subscriptionType?.let {
            // valueOf is case-sensitive and throws IllegalArgumentException on an unknown name,
            // while a null subscriptionType returns null without calling it.
            AlertSubscriptionType.valueOf(
                it
            )
        }
    }

    /**
     * References are copied as-is, so lists and account stay shared with the source. Passing null
     * resets every field to null.
     */
    fun apply(alertSubscription: AlertSubscription?) {
        this.id = alertSubscription?.id
        this.subscriptionType = alertSubscription?.subscriptionType
        this.alertType = alertSubscription?.alertType
        this.order = alertSubscription?.order
        this.account = alertSubscription?.account
        this.groupType = alertSubscription?.groupType
        this.groupName = alertSubscription?.groupName
        this.subgroupName = alertSubscription?.subgroupName
        this.displayName = alertSubscription?.displayName
        this.alertContacts = alertSubscription?.alertContacts
        this.multipleChoiceItems = alertSubscription?.multipleChoiceItems
        this.firstTimeEnrollmentEligible = alertSubscription?.firstTimeEnrollmentEligible
        this.autoAlertItems = alertSubscription?.autoAlertItems
        this.typeId = alertSubscription?.typeId
        this.active = alertSubscription?.active
        this.multiCardAccount = alertSubscription?.multiCardAccount
        this.ownerAccount = alertSubscription?.ownerAccount
        this.amount = alertSubscription?.amount
        this.frequency = alertSubscription?.frequency
        this.days = alertSubscription?.days
        this.startDate = alertSubscription?.startDate
    }

    /**
     * Each access builds a new instance. List elements are copied with copy(), but account is
     * shared. amount is rescaled, so 12.345 becomes 12.35 and 7 becomes 7.00. Because BigDecimal
     * equality counts scale, the copy may not equal the original.
     */
    val deepCopy: AlertSubscription
        get() = AlertSubscription(
            id = id,
            subscriptionType = subscriptionType,
            alertType = alertType,
            order = order,
            account = account,
            groupType = groupType,
            groupName = groupName,
            subgroupName = subgroupName,
            displayName = displayName,
            alertContacts = alertContacts?.map { it.copy() },
            multipleChoiceItems = multipleChoiceItems?.map { it.copy() },
            firstTimeEnrollmentEligible = firstTimeEnrollmentEligible,
            autoAlertItems = autoAlertItems?.map { it.copy() },
            typeId = typeId,
            active = active,
            multiCardAccount = multiCardAccount,
            ownerAccount = ownerAccount,
            amount = amount?.setScale(2, RoundingMode.HALF_UP),
            frequency = frequency,
            days = days,
            startDate = startDate,
        )

    fun updateAutoAlert(enabled: Boolean) {
        // Builds a new list rather than mutating items in place, keeping each item's other fields.
        // A null list stays null.
        autoAlertItems = autoAlertItems?.map { it.copy(enabled = enabled) }
    }
}
