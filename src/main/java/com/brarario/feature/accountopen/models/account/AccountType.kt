/*
 * Models one account-type offering with every field nullable, so partial data can be decoded and
 * then layered onto an earlier copy. It is serializable through kotlinx.serialization, Parcelable
 * for Android bundles, and implements AccountOpenItem. The combine method merges two instances
 * field by field.
 */
package com.brarario.feature.accountopen.models.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a JSON object missing any key still decodes, and null here
 * means "not supplied" when combine merges two instances.
 */
@Serializable
@Parcelize
data class AccountType(
    val type: String? = null,
    val title: String? = null,
    val sourceProductType: String? = null,
    val sourceProductCode: String? = null,
    val accountDescription: String? = null,
    val applyLabel: String? = null,
    val applyLink: String? = null,
    val availableProspect: Boolean? = null,
    val secondaryButtonLabel: String? = null,
    val secondaryButtonLink: String? = null,
    val learnMoreLabel: String? = null,
    val learnMoreLink: String? = null,
    val imageLink: String? = null,
    val descriptionSections: List<AccountTypeDescription>? = null,
    val disclosuresLink: String? = null,
    val trackingTag: String? = null,
    val shouldTrackApplyNow: Boolean? = null,
    val shouldTrackSecondary: Boolean? = null
) : Parcelable, AccountOpenItem {

    // Merging logic: non-null values of newData win over this instance's values
    fun combine(newData: AccountType): AccountType {
        // The result starts from a copy of newData, and each field is chosen again with the elvis
        // operator. Example: this has title "A" and applyLink "x", newData has title "B" and
        // applyLink null, so the result has title "B" and applyLink "x". A null in newData can
        // never clear a value, and descriptionSections is replaced as a whole list, not merged
        // item by item.
        return newData.copy(
            type = newData.type ?: this.type,
            title = newData.title ?: this.title,
            sourceProductType = newData.sourceProductType ?: this.sourceProductType,
            sourceProductCode = newData.sourceProductCode ?: this.sourceProductCode,
            accountDescription = newData.accountDescription ?: this.accountDescription,
            applyLabel = newData.applyLabel ?: this.applyLabel,
            applyLink = newData.applyLink ?: this.applyLink,
            availableProspect = newData.availableProspect ?: this.availableProspect,
            secondaryButtonLabel = newData.secondaryButtonLabel ?: this.secondaryButtonLabel,
            secondaryButtonLink = newData.secondaryButtonLink ?: this.secondaryButtonLink,
            learnMoreLabel = newData.learnMoreLabel ?: this.learnMoreLabel,
            learnMoreLink = newData.learnMoreLink ?: this.learnMoreLink,
            imageLink = newData.imageLink ?: this.imageLink,
            descriptionSections = newData.descriptionSections ?: this.descriptionSections,
            disclosuresLink = newData.disclosuresLink ?: this.disclosuresLink,
            trackingTag = newData.trackingTag ?: this.trackingTag,
            shouldTrackApplyNow = newData.shouldTrackApplyNow ?: this.shouldTrackApplyNow,
            shouldTrackSecondary = newData.shouldTrackSecondary ?: this.shouldTrackSecondary
        )
    }
}
