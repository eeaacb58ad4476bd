/*
 * Shows cutoff times for standard and express external transfers plus a notation footnote, and
 * gives each text view its own description for screen readers. Descriptions are built in two
 * passes: the time zone regex runs on the rendered text, then the notation regex runs on that
 * result. The app bar title is set through the setObserveForAppBarInfo override rather than in
 * onViewCreated.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import html.HtmlFormatter
import viewbinding.viewBinding
import android.os.Bundle
import android.text.Html
import android.view.View
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmDisclaimerExternalTransferBinding
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource

class ExternalTransferCutoffDisclaimerFragment : DisclaimerFragment(R.layout.fragment_mm_disclaimer_external_transfer) {

    private val binding by viewBinding(FragmentMmDisclaimerExternalTransferBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.standardSpeedCutoffBody.text =  HtmlFormatter.fromHtml(
            getString(R.string.body_standard_speed), Html.FROM_HTML_MODE_COMPACT
        )
        binding.standardSpeedCutoffBody.contentDescription = binding.standardSpeedCutoffBody.text.replace(easternTimeRegex,
            getString(R.string.cd_eastern_time))
        binding.expressSpeedCutoffBody.text =  HtmlFormatter.fromHtml(
            getString(R.string.body_express_speed), Html.FROM_HTML_MODE_COMPACT
        )
        binding.expressSpeedCutoffBody.contentDescription = binding.expressSpeedCutoffBody.text.replace(easternTimeRegex,
            getString(R.string.cd_eastern_time))
        // This pass reads the description set above, not the text, so it must run after that line.
        // Swapping the order would lose the time zone replacement.
        binding.standardSpeedCutoffBody.contentDescription = binding.standardSpeedCutoffBody.contentDescription.replace(notationRegex,
            getString(R.string.cd_see_notation))

        binding.expressSpeedCutoffBody.contentDescription = binding.expressSpeedCutoffBody.contentDescription.replace(notationRegex,
            getString(R.string.cd_see_notation))

        // The footnote gets only the notation replacement, with its own spoken string, and no time
        // zone pass.
        binding.externalTransferNotation.contentDescription = binding.externalTransferNotation.text.replace(notationRegex,
            getString(R.string.cd_external_transfer_notation))
    }

    override fun setObserveForAppBarInfo() {
        setupAppBar(
            MMAppBarInfo(StringResource(R.string.page_title_cutoff_times), true, false)
        )
    }
}
