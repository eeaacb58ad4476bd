package util

import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardAccount

/** The new account whose number ends in [lastFour], or null when none does. */
fun findAccountByLastFour(lastFour: String?, accounts: List<MMTOnboardAccount>): MMTOnboardAccount? =
    accounts.firstOrNull { it.accountLastFour == lastFour }
