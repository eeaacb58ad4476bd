/*
 * Shows a list of enrollment options in a recycler view and sends each tap to that option's
 * screen, or to an explanatory dialog when it cannot open. In onViewCreated, LiveData from
 * EnrollmentsViewModel fills the adapter. Zelle accounts from a Zelle view model already in the
 * activity's store are passed to the enrollments view model. That view model then publishes a
 * Zelle row through enableZelleEnrollItem. A Boolean result left on this screen's back-stack entry
 * under ENROLLMENTS_KEY is shown as a toast after a short delay.
 */
package com.brarario.feature.enrollments.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.torrevio.TorreVio
import com.brarario.core.contract.deeplinking.DeepLinkResult
import featurelink.FeatureNavigator
import com.brarario.core.contract.featurelinking.destinations.EnrollmentWidgetDestination
import com.brarario.core.contract.featurelinking.destinations.ZelleEnrollDestination
import viewbinding.viewBinding
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.common.adapters.ListItemRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.enrollments.viewmodel.Enrollment
import com.brarario.feature.enrollments.viewmodel.EnrollmentListItem
import com.brarario.feature.enrollments.viewmodel.EnrollmentsViewModel
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.ProfileResources
import com.brarario.feature.profile.databinding.FragmentEnrollmentsBinding
import zelle.ZelleGlobalStateViewModel2
import kotlinx.coroutines.launch
import toast.FTDSToast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Enrollments feature fragment.
 */
class EnrollmentsFragment : BaseFragment(ProfileResources.layout.fragment_enrollments) {
    private val binding: FragmentEnrollmentsBinding by viewBinding(FragmentEnrollmentsBinding::bind)

    /**
     * The provider is scoped to this fragment, so the factory runs only when the fragment's store
     * has no EnrollmentsViewModel yet, and later calls return the stored instance.
     */
    internal val enrollmentsViewModel: EnrollmentsViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The flag provider's scope lives as long as the view model, not this fragment.
                    val scope = MainScope()
                    // addCloseable cancels the scope when the view model is cleared, so the flag
                    // provider's coroutines stop together with it.
                    return EnrollmentsViewModel(ProfileLaunchDarklyProvider(scope)).apply { addCloseable { scope.cancel() } } as T
                }
            },
        )[EnrollmentsViewModel::class.java]
    }

    /**
     * The adapter starts empty and gets its rows only from the observers in setupObservers; a null
     * clicked item is ignored.
     */
    private val enrollmentsAdapter =
        ListItemRecyclerViewAdapter<EnrollmentListItem>(
            listItems = emptyList(),
            clickListener = {
                it?.let { item -> navigateToEnrollment(item.enrollment) }
            },
        )

    // Looks up an already created Zelle state view model in the activity's store, if any
    private val zelleGlobalStateViewModel: ZelleGlobalStateViewModel2? by lazy {
        // Every key in the activity's store is checked, and the first value that casts to
        // ZelleGlobalStateViewModel2 wins. If there is none the result is null, and both the Zelle
        // collection and the eligibility request are skipped. Because the delegate is lazy, the
        // first lookup is cached, so a Zelle view model created later is not seen by this
        // fragment.
        requireActivity().viewModelStore.run {
            keys().firstNotNullOfOrNull { key ->
                this[key] as? ZelleGlobalStateViewModel2
            }
        }
    }

    /**
     * Zelle and the widget go through FeatureNavigator. Paperless statements and overdraft
     * coverage check the view model's feature status and then use a nav-graph action. Any other
     * Enrollment value does nothing.
     */
    private fun navigateToEnrollment(enrollment: Enrollment) {
        when (enrollment) {
            Enrollment.ZELLE -> {
                // Any result other than SUCCESS shows the dialog, not only an explicit failure.
                if (FeatureNavigator.navigate(this, ZelleEnrollDestination()) !=
                    DeepLinkResult.SUCCESS
                ) {
                    TorreVio
                        .Builder(requireContext())
                        .apply {
                            title = getString(ProfileResources.string.dialog_title_generic_not_right)
                            message = getString(ProfileResources.string.error_zelle_not_available)
                            // The button has no action of its own; the lambda ignores both
                            // arguments.
                            addButtonText(getString(ProfileResources.string.got_it)) { _, _ -> }
                            cancelable = false
                        }.build()
                        .show(childFragmentManager, "zelle_not_enabled")
                }
            }

            Enrollment.PAPERLESS_STATEMENTS -> {
                // The status is read when the row is tapped, so it reflects whatever value the
                // view model holds at that moment.
                if (FeatureStatus.isEnabled(enrollmentsViewModel.paperlessEnrollmentStatus)) {
                    findNavController()
                        .navigate(
                            ProfileResources.id.action_enrollmentsFragment_to_paperlessStatementsFragment,
                        )
                } else {
                    showStatusDialog(FeatureStatusFlag.PaperlessEnrollment(), enrollmentsViewModel.paperlessEnrollmentStatus)
                }
            }

            Enrollment.OVERDRAFT_COVERAGE -> {
                if (FeatureStatus.isEnabled(enrollmentsViewModel.overdraftCoverageEnrollmentStatus)) {
                    findNavController()
                        .navigate(
                            ProfileResources.id.action_enrollmentsFragment_to_overdraftCoverageFragment,
                        )
                } else {
                    showStatusDialog(
                        FeatureStatusFlag.OverdraftCoverageEnrollment(),
                        enrollmentsViewModel.overdraftCoverageEnrollmentStatus,
                    )
                }
            }

            Enrollment.WIDGET -> {
                if (FeatureNavigator.navigate(this, EnrollmentWidgetDestination()) !=
                    DeepLinkResult.SUCCESS
                ) {
                    TorreVio
                        .Builder(requireContext())
                        .apply {
                            title = getString(ProfileResources.string.dialog_title_generic_not_right)
                            message = getString(ProfileResources.string.error_widget_not_available)
                            addButtonText(getString(ProfileResources.string.got_it)) { _, _ -> }
                            cancelable = false
                        }.build()
                        .show(childFragmentManager, "widget_not_enabled")
                }
            }
            else -> {}
        }
    }

    private fun setObserveForZelleVisibility() {
        // flowWithLifecycle stops collecting whenever the view lifecycle drops below RESUMED and
        // starts again on resume. If no Zelle view model exists, the safe-call chain gives null
        // and the coroutine ends at once.
        lifecycleScope.launch {
            zelleGlobalStateViewModel?.zelleAccountsResponse
                ?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                ?.collect { response ->
                    enrollmentsViewModel.processZelleAccounts(response)
                }
        }
    }

    private fun setupObservers(): Unit =
        with(enrollmentsViewModel) {
            // Each emission replaces the whole adapter list. Every row gets type 1, the chevron
            // icon and a title resolved from the enrollment's text resource.
            enrollmentsListItems.observe(viewLifecycleOwner) { enrollments ->
                enrollmentsAdapter.updateItems(
                    enrollments.map { enrollmentListItem ->
                        ListDataItem(
                            type = 1,
                            title = getString(enrollmentListItem.enrollment.textResId),
                            rightIcon = com.brarario.feature.profile.R.drawable.ic_chevron_right_24dp,
                            data = enrollmentListItem)
                    },
                )
            }

            // A null item skips the update, so the Zelle row is only added or changed when the
            // view model supplies one.
            enableZelleEnrollItem.observe(viewLifecycleOwner) { enrollmentListItem ->
                enrollmentListItem?.enrollment?.textResId?.let {
                    enrollmentsAdapter.updateZelleItem(
                        ListDataItem(
                            type = 1,
                            title = getString(enrollmentListItem.enrollment.textResId),
                            rightIcon = com.brarario.feature.profile.R.drawable.ic_chevron_right_24dp,
                            data = enrollmentListItem),
                    )
                }
            }

            // Another screen returns its save outcome by setting ENROLLMENTS_KEY on this entry's
            // saved state handle. If there is no current entry, no result is observed.
            navController.currentBackStackEntry?.savedStateHandle?.run {
                getLiveData<Boolean>(ENROLLMENTS_KEY).observe(viewLifecycleOwner) { saveSucceeded ->
                    showChangesSavedToast(saveSucceeded)
                    // Removing the key after the toast keeps the same result from showing the
                    // toast again when the view is recreated and observes once more.
                    remove<Boolean>(ENROLLMENTS_KEY)
                }
            }
        }

    private fun setupRecyclerView() {
        binding.enrollmentsRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = enrollmentsAdapter
        }
    }

    /**
     * Shows the success or error toast for saved enrollment changes after a short delay.
     */
    private fun showChangesSavedToast(saveSucceeded: Boolean) {
        // The toast runs on the root view DELAY_MILLIS (250 ms) after the call. If the fragment is
        // detached by then, context is null and nothing is shown.
        binding.root.postDelayed(
            {
                val toastContext = context ?: return@postDelayed
                FTDSToast
                    .Builder(toastContext)
                    .apply {
                        // true gives the SUCCESS type with the saved text; false gives ERROR with
                        // the failure text.
                        setType(
                            if (saveSucceeded) {
                                FTDSToast.Type.SUCCESS
                            } else {
                                FTDSToast.Type.ERROR
                            })
                        setLabelTextRes(
                            if (saveSucceeded) {
                                ProfileResources.string.enrollments_changes_saved_text
                            } else {
                                ProfileResources.string.enrollments_save_changes_failed_text
                            })
                    }.build()
                    .show()
            },
            DELAY_MILLIS,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The recycler view gets its adapter before the observers are registered, so the first
        // list emission has an adapter to fill.
        setupAppBar(getString(ProfileResources.string.enrollments_title), showBackIcon = true, showExitIcon = true)
        setupRecyclerView()
        setupObservers()
        // Zelle collection is launched before eligibility is requested, so the collector is
        // already in place when the request is made.
        setObserveForZelleVisibility()
        zelleGlobalStateViewModel?.getZelleEligibility()
    }

    companion object {
        /**
         * The same key must be used by whichever screen writes the result, and the value stored
         * must be a Boolean.
         */
        const val ENROLLMENTS_KEY = "ENROLLMENTS_EVENT"
        /**
         * The delay in milliseconds before the save toast appears.
         */
        const val DELAY_MILLIS = 250L
    }
}
