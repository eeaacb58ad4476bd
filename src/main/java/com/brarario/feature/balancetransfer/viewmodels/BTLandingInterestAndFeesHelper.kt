/*
 * Builds the five informational rows of the balance transfer landing screen, each an
 * InformationalItemViewData holding a title, a subtitle and an InformationItemType. The public
 * getInformationalItemViews calls one private builder per row and returns the rows in a fixed
 * order. Each builder branches on isTargetedOffer, choosing either the offer string resources with
 * their format arguments or the no-offer ones. The class holds no state, so every call is
 * independent and repeatable.
 */
package com.brarario.feature.balancetransfer.viewmodels

import dateformat.formatLongDate
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.utils.StringResource
import java.time.LocalDate

class BTLandingInterestAndFeesHelper {

    /**
     * For a targeted offer the APR message gets five positional arguments in this order: promo
     * rate, term months twice, standard rate, then the formatted expiry date. For promoApr "0%",
     * termEndMonth "12" and standardApr "19.99%" the list is "0%", "12", "12", "19.99%", then the
     * date. A null termEndMonths is passed on as the text "null" through toString. The no-offer
     * variant takes no arguments.
     */
    private fun getAPRViewData(
        isTargetedOffer: Boolean,
        promoAPRRate: String,
        termEndMonths: String?,
        promoExpirationDate: LocalDate,
        commonAprRate: String
    ): InformationalItemViewData {
        return if (isTargetedOffer) {
            InformationalItemViewData(
                title = StringResource(stringID = R.string.balance_transfer_landing_information_apr_title),
                subtitle = StringResource(
                    stringID = R.string.balance_transfer_landing_information_apr_message,
                    listOf(
                        promoAPRRate,
                        termEndMonths.toString(),
                        termEndMonths.toString(),
                        commonAprRate,
                        formatLongDate(promoExpirationDate)
                    )
                ),
                type = InformationItemType.APR,
            )
        } else {
            InformationalItemViewData(

                title = StringResource(stringID = R.string.balance_transfer_landing_no_offer_information_apr_title),
                subtitle = StringResource(stringID = R.string.balance_transfer_landing_no_offer_information_apr_message),
                type = InformationItemType.APR
            )
        }
    }

    /**
     * A targeted offer passes the promo fee, the common fee and the formatted expiry date to the
     * message. Without an offer only commonFeeRate is used, so the promo rate and the date have no
     * effect there.
     */
    private fun getFeeViewData(
        isTargetedOffer: Boolean,
        promoFeeRate: String,
        commonFeeRate: String,
        promoExpirationDate: LocalDate
    ): InformationalItemViewData {
        return if (isTargetedOffer) {
            InformationalItemViewData(

                title = StringResource(stringID = R.string.balance_transfer_landing_information_fee_title),
                subtitle = StringResource(
                    stringID = R.string.balance_transfer_landing_information_fee_message,
                    listOf(
                        promoFeeRate,
                        commonFeeRate,
                        formatLongDate(promoExpirationDate)
                    )
                ),
                type = InformationItemType.FEE
            )
        } else {
            InformationalItemViewData(

                title = StringResource(stringID = R.string.balance_transfer_landing_no_offer_information_fee_title),
                subtitle = StringResource(
                    stringID = R.string.balance_transfer_landing_no_offer_information_fee_message,
                    listOf(commonFeeRate)
                ),
                type = InformationItemType.FEE
            )
        }
    }

    private fun getLossPromotionalRate(isTargetedOffer: Boolean): InformationalItemViewData {
        return if (isTargetedOffer) {
            InformationalItemViewData(
                title = StringResource(stringID = R.string.balance_transfer_landing_information_loss_promotional_rate_title),
                subtitle = StringResource(stringID = R.string.balance_transfer_landing_information_loss_promotional_rate_message),
                type = InformationItemType.LOSS_PROMOTIONAL_RATE
            )
        } else {
            // Without an offer this row keeps its LOSS_PROMOTIONAL_RATE type, but its title and
            // subtitle are built from an empty string instead of a resource ID.
            InformationalItemViewData(
                title = StringResource(""),
                subtitle = StringResource(""),
                type = InformationItemType.LOSS_PROMOTIONAL_RATE
            )
        }
    }

    private fun getPayingInterestViewData(isTargetedOffer: Boolean): InformationalItemViewData {

        return if (isTargetedOffer) {
            InformationalItemViewData(
                title = StringResource(stringID = R.string.balance_transfer_landing_information_paying_interest_title),
                subtitle = StringResource(stringID = R.string.balance_transfer_landing_information_paying_interest_message),
                type = InformationItemType.PAYING_INTEREST
            )
        } else {
            // Both branches share the paying interest title, and only the message resource
            // switches to the no-offer text.
            InformationalItemViewData(
                title = StringResource(stringID = R.string.balance_transfer_landing_information_paying_interest_title),
                subtitle = StringResource(stringID = R.string.balance_transfer_landing_no_offer_information_paying_interest_message),
                type = InformationItemType.PAYING_INTEREST
            )
        }
    }

    /**
     * The targeted use-by message takes one argument, the expiry date formatted by formatLongDate.
     */
    private fun getUseByDateViewData(isTargetedOffer: Boolean, promoExpirationDate: LocalDate): InformationalItemViewData {
        return if (isTargetedOffer) {
            InformationalItemViewData(
                title = StringResource(stringID = R.string.balance_transfer_landing_information_use_by_date_title),
                subtitle = StringResource(
                    stringID = R.string.balance_transfer_landing_information_use_by_date_message,
                    listOf(formatLongDate(promoExpirationDate))
                ),
                type = InformationItemType.USE_BY_DATE
            )
        } else {
            // Mirrors the no-offer loss row: the type is kept and the text is built from an empty
            // string.
            InformationalItemViewData(
                title = StringResource(""),
                subtitle = StringResource(""),
                type = InformationItemType.USE_BY_DATE
            )
        }
    }

    /**
     * Arguments reach the builders by position: minAmount becomes the fee builder's promoFeeRate
     * and percentFee becomes its commonFeeRate. The single date feeds the APR, fee and use-by
     * rows. The returned order is fixed: APR, fee, use-by date, paying interest, loss of
     * promotional rate.
     */
    fun getInformationalItemViews(isTargetedOffer: Boolean,
                                  promoApr: String,
                                  termEndMonth: String?,
                                  date: LocalDate,
                                  standardApr: String,
                                  minAmount: String,
                                  percentFee: String): List<InformationalItemViewData>{
        return listOf(
            getAPRViewData(
                isTargetedOffer,
                promoApr,
                termEndMonth,
                date,
                standardApr
            ),
            getFeeViewData(
                isTargetedOffer,
                minAmount,
                percentFee,
                date
            ),
            getUseByDateViewData(
                isTargetedOffer,
                date
            ),
            getPayingInterestViewData(isTargetedOffer),
            getLossPromotionalRate(isTargetedOffer)
        )
    }
}
