/*
 * Offers three navigation actions without arguments, from the payment amount screen to the equity,
 * installment and mortgage disclaimer screens. The class cannot be created, so callers pass what
 * the companion functions return to NavController.navigate. Each call builds a new
 * ActionOnlyNavDirections.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

class AmountDetailsFragmentDirections private constructor() {
    public companion object {
        public fun mmActionPaymentAmountFragmentToEquityDisclaimerFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.mmAction_paymentAmountFragment_to_equityDisclaimerFragment)

        public fun mmActionPaymentAmountFragmentToInstallmentDisclaimerFragment():
                NavDirections =
                ActionOnlyNavDirections(R.id.mmAction_paymentAmountFragment_to_installmentDisclaimerFragment)

        public fun mmActionPaymentAmountFragmentToMortgageDisclaimerFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.mmAction_paymentAmountFragment_to_mortgageDisclaimerFragment)
    }
}
