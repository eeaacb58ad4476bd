/*
 * Reads and writes onboarding completion attributes on the marketing profile, gated by the manager
 * being enabled and the MMT_ONBOARD flag. The data-based getProfile expands each MMTOnboardItem
 * into REALTIME keys, then hands them to the key-list overload, which turns them into path strings
 * for core.getAttributes. recordCompletion builds one key path and writes an ISO date-time string
 * through updateAttribute, reporting the outcome through the callback. When disabled, reads return
 * null and writes report false.
 */
package com.brarario.core.marketing.momentum.providers

import com.brarario.core.contract.marketing.mmtonboard.contract.MMTOnboardRepository
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardKey
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardKeyFactory
import com.brarario.core.marketing.darkly.MarketingFlag
import com.brarario.core.marketing.marketing.FTBMarketing
import com.brarario.core.marketing.marketing.contracts.MarketingManager
import com.brarario.core.marketing.marketing.contracts.MarketingProfileCore
import com.brarario.core.marketing.marketing.contracts.updateAttribute
import com.brarario.core.marketing.vendor.FTBMarketingProfileCore
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Provider for getting/updating profile data from Momentum for onboarding.
 */
class MMTOnboardProfileProvider internal constructor(
    private val core: MarketingProfileCore,
    private val manager: MarketingManager
) : MMTOnboardRepository {

    /**
     * Creates a default instance using the shared FTBMarketing dependencies.
     */
    constructor() : this(
        core = FTBMarketingProfileCore(),
        manager = FTBMarketing
    )

    /**
     * Retrieves profile data for the given onboarding paths created from [MMTOnboardKeyFactory].
     *
     * @param paths The list of paths representing the onboarding data that should be returned.
     * @return A map of profile access paths and their corresponding values.
     */
    suspend fun getProfile(paths: List<MMTOnboardKey>): Map<String, Any?>? {
        // Returning null here lets callers tell a disabled feature apart from whatever map the
        // core returns.
        if (!isEnabled) {
            return null
        }

        val formattedPaths = paths.map { path ->
            path.buildPath()
        }
        val response = core.getAttributes(formattedPaths)
        return response
    }

    /**
     * Retrieves profile data for given onboarding data.
     */
    override suspend fun getProfile(data: MMTOnboardData): Map<String, Any?>? {
        if (!isEnabled) {
            return null
        }

        // With two new accounts, an account task contributes up to two keys, one per account's
        // last four digits, while any other item contributes at most one key; keys the factory
        // returns as null are dropped by mapNotNull and listOfNotNull.
        val paths = MMTOnboardItem.values().flatMap { item ->
            if (item.isAccountTask) {
                data.newAccounts.mapNotNull {
                    MMTOnboardKeyFactory.create(
                        type = MMTOnboardCompletionType.REALTIME,
                        item = item,
                        accountLastFour = it.accountLastFour
                    )
                }
            } else {
                listOfNotNull(
                    MMTOnboardKeyFactory.create(
                        type = MMTOnboardCompletionType.REALTIME,
                        item = item,
                        accountLastFour = null
                    )
                )
            }
        }

        // The overload checks isEnabled again, since it is public and can also be called directly.
        return getProfile(paths)
    }

    /**
     * Returns true if Momentum onboarding has been enabled
     */
    val isEnabled: Boolean
        get() = manager.isEnabled && manager.flagProvider.enabledFor(MarketingFlag.MMT_ONBOARD)

    override fun recordCompletion(
        item: MMTOnboardItem,
        type: MMTOnboardCompletionType,
        accountLastFour: String?,
        value: LocalDateTime,
        callback: (Boolean) -> Unit
    ) {
        if (!isEnabled) {
            callback(false)
            return
        }

        // A null key from the factory ends the call with callback(false); returning the callback's
        // result works because it is Unit.
        val path = MMTOnboardKeyFactory.create(
            type = type,
            item = item,
            accountLastFour = accountLastFour
        )?.buildPath() ?: return callback(false)

        try {
            // LocalDateTime carries no offset, so the ISO string holds only the local date and
            // time.
            val formatted = DateTimeFormatter.ISO_DATE_TIME.format(value)
            core.updateAttribute(path, formatted, callback)
        } catch (e: Exception) {
            // An exception from formatting or from starting the update is reported as false
            // instead of being thrown to the caller.
            callback(false)
        }
    }



}
