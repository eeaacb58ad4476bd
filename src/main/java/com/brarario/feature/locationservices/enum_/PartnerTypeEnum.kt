/*
 * Describes each partner ATM network with a title, a description, an optional disclaimer and a
 * drawable logo resource id, all fixed at compile time.
 */
package com.brarario.feature.locationservices.enum_

import com.brarario.feature.locationservices.R

/**
 * Partner Type
 */
enum class PartnerTypeEnum(public val title: String, val description: String, val disclaimer: String?, val logo: Int) {
    /**
     * The disclaimer uses Unicode escapes for the em dash and curly apostrophes, while MONEY_PASS
     * writes plain ASCII.
     */
    ALLPOINT(
        title = "Partner: Allpoint ATM",
        description = "Allpoint ATMs offer fee free cash withdrawals for all Maple Crest customers.",
        disclaimer = "Some Allpoint ATMs may ask you to accept a fee. Accept the fee \u2014 don\u2019t worry, you won\u2019t be charged.",
        logo = R.drawable.allpoint
    ),
    /**
     * The title, description and logo here all refer to Presto!, but code that matches on this
     * entry must use the name PUBLIX.
     */
    PUBLIX(
        title = "Partner: Presto! ATM",
        description = "Presto ATMs offer fee free cash withdrawals for all Maple Crest customers.",
        disclaimer = "Fees will apply when using your credit card at any Presto! location.",
        logo = R.drawable.presto
    ),
    /**
     * FCTI carries 7-Eleven text and logo and is the only entry with a null disclaimer, so readers
     * of disclaimer must handle null.
     */
    FCTI(
        title = "Partner: 7-Eleven ATM",
        description = "7-Eleven\u00ae ATMs offer fee free cash withdrawals for all Maple Crest customers.",
        disclaimer = null,
        logo = R.drawable.seveneleven
    ),
    MONEY_PASS(
        title = "Partner: MoneyPass ATM",
        description = "Money Pass ATMS offer fee-free cash Withdrawals for all Maple Crest Customers.",
        disclaimer = "Some MoneyPass ATMs may ask you to accept a fee. Accept the fee - don't worry, you won't be charged.",
        logo = R.drawable.money_pass
    )
}
