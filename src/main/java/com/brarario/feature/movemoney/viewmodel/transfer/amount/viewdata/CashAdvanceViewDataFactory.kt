/*
 * Turns a TransferType and an optional AccountDetail into a CashAdvanceViewData. The public
 * createCashAdvanceViewData picks one of two private builders by transfer type, or returns the
 * default hidden state. Each builder fills the list items with string resources whose arguments
 * come from the account, formatted to two decimals. When the account or a field is null, the
 * builder substitutes zero or "N/A", so no row is left blank. The factory keeps no state, so calls
 * can come in any order.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.model.network.response.AccountDetail
import com.brarario.feature.movemoney.viewmodel.transfer.data.TransferType
import java.math.BigDecimal

class CashAdvanceViewDataFactory {

    companion object {

        /**
         * Both sections become visible. The limit comes from cashLimitAmount, and zero is
         * formatted in its place when the account or the limit is null. The icon is null and the
         * item is not navigational, which replaces the default drawable.
         */
        private fun getCashAdvanceViewData(accountDetails: AccountDetail?) = CashAdvanceViewData(
            layoutAvailableCreditVisible = true,
            layoutInterestRateVisible = true,
            availableCreditListItemDetails = FTDSListItemDetails(
                StringResource(MoveMoneyResources.string.amount_cash_advance),
                StringResource(
                    MoveMoneyResources.string.cash_advance_up_to,
                    listOf(accountDetails?.cashLimitAmount?.let { AmountFormat.formatAmountOrEmpty(2, it) } ?: AmountFormat.formatAmountOrEmpty(2, BigDecimal.ZERO))
                ),
                null,
                false
            ),
            interestRateListItemDetails = accountDetails?.cashAdvanceRate?.let {
                // The rate goes to the string resource through toString, not AmountFormat, so it
                // appears without two-decimal formatting. A null rate or a null account falls
                // through to the generic resource with the literal "N/A".
                FTDSListItemDetails(
                    StringResource(MoveMoneyResources.string.interest_rate),
                    StringResource(
                        MoveMoneyResources.string.interest_rate_percentage,
                        listOf(it.toString())
                    ),
                    null,
                    false
                )
            } ?: FTDSListItemDetails(
                StringResource(MoveMoneyResources.string.interest_rate),
                StringResource(
                    MoveMoneyResources.string.any_string,
                    listOf("N/A")
                ),
                null,
                false
            )
        )

        /**
         * Only the available-credit layout is shown. The interest-rate flag and item keep their
         * defaults, so that row stays hidden. The amount here comes from availableBalance, not
         * cashLimitAmount, and zero is used in its place when it is null.
         */
        private fun getEquityLineDrawViewData(accountDetails: AccountDetail?) = CashAdvanceViewData(
            layoutAvailableCreditVisible = true,
            availableCreditListItemDetails = FTDSListItemDetails(
                StringResource(MoveMoneyResources.string.amount_equity_line_draw),
                StringResource(
                    MoveMoneyResources.string.equity_line_draw_up_to,
                    accountDetails?.availableBalance?.let { AmountFormat.formatAmountOrEmpty(2, it) } ?: AmountFormat.formatAmountOrEmpty(2, BigDecimal.ZERO)
                ),
                null,
                false
            )
        )

        fun createCashAdvanceViewData(
            transferType: TransferType,
            accountDetails: AccountDetail?
        ): CashAdvanceViewData {
            // Only CASH_ADVANCE and EQUITY_LINE_DRAW get account-derived data. Every other type
            // gets the no-argument CashAdvanceViewData, with both layouts hidden.
            return when (transferType) {
                TransferType.CASH_ADVANCE -> getCashAdvanceViewData(accountDetails)
                TransferType.EQUITY_LINE_DRAW -> getEquityLineDrawViewData(accountDetails)
                else -> CashAdvanceViewData()
            }
        }
    }
}
