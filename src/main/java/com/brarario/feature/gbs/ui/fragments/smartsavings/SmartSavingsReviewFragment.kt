/*
 * Shows a review screen for a smart savings setup, filled from the shared view model's live
 * settings: the checking account funds come from, the weekly maximum and the minimum transaction
 * threshold. Tapping a row pops the back stack to the step that edits that value. The confirm
 * button asks the view model to create the setup, then leaves the flow and asks the host to show a
 * success dialog. As the bottom sheet listener, this fragment fills the confirmation sheet's
 * content when it loads and closes the sheet on its buttons. setupView and setupListeners both use
 * viewModel and hostFragment from the parent class.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.BottomSheetConfirmationBinding
import com.brarario.feature.gbs.databinding.FragmentSmartSavingsReviewBinding
import com.brarario.feature.gbs.util.getStringAndBoldArguments
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.toAccountDisplayString
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import viewbinding.viewBinding

class SmartSavingsReviewFragment : SmartSavingsChildFragment(R.layout.fragment_smart_savings_review), FTDSBottomSheetListener {
    private val binding: FragmentSmartSavingsReviewBinding by viewBinding(FragmentSmartSavingsReviewBinding::bind)

    private fun setupView() = with(binding) {
        updateTitleInChildFragment(R.string.smart_savings_review_page_title)
        hostFragment.showExitFlowDialog = true
        viewModel.smartSavingsSettings.observe(viewLifecycleOwner) { savingsSetting ->
            sourceAccountItem.listItemTitleText.text = getString(R.string.title_transfer_from)
            sourceAccountItem.listItemSubtitleText.text = savingsSetting.selectedChecking?.toAccountDisplayString()
            sourceAccountItem.listItemIconLeft.isVisible = false
            // The chevron appears under the same rule as the click listener in setupListeners, so
            // the row looks tappable only when it is.
            sourceAccountItem.listItemIconRight.isVisible = viewModel.checkingAccounts.size > 1

            weeklyLimitItem.listItemTitleText.text = getString(R.string.title_weekly_limit)
            // A null amount leaves the subtitle empty instead of showing a formatted value; the
            // threshold row below works the same way.
            weeklyLimitItem.listItemSubtitleText.text = savingsSetting.saveWeeklyMaxAmount?.let { amount ->
                AmountFormat.formatAmountOrEmpty(2, amount)
            }
            weeklyLimitItem.listItemIconRight.isVisible = true
            weeklyLimitItem.listItemIconLeft.isVisible = false

            thresholdItem.listItemTitleText.text = getString(R.string.title_threshold_limit)
            thresholdItem.listItemSubtitleText.text = savingsSetting.saveMinTransAmount?.let { amount ->
                AmountFormat.formatAmountOrEmpty(2, amount)
            }
            thresholdItem.listItemIconRight.isVisible = true
            thresholdItem.listItemIconLeft.isVisible = false
        }
    }

    private fun setupListeners() = with(binding) {
        // The source account can only be changed when there is more than one checking account
        if (viewModel.checkingAccounts.size > 1) {
            sourceAccountItem.root.setOnClickListener {
                // With inclusive set to false, the checking step stays on the stack and every
                // screen above it is removed.
                findNavController().popBackStack(R.id.gbs_smartSavingsCheckingFragment, false)
            }
        }

        weeklyLimitItem.root.setOnClickListener {
            findNavController().popBackStack(R.id.gbs_smartSavingsLimitFragment, false)
        }

        thresholdItem.root.setOnClickListener {
            // navigateUp names no destination, so it returns to whatever screen sits directly
            // below this one.
            findNavController().navigateUp()
        }

        lowerDrawer.rightButton?.setOnClickListener {
            viewModel.createSmartSavings(sharedPreferences = hostFragment.sharedPrefSavingStrategies) {
                // launchWhenStarted holds the exit and the dialog until the view is at least
                // STARTED, so a creation callback that arrives while the app is in the background
                // waits for it to return.
                lifecycleScope.launchWhenStarted {
                    hostFragment.exitFlow()
                    hostFragment.showCreationSuccessDialog()
                }
            }
        }
        viewModel.loadState.observe(viewLifecycleOwner) { showLoadState(it) }
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        val bottomSheetView = BottomSheetConfirmationBinding.bind(view)
        bottomSheetView.illustrationImageView.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_illus_medium_success_default
            )?.also {
                // If getDrawable returns null, the tint is skipped and the image view gets null.
                it.setTint(requireContext().getColor(R.color.base_green100))
            }
        )

        // The savings account's display string is inserted into the message in bold.
        val successMessage = getStringAndBoldArguments(
            R.string.smart_savings_confirmation,
            viewModel.savingsAccount.toAccountDisplayString()
        )

        bottomSheetView.contentDescription.text = successMessage

        bottomSheetView.confirmBottomSheetButton.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Cancel, dismiss and the left icon do nothing; only the right icon and the confirm button
     * close the sheet.
     */
    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs first so the observers and titles exist before listeners trigger
        // navigation or creation.
        setupView()
        setupListeners()
    }
}
