/*
 * Shows overdraft coverage settings for a list of accounts, lets the user switch coverage on or
 * off per account, and saves the changes through the view model. onViewCreated wires the list,
 * observers and click listeners, then requests the settings. LiveData events drive the screen from
 * there: a load failure swaps the alert for the content, settings and pending updates go to the
 * adapter, and a terms event opens a sheet whose accept button saves again, passing true. Both
 * bottom sheets use this fragment as their listener and are told apart by fragment tag. After a
 * successful save, the message is handed to the previous screen and the screen or activity closes.
 */
package com.brarario.feature.enrollments.ui.fragments

import viewbinding.viewBinding
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvenia.mobilebanking.ftbcore.extensions.applyClickableSpan
import com.dalvenia.mobilebanking.ftbcore.extensions.makeClickableSpan
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.ui.adapters.OverdraftCoverageAdapter
import com.brarario.feature.enrollments.viewmodel.OverdraftCoverageViewModel
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.preconditionui.OverdraftCoverageActivity
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentOverdraftCoverageBinding
import drawer.FTDSLowerDrawer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

class OverdraftCoverageFragment : BaseFragment(R.layout.fragment_overdraft_coverage),
    FTDSBottomSheetListener {

    companion object {
        /**
         * These are used as fragment tags when the sheets are shown and compared again in the
         * listener callbacks, so each pair must match exactly.
         */
        private const val TERMS_CONDITIONS_SHEET = "TERMS_CONDITIONS_SHEET"
        private const val HOW_OVERDRAFT_WORKS_SHEET = "HOW_OVERDRAFT_WORKS_SHEET"
        private const val FIFTH_THIRD_BANKING_CENTER_URL = "https://locations.bank.example/search.html"
        private const val OVERDRAFT_SOLUTIONS_URL = "https://www.bank.example/personal-banking/bank/overdraft-solutions.html"
    }

    private val binding by viewBinding(FragmentOverdraftCoverageBinding::bind)
    /**
     * The factory ignores modelClass and always builds OverdraftCoverageViewModel, so the
     * unchecked cast holds only because the provider is asked for that same class.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The flag provider's scope lives as long as the view model, not this fragment.
                    val scope = MainScope()
                    @Suppress("UNCHECKED_CAST")
                    return OverdraftCoverageViewModel(
                        EnrollmentsRepositoryImpl(),
                        ProfileLaunchDarklyProvider(scope)
                    ).apply { addCloseable { scope.cancel() } } as T
                }
            }
        )[OverdraftCoverageViewModel::class.java]
    }

    /**
     * The adapter is created with the fragment, not the view, and each toggle is forwarded as the
     * account plus its new enabled state.
     */
    private val accountsAdapter = OverdraftCoverageAdapter { account, enabled ->
        viewModel.handleAccountStatusChanged(account, enabled)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any host other than OverdraftCoverageActivity counts as view mode; inside that activity
        // the screen is part of a precondition flow, so the edit-choices note is shown.
        val isInViewMode = requireActivity() !is OverdraftCoverageActivity
        val title = getString(R.string.enrollments_overdraft_coverage)

        // The trailing callback discards any toggles that have not been saved yet.
        setupAppBar(title, isInViewMode, true) {
            viewModel.clearPendingUpdates()
        }

        when (isInViewMode) {
            true -> binding.overdraftCoverageEditChoicesNote.visibility = View.GONE
            false -> binding.overdraftCoverageEditChoicesNote.visibility = View.VISIBLE
        }

        // Observers are registered before the fetch further down, so the adapter is already
        // attached when results arrive.
        setupRecyclerView()
        setupObservers()

        // The load alert cannot be closed by the user; only a later load event with false hides
        // it.
        binding.loadingAlert.showCloseButton = false

        // Only the intermittent outage status adds an alert here; any other status leaves the
        // alert untouched.
        if (viewModel.getOverdraftCoverageStatus() == FeatureStatus.INTERMITTENT_OUTAGE) {
            setupIntermittentOutageAlert(
                binding.intermittentOutageAlert,
                FeatureStatusFlag.OverdraftCoverageEnrollment()
            )
        }

        binding.overdraftSaveChangesButton.setOnClickListener {
            // The terms sheet calls the same save with true after the user accepts.
            viewModel.saveCoverageChanges(false)
        }

        binding.overdraftHowItWorksCard.setOnClickListener { showHowItWorksBottomSheet() }

        viewModel.fetchOverdraftCoverageSettings()

        binding.overdraftCoverageTerms.setOnClickListener {
            downloadTermsAndConditions()
        }
    }

    private fun downloadTermsAndConditions() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(requireActivity().resources.getString(R.string.terms_url))
        )
        // If no app can open the terms URL, the tap does nothing instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun setupObservers() {
        viewModel.loadFailedEvent.observe(viewLifecycleOwner) {
            // When getContentIfNotHandled yields null, the visibility is left as it was.
            it?.getContentIfNotHandled()?.let { isLoadFailed ->
                binding.loadingAlert.visibility = if (isLoadFailed) View.VISIBLE else View.GONE
                // A failure shows only the alert; success shows the content and the save button
                // and hides the alert.
                binding.scrollView.visibility = if (!isLoadFailed) View.VISIBLE else View.GONE
                binding.overdraftSaveChangesButton.visibility =
                    if (!isLoadFailed) View.VISIBLE else View.GONE
            }
        }

        viewModel.overdraftCoverageSettings.observe(viewLifecycleOwner) { response ->
            accountsAdapter.overdraftAccounts = response.overdraftAccounts
        }

        viewModel.settingsUpdates.observe(viewLifecycleOwner) { updates ->
            accountsAdapter.updatedAccounts = updates!!
        }

        viewModel.termsAndConditionsAcceptanceRequiredEvent.observe(viewLifecycleOwner) {
            // Comparing with true means a null or false value does nothing.
            if (it?.getContentIfNotHandled() == true) {
                showTermsAndConditionsSheet()
            }
        }

        viewModel.savingChanges.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { isSaving ->
                handleLoadingEvent(requireContext(), isSaving)
            }
        }

        // The saved message is stored on the previous back stack entry before the screen closes.
        viewModel.changesSavedEvent.observe(viewLifecycleOwner) {
            // The previous screen must read the same "ENROLLMENTS_EVENT" key; with no previous
            // back stack entry, the message is dropped, but the screen still closes.
            it?.getContentIfNotHandled()?.let { message ->
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "ENROLLMENTS_EVENT",
                    message
                )

                // Inside the precondition flow the activity is finished, otherwise the screen is left
                when (requireActivity()) {
                    is OverdraftCoverageActivity -> {
                        (requireActivity() as OverdraftCoverageActivity).let {
                            // Completing preconditionBeingHandled with success lets whoever awaits
                            // the precondition continue before the activity finishes.
                            it.preconditionBeingHandled.complete(Result.success(Unit))
                            it.finish()
                        }
                    }
                    else -> navController.navigateUp()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // This is a plain vertical list backed by the shared adapter.
        binding.overdraftAccountsRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = accountsAdapter
        }
    }

    private fun showHowItWorksBottomSheet() {
        FTDSBottomSheetOptions.Builder(
            requireContext(),
            titleText = requireContext().resources.getString(R.string.overdraft_coverage_info_card_title),
            contentViewResId = R.layout.overdraft_coverage_how_it_works_sheet_content,
            headerLeftIconDrawable = R.drawable.ic_baseline_clear_24,
        ).build().also {
            // The HOW_OVERDRAFT_WORKS_SHEET tag is what onContentViewLoaded and onRightIconClicked
            // match to configure and close this sheet.
            FTDSBottomSheetDialogFragment.newInstance(it)
                .show(childFragmentManager, HOW_OVERDRAFT_WORKS_SHEET)
        }
    }

    private fun showTermsAndConditionsSheet() {
        FTDSBottomSheetOptions.Builder(
            requireContext(),
            titleText = requireContext().resources
                .getString(R.string.overdraft_coverage_terms_and_conditions_title),
            headerLeftIconDrawable = R.drawable.ftds_ic_close,
            contentViewResId = R.layout.overdraft_coverage_terms_and_conditions_sheet_content,
        ).build().also {
            // Showing the sheet under TERMS_CONDITIONS_SHEET lets onContentViewLoaded attach the
            // accept and download actions to its content.
            FTDSBottomSheetDialogFragment.newInstance(it)
                .show(childFragmentManager, TERMS_CONDITIONS_SHEET)
        }
    }

    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment
    ) {
        super.onContentViewLoaded(view, dialog)
        // The content container padding is cleared for the terms sheet only; the other sheet keeps
        // its default padding.
        if (dialog.tag == TERMS_CONDITIONS_SHEET) {
            dialog.binding.ftdsBottomSheetContentContainer.setPaddingRelative(0, 0, 0, 0)
            view.findViewById<FTDSLowerDrawer>(R.id.termsAndConditionsLowerDrawer)
                .rightButtonOnClickListener = View.OnClickListener {
                    viewModel.saveCoverageChanges(true)
                    dialog.dismiss()
                }
            // This reuses the same guarded intent as the terms link on the main screen.
            view.findViewById<Button>(R.id.downloadTermsAndConditions).setOnClickListener {
                downloadTermsAndConditions()
            }
        }
        if (dialog.tag == HOW_OVERDRAFT_WORKS_SHEET) {
            val textView = view.findViewById<TextView>(R.id.overdraftHyperlinkSection)
            // Without LinkMovementMethod, the clickable spans set below would not receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            val linkLabel1 = requireContext().getString(R.string.overdraft_hyperlink_text)
            // makeClickableSpan returns a spannable with the first link, and applyClickableSpan
            // adds the second link to that same object before it is shown.
            val spannableText = linkLabel1.makeClickableSpan(
                target = "Overdraft Solutions",
                onClick = {
                    val myIntent = Intent(Intent.ACTION_VIEW)
                    myIntent.data = Uri.parse(OVERDRAFT_SOLUTIONS_URL)
                    startActivity(myIntent)
                }
            )
            spannableText.applyClickableSpan(
                target = "Example Bank banking center",
                onClick = {
                    val myIntent = Intent(Intent.ACTION_VIEW)
                    myIntent.data = Uri.parse(FIFTH_THIRD_BANKING_CENTER_URL)
                    startActivity(myIntent)
                }
            )
            textView.text = spannableText
        }
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        // Both sheets close on the right icon; a sheet with any other tag is ignored.
        if (dialog.tag == TERMS_CONDITIONS_SHEET || dialog.tag == HOW_OVERDRAFT_WORKS_SHEET) {
            dialog.dismiss()
        }
    }
}
