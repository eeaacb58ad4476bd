/*
 * Validates an entered amount against balances, limits and whole-dollar rules, and builds the
 * dialog, helper text and top-alert strings the UI shows for each outcome. Every check returns a
 * ValidationResult. The balance and whole-dollar checks return null when the amount passes. The
 * min/max checks always return a result and report failure through isError. validateAmountMinMax
 * routes by transaction type: MyAdvance initiate and payment each have early exit-flow cases
 * before falling through to the shared inclusive min/max check.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount

import android.os.Parcelable
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.R.string
import com.brarario.feature.movemoney.constants.MY_ADVANCE_MINIMUM_INITIATE_AMOUNT
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

class AmountValidator {
    @Parcelize
    data class ValidationResult(
        var alertDialog: PopUpAlertViewData,
        var textFieldMessageString: StringResource,
        var topAlertTitleString: StringResource? = null,
        var isError: Boolean = true
    ) : Parcelable

    companion object {
        /**
         * Dialog title shared by every MyAdvance initiate error, including the zero-credit,
         * negative-balance and min/max cases.
         */
        private val MYADVANCE_INITIATE_GENERIC_ERROR_TITLE = StringResource(string.my_advance_initiate_generic_amount_error_title)

        private val MYADVANCE_PAY_GENERIC_ERROR_TITLE = StringResource(string.my_advance_payment_generic_amount_error_title)

        /**
         * A single instance built once in the companion object. The getter below hands out this
         * same object on every call, so its var fields are shared by all callers.
         */
        private val MyAdvancePaymentErrorNoFundsInSourceAccount = ValidationResult(
            PopUpAlertViewData(
                title = MYADVANCE_PAY_GENERIC_ERROR_TITLE,
                message = StringResource(string.my_advance_payment_dialog_message_no_funds_in_source_account),
                positiveButtonText = StringResource(string.alert_dialog_button_generic_go_back),
                type = PopUpAlertType.ERROR_EXIT_FLOW
            ),
            textFieldMessageString = StringResource(string.my_advance_payment_textfield_helper_no_funds_in_source_account),
            topAlertTitleString = StringResource(string.my_advance_payment_top_alert_title_no_funds_in_source_account)
        )

        fun getMyAdvancePaymentErrorNoFundsInSourceAccount() = MyAdvancePaymentErrorNoFundsInSourceAccount

        /**
         * Always returns a non-error result, with no top alert and empty placeholder strings in
         * place of real messages.
         */
        fun validateAmountRecurringTransactis(): ValidationResult{
            var alertTitle = StringResource("")
            var alertMessage = StringResource("")
            return ValidationResult(
                alertDialog = standardAlertDialog(alertTitle,alertMessage),
                textFieldMessageString = StringResource(""),
                topAlertTitleString = null,
                isError = false
            )
        }

        /**
         * The helper text is the automatic-payment hint whatever the outcome, so callers must read
         * isError to tell success from failure. For example, 0 or -5 gives an error, while 0.01
         * does not.
         */
        fun validateAmountRecurringTransactis(amount:BigDecimal,alertDialogTitle: StringResource): ValidationResult{
            var alertTitle = alertDialogTitle
            return ValidationResult(
                alertDialog = standardAlertDialog(alertTitle,StringResource(string.input_amount_helper_text_automatic_payment)),
                textFieldMessageString = StringResource(string.input_amount_helper_text_automatic_payment),
                topAlertTitleString = null,
                isError = amount <= BigDecimal.ZERO
            )
        }

        /**
         * Used only when the balance is null. No isError is passed, so the default true applies
         * and a missing balance blocks the amount.
         */
        private fun getBalanceUnavailableValidation(): ValidationResult {
            return ValidationResult(
                alertDialog = standardAlertDialog(
                    StringResource(string.amount_balance_unavailable_title),
                    StringResource(string.amount_balance_unavailable_message)
                ),
                textFieldMessageString = StringResource(string.amount_balance_unavailable_message)
            )
        }

        /**
         * No type is given, so PopUpAlertViewData's default type applies, unlike the
         * ERROR_EXIT_FLOW dialogs built elsewhere in this class.
         */
        private fun standardAlertDialog(title: StringResource, message: StringResource) = PopUpAlertViewData(
            title = title,
            message = message,
            positiveButtonText = StringResource(string.alert_dialog_button_generic_got_it)
        )

        /**
         * Both bounds are inclusive. With min 1 and max 500, the amounts 0.99 and 500.01 are
         * errors, while 1 and 500 pass. The range messages are built even when isError is false,
         * so the helper can still show the limits. precision sets the decimals used when
         * formatting the bounds.
         */
        private fun validateAmountGenericMinMax(amount: BigDecimal, minimumAmount: BigDecimal, maximumAmount: BigDecimal, alertDialogTitle: StringResource, precision: Int = 2): ValidationResult {
            val isError = amount < minimumAmount || amount > maximumAmount
            return ValidationResult(
                alertDialog = standardAlertDialog(
                    alertDialogTitle,
                    StringResource(string.amount_alert_dialog_min_max_error_message, listOf(AmountFormat.formatAmountOrEmpty(precision, minimumAmount), AmountFormat.formatAmountOrEmpty(precision, maximumAmount)))
                ),
                textFieldMessageString = StringResource(
                    string.amount_textfield_helper_min_max_error_message,
                    listOf(AmountFormat.formatAmountOrEmpty(precision, minimumAmount), AmountFormat.formatAmountOrEmpty(precision, maximumAmount))
                ),
                isError = isError
            )
        }

        private fun validateMyAdvanceInitiateMinMax(
            amount: BigDecimal,
            minimumAmount: BigDecimal,
            maximumAmount: BigDecimal
        ): ValidationResult {
            // When minimumAmount is zero or positive, it is ignored and this constant serves as
            // the minimum. Only a negative minimumAmount replaces it.
            var myAdvanceMinimumAmount = MY_ADVANCE_MINIMUM_INITIATE_AMOUNT
            // compareTo ignores scale, so 0 and 0.00 both count as zero credit. In that case the
            // amount itself is never examined.
            if (maximumAmount.compareTo(BigDecimal.ZERO) == 0) {
                return ValidationResult(
                    PopUpAlertViewData(
                        title = MYADVANCE_INITIATE_GENERIC_ERROR_TITLE,
                        message = StringResource(string.my_advance_initiate_myadvance_account_balance_is_zero),
                        positiveButtonText = StringResource(string.alert_dialog_button_generic_go_back),
                        type = PopUpAlertType.ERROR_EXIT_FLOW
                    ),
                    textFieldMessageString = StringResource(string.my_advance_initiate_textfield_helper_myadvance_insufficient_credit),
                    topAlertTitleString = StringResource(string.my_advance_initiate_top_alert_title_myadvance_insufficient_credit)
                )
            } else if (minimumAmount < BigDecimal.ZERO) {
                // A negative minimum is read as a balance that must be covered, rounded up to
                // whole dollars. For example, -12.30 becomes 13.
                myAdvanceMinimumAmount = minimumAmount.abs().setScale(0, RoundingMode.CEILING)
                // If the maximum cannot reach that rounded minimum (for example max 10 against
                // 13), the function returns the exit-flow error. A null result means it carries on
                // to the min/max check.
                validateMyAdvanceMinMaxNegativeBalance(myAdvanceMinimumAmount, maximumAmount)?.let { return it }
            }
            // Precision 0 shows the bounds as whole dollars.
            return validateAmountGenericMinMax(amount, myAdvanceMinimumAmount, maximumAmount, MYADVANCE_INITIATE_GENERIC_ERROR_TITLE, 0)
        }

        /**
         * Returns null when maximumAmount is at least minimumAmount, meaning the maximum can cover
         * the negative balance.
         */
        private fun validateMyAdvanceMinMaxNegativeBalance(minimumAmount: BigDecimal, maximumAmount: BigDecimal): ValidationResult? {
            return if (maximumAmount < minimumAmount) {
                ValidationResult(
                    PopUpAlertViewData(
                        title = MYADVANCE_INITIATE_GENERIC_ERROR_TITLE,
                        message = StringResource(string.my_advance_initiate_cant_cover_negative_balance),
                        positiveButtonText = StringResource(string.alert_dialog_button_generic_go_back),
                        type = PopUpAlertType.ERROR_EXIT_FLOW
                    ),
                    textFieldMessageString = StringResource(string.my_advance_initiate_textfield_helper_myadvance_insufficient_credit),
                    topAlertTitleString = StringResource(string.my_advance_initiate_top_alert_title_myadvance_insufficient_credit)
                )
            } else null
        }

        private fun validateMyAdvancePaymentMinMax(
            amount: BigDecimal,
            minimumAmount: BigDecimal,
            maximumAmount: BigDecimal
        ): ValidationResult {
            // The next check uses ==, which is BigDecimal.equals and so sensitive to scale.
            // Mapping every zero (for example 0.00) to scale 0 makes it equal BigDecimal.ZERO.
            val maximum = if (maximumAmount.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else maximumAmount.stripTrailingZeros()

            // a zero maximum means no payment is needed, so tell the user and exit the flow
            if (maximum == BigDecimal.ZERO) {
                return ValidationResult(
                    PopUpAlertViewData(
                        title = StringResource(string.my_advance_payment_dialog_title_no_payment_needed),
                        message = StringResource(string.my_advance_payment_dialog_message_no_payment_needed),
                        positiveButtonText = StringResource(string.alert_dialog_button_generic_go_back),
                        type = PopUpAlertType.ERROR_EXIT_FLOW
                    ),
                    textFieldMessageString = StringResource(string.my_advance_payment_textfield_helper_no_payment_needed),
                    topAlertTitleString = StringResource(string.my_advance_payment_top_alert_title_no_payment_needed)
                )
            }

            // This passes the original maximumAmount, not the normalized one, with the default
            // precision of 2.
            return validateAmountGenericMinMax(amount, minimumAmount, maximumAmount, MYADVANCE_PAY_GENERIC_ERROR_TITLE)
        }

        /**
         * Returns null when the amount passes. An amount equal to the balance passes because the
         * comparison is strict. A null balance is reported as unavailable instead of being
         * skipped.
         */
        fun validateAmountIsLessThanBalance(amount: BigDecimal, balance: BigDecimal?): ValidationResult? {
            if (balance == null) {
                return getBalanceUnavailableValidation()
            }
            if (amount > balance) {
                return ValidationResult(
                    alertDialog = standardAlertDialog(
                        StringResource(string.amount_insufficient_funds_title),
                        StringResource(string.amount_insufficient_funds_message)
                    ),
                    textFieldMessageString = StringResource(string.amount_insufficient_funds_message)
                )
            }
            return null
        }

        fun validateAmountIsWholeDollars(amount: BigDecimal): ValidationResult? {
            // The remainder after dividing by one is zero for 5 or 5.00. For 5.50 it is 0.50,
            // which gives an error. compareTo ignores scale, so 0.00 still matches zero.
            if (amount.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0) return null
            return ValidationResult(
                alertDialog = standardAlertDialog(
                    StringResource(string.amount_invalid_amount_title),
                    StringResource(string.validation_amount_must_be_whole_dollars)
                ),
                textFieldMessageString = StringResource(string.validation_amount_must_be_whole_dollars)
            )
        }

        /**
         * Defaults to a Transfer. Any type other than the two MyAdvance subtypes gets the generic
         * check under the invalid-amount title with two-decimal bounds.
         */
        fun validateAmountMinMax(amount: BigDecimal, minimumAmount: BigDecimal, maximumAmount: BigDecimal, transactionType: TransactionType = TransactionType.Transfer()): ValidationResult {
            return if (transactionType is TransactionType.MyAdvance.Initiate) {
                validateMyAdvanceInitiateMinMax(amount, minimumAmount, maximumAmount)
            } else if (transactionType is TransactionType.MyAdvance.Payment) {
                validateMyAdvancePaymentMinMax(amount, minimumAmount, maximumAmount)
            } else {
                validateAmountGenericMinMax(amount, minimumAmount, maximumAmount, StringResource(string.amount_invalid_amount_title))
            }
        }

        /**
         * Unlike validateAmountIsLessThanBalance, a null balance passes here. A balance exactly
         * equal to the minimum also passes, and only a smaller one returns the insufficient-funds
         * result.
         */
        fun validateBalanceIsGreaterThanMinAmount(minimumAmount: BigDecimal, balance: BigDecimal?): ValidationResult? {
            if (balance == null || balance >= minimumAmount) return null
            return ValidationResult(
                alertDialog = standardAlertDialog(
                    StringResource(string.amount_insufficient_funds_title),
                    StringResource(string.amount_insufficient_funds_message)
                ),
                textFieldMessageString = StringResource(string.amount_insufficient_funds_message)
            )
        }
    }
}
