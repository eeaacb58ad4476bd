/*
 * Builds the feedback shown under an account number field that has a confirm copy, from the
 * validation errors and the entered and re-entered values. generateFeedbackText derives two flags
 * from the pair and then dispatches on the subclass to the brokerage or checking variant. Both
 * variants apply the same three-step rule and differ only in their message strings. Success needs
 * equal, non-blank values and no length error. Otherwise the field shows an Error when it is
 * required and something was typed, and a plain helper in every other case.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts

import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.externalaccounts.AccountFieldDetail
import com.brarario.feature.movemoney.model.generic.ConfirmValuePair
import com.brarario.feature.movemoney.model.generic.TextFieldFeedback

internal sealed class BrokerageAccountField(val details: AccountFieldDetail?) {
    class BrokerageNumberField(fieldData: AccountFieldDetail?) : BrokerageAccountField(fieldData)
    class CheckingNumberField(fieldData: AccountFieldDetail?) : BrokerageAccountField(fieldData)

    private fun getFeedbackForBrokerage(errors: Set<ExternalAccountValidationError>, pairIsNotCompletelyNull: Boolean, pairNumbersNotNullAndMatch: Boolean): TextFieldFeedback = when {
        !errors.contains(ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER_LENGTH)
            && pairNumbersNotNullAndMatch -> {
            TextFieldFeedback.Success(StringResource(MoveMoneyResources.string.validation_external_account_brokerage_numbers_do_match))
        }

        /**
         * This branch is reached on a mismatch or on a length error. For example, a required field
         * with "123" and "124" gives Error. With null details the result is never an Error.
         */
        details != null && !details.optional && pairIsNotCompletelyNull -> {
            TextFieldFeedback.Error(StringResource(MoveMoneyResources.string.validation_external_account_brokerage_numbers_do_not_match))
        }

        else -> {
            TextFieldFeedback.Helper()
        }
    }

    private fun getFeedbackForChecking(errors: Set<ExternalAccountValidationError>, pairIsNotCompletelyNull: Boolean, pairNumbersNotNullAndMatch: Boolean): TextFieldFeedback = when {
        !errors.contains(ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER_LENGTH)
            && pairNumbersNotNullAndMatch -> {
            TextFieldFeedback.Success(StringResource(MoveMoneyResources.string.validation_external_account_checking_numbers_do_match))
        }

        details != null && !details.optional && pairIsNotCompletelyNull -> {
            TextFieldFeedback.Error(StringResource(MoveMoneyResources.string.validation_external_account_checking_numbers_do_not_match))
        }

        else -> {
            TextFieldFeedback.Helper()
        }
    }

    fun generateFeedbackText(errors: Set<ExternalAccountValidationError>, pair: ConfirmValuePair<String?>): TextFieldFeedback {
        // True when at least one value is non-blank, so a null and a blank value give false.
        val numbersNotNull = pair.input.isNullOrBlank().not()
                || pair.confirmInput.isNullOrBlank().not()

        // Equality alone would accept two nulls. For example, "12" and "12" gives true, while null
        // and null gives false.
        val numbersNotNullAndMatch = pair.input == pair.confirmInput
                && numbersNotNull

        return when (this) {
            is BrokerageNumberField -> getFeedbackForBrokerage(errors, numbersNotNull, numbersNotNullAndMatch)
            is CheckingNumberField -> getFeedbackForChecking(errors, numbersNotNull, numbersNotNullAndMatch)
        }
    }
}
