/*
 * Shows a loan payoff disclaimer in a generic disclaimer layout, hiding its title and choosing the
 * body by whether the shared transfer view model reports a payment flow. Outside that flow an HTML
 * string is rendered; inside it, text is built from a string array by the inherited formatter.
 * Either way, the accessibility description is then derived from the displayed body.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import html.HtmlFormatter
import viewbinding.viewBinding
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmDisclaimerGenericBlockBinding
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel

class InstallmentPayoffDisclaimerFragment :
    ALSDisclaimerFragment(R.layout.fragment_mm_disclaimer_generic_block) {

    private val binding by viewBinding(FragmentMmDisclaimerGenericBlockBinding::bind)

    // Shared with the grandparent fragment so the disclaimer sees the same transfer flow state
    private val disclaimerDataProvider: TransferAndPayGlobalViewModel by viewModels({
        // requireParentFragment throws unless this fragment sits two levels below another
        // fragment.
        requireParentFragment().requireParentFragment()
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.disclaimerTitle.visibility = View.GONE

        if (!disclaimerDataProvider.isTransactisPaymentFlow) {
            binding.disclaimerBody.text = HtmlFormatter.format(
                getString(R.string.body_installment_loan), 0
            )
        } else {
            val payOffLoanDisclaimerParams =
                resources.getStringArray(R.array.disclaimer_body_payOffLoan_array)
            // SPANNABLE keeps the formatter's spans attached to the displayed text.
            binding.disclaimerBody.setText(
                this.getFormattedDisclaimerText(payOffLoanDisclaimerParams),
                TextView.BufferType.SPANNABLE
            )
        }
        // Must follow both branches because it reads the body's final text; phone numbers become
        // speakable and easternTimeRegex matches are replaced.
        binding.disclaimerBody.contentDescription = PhoneNumberUtils.createTtsSpannable(
            binding.disclaimerBody.text.toString()
                .replace(easternTimeRegex, getString(R.string.cd_eastern_time))
        )
    }
}
