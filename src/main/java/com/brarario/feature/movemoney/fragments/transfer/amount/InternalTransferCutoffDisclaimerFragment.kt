/*
 * Shows the cut-off times disclaimer for internal transfers. It sets the app bar, asks
 * InternalDisclaimerViewModel to prepare its content, then fills the title and an HTML body from
 * that view model's LiveData. The view model is handed the transfer flow's
 * TransferAndPayGlobalViewModel, which is scoped two fragment levels up, through a custom factory.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmDisclaimerGenericBlockBinding
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.amount.InternalDisclaimerViewModel
import viewbinding.viewBinding

internal class InternalTransferCutoffDisclaimerFragment : DisclaimerFragment(R.layout.fragment_mm_disclaimer_generic_block) {

    // Shared with the grandparent fragment so the disclaimer state follows the surrounding transfer flow
    internal val disclaimerUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels<TransferAndPayGlobalViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * A factory is needed because the view model takes the coordinator as a constructor argument.
     * ViewModelProvider returns any instance already in this fragment's store, so the factory runs
     * only when none exists. Being lazy, the parent lookup waits until first use in onViewCreated,
     * when the fragment is attached.
     */
    private val viewModel: InternalDisclaimerViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InternalDisclaimerViewModel(disclaimerUIStateCoordinator) as T
        }).get(InternalDisclaimerViewModel::class.java)
    }

    private val binding: FragmentMmDisclaimerGenericBlockBinding by viewBinding(FragmentMmDisclaimerGenericBlockBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(MMAppBarInfo(title = StringResource(R.string.page_title_cutoff_times), hasBackButton = true, hasExitButton = false))
        // LiveData hands its latest value to an observer when it becomes active, so values set
        // here still reach the observers registered below.
        viewModel.prepare()
        viewModel.disclaimerTitle.observe(viewLifecycleOwner) {
            // Null emissions are skipped, so the previous title text stays.
            it?.run {
                binding.disclaimerTitle.text = toString(context)
            }
        }
        viewModel.disclaimerBody.observe(viewLifecycleOwner) {
            it?.run {
                binding.disclaimerBody.text = HtmlCompat.fromHtml(toString(context), HtmlCompat.FROM_HTML_MODE_COMPACT)
                // The replacement runs on the already parsed text, so HTML tags never reach
                // easternTimeRegex. Screen readers get the visible body with each match swapped
                // for the spoken eastern-time string.
                binding.disclaimerBody.contentDescription = easternTimeRegex.replace(binding.disclaimerBody.text, getString(R.string.cd_eastern_time))
            }
        }
    }
}
