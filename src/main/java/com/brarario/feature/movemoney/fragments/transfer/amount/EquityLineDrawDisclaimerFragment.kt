/*
 * Shows the cutoff-times disclaimer for drawing on an equity line. Once the view exists, it sets
 * the app bar title, renders an HTML body string into a text view and gives that view a separate
 * description for screen readers.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import html.HtmlFormatter
import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmDisclaimerEquityLineDrawBinding
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource

class EquityLineDrawDisclaimerFragment :
    DisclaimerFragment(R.layout.fragment_mm_disclaimer_equity_line_draw) {
    private val binding by viewBinding(FragmentMmDisclaimerEquityLineDrawBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(
            MMAppBarInfo(StringResource(R.string.page_title_cutoff_times), true, false)
        )

        // The description below is built from the text rendered here, so it must be set after this
        // assignment.
        binding.equityLineDrawCutoffBody.text =  HtmlFormatter.fromHtml(
            getString(R.string.body_line_to_internal_cutoff_times),0
        )
        // Spell out the time zone abbreviation for screen readers
        binding.equityLineDrawCutoffBody.contentDescription = binding.equityLineDrawCutoffBody.text.replace(easternTimeRegex, getString(R.string.cd_eastern_time))
    }
}
