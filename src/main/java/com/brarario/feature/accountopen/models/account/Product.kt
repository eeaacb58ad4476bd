/*
 * Models one product offered during account opening, whose account types come either as a flat
 * list or grouped by customer segment. The two lookups read these: one picks a single segment's
 * list, the other merges every list.
 */
package com.brarario.feature.accountopen.models.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Product(
    val accountTypeIdentifier: AccountTypeIdentifier? = null,
    val accountTypeTitle: String? = null,
    val accountTypeDescription: String? = null,
    val accountTypeImage: String? = null,
    val subAccountTypes: List<AccountType>? = null,
    val subSegmentedAccountTypes: SegmentedAccounts? = null
) : Parcelable, AccountOpenItem {

    /**
     * Returns null when there is no segmented data or that segment's list is null; the when has no
     * else branch, so each new segment value needs its own branch.
     */
    internal fun getAccountTypesForSegment(segment: CustomerAccountSegment): List<AccountType>? {
        return when (segment) {
            CustomerAccountSegment.RETAIL -> subSegmentedAccountTypes?.retail
            CustomerAccountSegment.MIRADOR -> subSegmentedAccountTypes?.mirador
            CustomerAccountSegment.PREFERRED -> subSegmentedAccountTypes?.preferred
            CustomerAccountSegment.PRIVATE_BANK -> subSegmentedAccountTypes?.privateBank
        }
    }

    /**
     * Null lists are skipped and duplicates are kept, in the order flat, retail, preferred,
     * mirador, privateBank; for example, 2 flat and 3 retail types give 5.
     */
    internal fun getAllAccountTypes(): List<AccountType> =
        listOfNotNull(
            subAccountTypes,
            subSegmentedAccountTypes?.retail,
            subSegmentedAccountTypes?.preferred,
            subSegmentedAccountTypes?.mirador,
            subSegmentedAccountTypes?.privateBank
        ).flatten()
}
