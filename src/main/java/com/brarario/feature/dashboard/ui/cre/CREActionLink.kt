package com.brarario.feature.dashboard.ui.cre

/**
 * Enumeration of all the CRE Deep Linked actions that are supported.
 *
 * @param id The id used expected in the {@link CREContentAction.DeepLink#getValue()}
 * @param path The url path (relative to the personal banking base url) used to open
 */
internal enum class CREActionLink(val id: String, val path: String) {
    /**
     * Ids are matched as substrings, so an id that contains another id must come before it.
     */
    CHECKING("accountOpening/checking",     "bank/checking-accounts.html"),
    CREDIT_CARDS("accountOpening/creditCards",  "bank/credit-cards.html"),
    EARLY_ACCESS("accountOpening/earlyAccess",  "bank/my-advance.html"),
    ID_ALERT("accountOpening/idAlert",      "bank/identity-theft-protection.html"),
    LOANS("accountOpening/loans",          "borrowing-basics/personal-loans.html"),
    SAVINGS("accountOpening/savings",        "bank/savings.html");

    /**
     * For example, SAVINGS gives ".../personal-banking/bank/savings.html".
     */
    val url get() = "https://www.bank.example/content/bank/en/personal-banking/$path"

    companion object {
        operator fun invoke(deepLink: String): CREActionLink? = values().firstOrNull {
            deepLink.contains(other = it.id, ignoreCase = true)
        }
    }
}
