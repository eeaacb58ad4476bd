/*
 * Shows the loan payoff disclaimer, choosing its body from a view model shared with the
 * grandparent fragment. When isTransactisPaymentFlow is set, a string array of bullet entries goes
 * through the parent's getFormattedDisclaimerText. Otherwise an HTML mail-payment string is
 * rendered and given a spoken description.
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
import com.brarario.feature.movemoney.databinding.FragmentMmDisclaimerPayoffEquityLoanBinding
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel

class EquityLinePayoffDisclaimerFragment : ALSDisclaimerFragment(R.layout.fragment_mm_disclaimer_payoff_equity_loan) {
    private val binding by viewBinding(FragmentMmDisclaimerPayoffEquityLoanBinding::bind)
    // Shared with the grandparent fragment that hosts the transfer flow
    private val disclaimerDataProvider: TransferAndPayGlobalViewModel by viewModels(ownerProducer = { requireParentFragment().requireParentFragment() })
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the view model here resolves requireParentFragment twice. The fragment must sit
        // two levels below its host, or this line throws IllegalStateException.
        if (disclaimerDataProvider.isTransactisPaymentFlow) {
            val disclaimerBulletList = getResources().getStringArray(R.array.disclaimer_body_payOffLoan_array)
            // The SPANNABLE buffer type keeps the text editable as spans after it is set.
            binding.mailPaymentBody.setText(
                getFormattedDisclaimerText(disclaimerBulletList),
                TextView.BufferType.SPANNABLE
            )
        } else {
            binding.mailPaymentBody.text = HtmlFormatter.fromHtml(
                getString(R.string.body_equity_loan_mail_payment), 0
            )
            // Only this branch sets a content description. After the time zone replacement,
            // createTtsSpannable wraps phone numbers in TtsSpans so screen readers speak them as
            // phone numbers.
            binding.mailPaymentBody.contentDescription = PhoneNumberUtils.createTtsSpannable(binding.mailPaymentBody.text.replace(
                easternTimeRegex, getString(R.string.cd_eastern_time)
            ))
        }
    }
}
