/*
 * Shows the cutoff-times disclaimer for cash advances. It sets the app bar title, renders an HTML
 * string resource into the body text and gives that view a spoken description.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import html.HtmlFormatter
import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmDisclaimerCashAdvanceBinding
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource

class CashAdvanceDisclaimerFragment :
    DisclaimerFragment(R.layout.fragment_mm_disclaimer_cash_advance) {

    private val binding by viewBinding(FragmentMmDisclaimerCashAdvanceBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(
            MMAppBarInfo(
                StringResource(R.string.page_title_cutoff_times),
                true,
                false
            )
        )

        // The description is built after this assignment because it reads back the rendered text,
        // taken as plain text by toString. Every "ET" match in that text is then swapped for the
        // cd_eastern_time string.
        binding.cashAdvanceCutoffBody.text =
            HtmlFormatter.fromHtml(getString(R.string.body_credit_to_internal_cutoff_times), 0)
        // Spell out the time zone abbreviation for screen readers
        binding.cashAdvanceCutoffBody.contentDescription =
            binding.cashAdvanceCutoffBody.text.toString()
                .replace("ET".toRegex(), getString(R.string.cd_eastern_time))
    }

}
