/*
 * Shows the user's paperless statement settings as a checkbox list and saves their choices through
 * a view model. On view creation it sets up the app bar, save button, info link and LiveData
 * observers, then asks the view model to load settings. Each settings emission rebuilds the list,
 * laying unsaved pending choices over the loaded values. Checkbox toggles go to the view model one
 * document at a time, and a successful save hands its result to the previous back stack entry
 * before popping. Settings are cleared when the fragment is destroyed, and pending choices are
 * cleared from the app bar callback.
 */
package com.brarario.feature.enrollments.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import checkbox.FTDSCheckBox
import com.brarario.feature.alerts.ui.adapters.CheckBoxWithFooterAdapter
import com.brarario.feature.common.adapters.CheckBoxDataItem
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.viewmodel.PaperlessStatementsViewModel
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPaperlessStatementsBinding
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import viewbinding.viewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class PaperlessStatementsFragment : BaseFragment(R.layout.fragment_paperless_statements) {

    private val binding: FragmentPaperlessStatementsBinding by viewBinding(FragmentPaperlessStatementsBinding::bind)

    /**
     * ViewModelProvider keyed to this fragment returns the stored instance if one exists, so the
     * factory only runs when none is held yet; the unchecked cast assumes it is only asked for
     * PaperlessStatementsViewModel.
     */
    private val viewModel: PaperlessStatementsViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The flag provider's scope lives as long as the view model, not this fragment.
                    val scope = MainScope()
                    // addCloseable ties the scope to the view model, so the scope is cancelled
                    // when the view model is cleared.
                    return PaperlessStatementsViewModel(
                        EnrollmentsRepositoryImpl(),
                        ProfileLaunchDarklyProvider(scope)
                    ).apply { addCloseable { scope.cancel() } } as T
                }
            }
        ).get(PaperlessStatementsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.paperless_statements), showBackIcon = true, showExitIcon = false) {
            viewModel.clearPendingSettings()
        }
        setupBindings()
        setupLinks()
        setupObservers()
        // Loading starts only after the observers are attached, so the loading, failure and
        // settings results have somewhere to go.
        viewModel.getPaperlessSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy of the fragment instance, while the view model itself may
        // outlive it.
        viewModel.clearPaperlessSettings()
    }

    private fun setupBindings() {
        binding.loadingAlert.showCloseButton = false
        // The outage alert is only set up for INTERMITTENT_OUTAGE; any other status leaves it
        // untouched.
        if (viewModel.getPaperlessStatementsStatus() == FeatureStatus.INTERMITTENT_OUTAGE) {
            setupIntermittentOutageAlert(
                binding.intermittentOutageAlert,
                FeatureStatusFlag.PaperlessEnrollment()
            )
        }
        configureRecyclerView()
        binding.saveChangesButton.setOnClickListener {
            viewModel.updatePaperlessSettings()
        }
    }

    private fun setupLinks() {
        binding.paperlessDescriptionDocsAvailableLink.setOnClickListener {
            showDocsAvailableBottomSheet()
        }
    }

    private fun setupObservers() {
        // getContentIfNotHandled gives each event's content once, so it is not replayed when a new
        // view re-observes the LiveData.
        viewModel.networkActivity.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let { networkActivity ->
                handleLoadingEvent(requireContext(), networkActivity)
            }
        })

        viewModel.savedChanges.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let { savedChanges ->
                navController.previousBackStackEntry?.savedStateHandle?.set("ENROLLMENTS_EVENT", savedChanges)
                navController.popBackStack()
            }
        })

        viewModel.loadFailedEvent.observe(viewLifecycleOwner, { event ->
            event?.getContentIfNotHandled()?.let { isFailed ->
                binding.run {
                    // A true value swaps the content for the loading alert, and a false value
                    // restores the content and the save button.
                    loadingAlert.isVisible = isFailed
                    scrollView.isVisible = !isFailed
                    saveChangesButton.isVisible = !isFailed
                }
            }
        })
    }

    private fun configureRecyclerView() {
        with(binding.paperlessRecyclerView) {
            // The observer is registered here, so every new settings value builds a fresh adapter
            // and layout manager.
            viewModel.paperlessSettings.observe(viewLifecycleOwner, { paperlessSettings ->
                paperlessSettings?.let {
                    val list = mutableListOf<CheckBoxDataItem>()
                    paperlessSettings.documentGroups?.let { groups ->
                        groups.forEach { group ->
                            list.add(CheckBoxDataItem(0, group.groupType, group.groupName, checked = false))
                            group.documents.forEach { document ->
                                list.add(
                                    CheckBoxDataItem(
                                        1,
                                        document.id,
                                        document.name,
                                        checked = document.paperless,
                                        isEnabled = document.ableToChange
                                    )
                                )
                            }
                        }
                    }
                    // Reapply pending changes that have not been saved yet
                    viewModel.updatePaperlessSettings.value?.let { pendingUpdates ->
                        pendingUpdates.forEach { pendingTask ->
                            val matchingItem = list.find { it.tag == pendingTask.id }
                            // Pending ids with no matching row are ignored. For example, a pending
                            // entry with paperless true turns a document loaded as false into a
                            // checked row.
                            matchingItem?.checked = pendingTask.paperless
                        }
                    }
                    adapter = CheckBoxWithFooterAdapter(
                        requireContext(),
                        R.string.enrollments_paperless_setting_required_format_text,
                        null,
                        ::onCheckStateChanged
                    ).apply { submitList(list) }
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // If the fragment has no context, the continuation text is set to null.
                    binding.paperlessDescriptionContTextView.text = if (context != null) {
                        getString(R.string.enrollments_paperless_statement_desc_contd)
                    } else {
                        null
                    }
                }
            })
        }
    }

    private fun showDocsAvailableBottomSheet() {
        FTDSBottomSheetDialogFragment.newInstance(
            FTDSBottomSheetOptions.Builder(
                requireContext(),
                null,
                null,
                R.drawable.ic_baseline_clear_24,
                null,
                requireContext().resources.getString(R.string.enrollments_paperless_documents_available_sheet_title),
                null,
                R.layout.paperless_statements_available_docs_sheet_content,
                false
            ).build()
        ).show(childFragmentManager, "AVAILABLE_DOCUMENTS_SHEET")
    }

    private fun onCheckStateChanged(cb: FTDSCheckBox, state: FTDSCheckBox.State) {
        // The row tag is passed as a string, and any state other than CHECKED is sent as false.
        if (state == FTDSCheckBox.State.CHECKED) {
            viewModel.updateSetting(cb.tag.toString(), true)
        } else {
            viewModel.updateSetting(cb.tag.toString(), false)
        }
    }
}
