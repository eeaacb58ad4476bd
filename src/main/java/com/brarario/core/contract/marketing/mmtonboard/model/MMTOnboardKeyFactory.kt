package com.brarario.core.contract.marketing.mmtonboard.model

import com.dalvenia.mobilebanking.ftbcore.extensions.extractYear

/**
 * A null completion type always returns null, whatever the item.
 */
object MMTOnboardKeyFactory {

    // Account tasks need a usable account suffix; without one no key is created.
    @JvmStatic
    fun create(type: MMTOnboardCompletionType?, item: MMTOnboardItem, lastFour: String?): MMTOnboardKey? =
        type
            ?.let {
                val accountLastFour = lastFour?.extractYear()
                // Customer tasks ignore the suffix, so a null one still yields a key.
                if (!item.isAccountTask) {
                    MMTOnboardKey.MMTOnboardCustomerKey(item, type)
                } else if (accountLastFour != null) {
                    MMTOnboardKey.MMTOnboardAccountKey(type, item, accountLastFour)
                } else {
                    null
                }

            }
}
