/*
 * Builds an onboarding key from a completion type, an item and an optional account suffix, and
 * returns null whenever the type is null.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

import com.dalvenia.mobilebanking.ftbcore.extensions.extractYear

object MMTOnboardKeyFactory {

    // Account tasks need a usable account suffix; without one no key is created.
    @JvmStatic
    fun create(type: MMTOnboardCompletionType?, item: MMTOnboardItem, accountLastFour: String?): MMTOnboardKey? =
        type
            ?.let {
                val lastFour = accountLastFour?.extractYear()
                // Customer items never use the suffix, but account items need a non-null result
                // from extractYear.
                if (!item.isAccountTask) {
                    MMTOnboardKey.MMTOnboardCustomerKey(item, type)
                } else if (lastFour != null) {
                    MMTOnboardKey.MMTOnboardAccountKey(type, item, lastFour)
                } else {
                    null
                }

            }
}
