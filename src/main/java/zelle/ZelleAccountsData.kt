package zelle

import com.brarario.core.contract.dto.ZelleAccount
import com.brarario.core.contract.dto.ZellePaymentProfile
import com.brarario.core.contract.zelle.cache.ZelleProfileCall

/**
 * What the Zelle feature tells the rest of the app about the customer's Zelle profile: whether the
 * profile call succeeded, the accounts that may be used for Zelle, the payment profile, and whether
 * the Zelle entry points may be shown. Screens outside Zelle read it under the names below.
 */
data class ZelleAccountsData(
    val profileCallStatus: ZelleProfileCall,
    val eligibleAccounts: List<ZelleAccount>?,
    val paymentProfile: ZellePaymentProfile?,
    val canShowEntryPoint: Boolean
) {
    val status: ZelleProfileCall get() = profileCallStatus
    val profileCall: ZelleProfileCall get() = profileCallStatus
    val accounts: List<ZelleAccount>? get() = eligibleAccounts
    val showZelle: Boolean get() = canShowEntryPoint
    val isEnabled: Boolean get() = canShowEntryPoint
    val enabled: Boolean get() = canShowEntryPoint
}
