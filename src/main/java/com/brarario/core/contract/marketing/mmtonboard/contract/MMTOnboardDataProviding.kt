package com.brarario.core.contract.marketing.mmtonboard.contract

import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardKey
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardKeyFactory
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import util.findAccountByLastFour

/**
 * Loads the onboarding data and marks the checklist items whose completion is recorded in the
 * profile as completed, both in the customer checklist and in the checklists of new accounts.
 *
 * @return the onboarding data, or null if there is none
 */
suspend fun MMTOnboardDataSource.applyOnboardingCompletions(
    onboardRepository: MMTOnboardRepository
): MMTOnboardData? {
    // No onboarding data means nothing to update, so the profile is never fetched.
    val mmtOnboardingData = getData()
        ?: return null

    // Without a profile the data is returned as loaded.
    onboardRepository.getProfile(mmtOnboardingData)?.let {
        // Extract all entries from the profile that are part of the onboarding checklists
        // (either the customer checklist, or one of the account checklists)
        // and mark the corresponding onboarding items as complete.
        val completionsSet = it.mapNotNull {
            val namespaceFields = it.key.split(".")
            // Keys need at least four dot-separated parts under "onboarding"; anything else is
            // ignored.
            if (namespaceFields.size < 4 || namespaceFields.first() != "onboarding") {
                return@mapNotNull null
            }

            val accountUID = namespaceFields[1]
            // Parts after the second: item and type for the customer checklist; last four, item
            // and type for accounts.
            val itemSpecificData = namespaceFields.subList(2, namespaceFields.size)

            // Customer checklist entries match "onboarding.checklist.<item>.<type>"
            if (accountUID == "checklist" && itemSpecificData.size == 2) {
                val itemUID = itemSpecificData[0]
                // Matches by enum name or toString; an unknown item drops the entry.
                val item = MMTOnboardItem.values().find {
                    itemUID == it.name || itemUID == it.toString()
                }
                val completionTypeUID = itemSpecificData[1]
                val completionType = MMTOnboardCompletionType.values().find {
                    completionTypeUID == it.name || completionTypeUID == it.toString()
                }
                // An unmatched completion type still yields a key, with a null type.
                if (item != null) {
                    return@mapNotNull MMTOnboardKeyFactory.create(
                        type = completionType,
                        item = item,
                        accountLastFour = null
                    ) to it.value
                } else return@mapNotNull null
            }
            // Account checklist entries match "onboarding.newAccounts.<lastFour>.<item>.<type>"
            else if (accountUID == "newAccounts" && itemSpecificData.size == 3 && itemSpecificData[0].all {
                    it.isDigit()
                    // The first segment must look like the account's last four digits
                }) {
                val lastFour = itemSpecificData[0]
                val itemUID = itemSpecificData[1]
                val completionTypeUID = itemSpecificData[2]
                val item = MMTOnboardItem.values().find {
                    itemUID == it.name || itemUID == it.toString()
                }
                val completionType = MMTOnboardCompletionType.values().find {
                    completionTypeUID == it.name || completionTypeUID == it.toString()
                }
                if (item != null) {
                    return@mapNotNull MMTOnboardKeyFactory.create(
                        type = completionType,
                        item = item,
                        accountLastFour = lastFour
                    ) to it.value
                } else return@mapNotNull null
            }
            return@mapNotNull null
        }.mapNotNull { (key, value) ->
            val timestamp = when (value) {
                is LocalDateTime -> value
                is String -> try {
                    // Strings must be ISO date-times with a time part; a date alone or bad text
                    // throws and the entry is dropped. An offset such as "+01:00" is parsed but
                    // not kept.
                    LocalDateTime.from(DateTimeFormatter.ISO_DATE_TIME.parse(value))
                } catch (e: Exception) {
                    null
                }
                else -> null
            }
            // Entries whose value is neither LocalDateTime nor a parseable string are dropped
            // here.
            timestamp?.let {
                key to it
            }
        }

        completionsSet.forEach { (key, timestamp) ->
            when (key) {
                is MMTOnboardKey.MMTOnboardCustomerKey -> {
                    // update customer onboarding.
                    with(mmtOnboardingData) {
                        setCompletion(checklist, key.getItem(), key.getCompletionType(), timestamp)
                    }
                }
                is MMTOnboardKey.MMTOnboardAccountKey -> {
                    // update the checklist of the account with the matching last four digits, if any.
                    with(mmtOnboardingData) {
                        // No account with these last four digits, or no checklist on it, skips the
                        // entry silently.
                        findAccountByLastFour(key.accountLastFour, newAccounts)?.checklist?.let {
                            setCompletion(it, key.getItem(), key.getCompletionType(), timestamp)
                        }
                    }
                }
                // No key could be made (no completion type, or an account task without digits).
                null -> Unit
            }
        }
    }
    // Returns the same object loaded at the start.
    return mmtOnboardingData
}

/**
 * Records [date] as the completion of [item] of the given type in a checklist read from storage,
 * adding an entry for the item when it has none.
 */
private fun setCompletion(
    checklist: Map<MMTOnboardItem, MMTOnboardCompletionData>,
    item: MMTOnboardItem,
    type: MMTOnboardCompletionType,
    date: LocalDateTime,
) {
    @Suppress("UNCHECKED_CAST")
    (checklist as MutableMap<MMTOnboardItem, MMTOnboardCompletionData>)
        .getOrPut(item) { MMTOnboardCompletionData() }
        .setCompletionDate(type, date)
}
