/*
 * Shows a fixed mortgage payoff disclaimer. It hides the title, renders a string resource as HTML
 * in legacy mode, and builds a separate spoken description for accessibility.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.core.text.HtmlCompat
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmDisclaimerGenericBlockBinding
import viewbinding.viewBinding

internal class MortgagePayoffDisclaimerFragment : DisclaimerFragment(R.layout.fragment_mm_disclaimer_generic_block) {

    private val binding: FragmentMmDisclaimerGenericBlockBinding by viewBinding(FragmentMmDisclaimerGenericBlockBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.disclaimerTitle.visibility = View.GONE
        binding.disclaimerBody.text = HtmlCompat.fromHtml(getString(R.string.body_mortgage_loan), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Eastern-time matches are replaced first. createTtsSpannable then marks phone numbers in
        // the result so text-to-speech speaks them as phone numbers.
        binding.disclaimerBody.contentDescription = PhoneNumberUtils.createTtsSpannable(easternTimeRegex.replace(binding.disclaimerBody.text, getString(R.string.cd_eastern_time)))
    }
}
