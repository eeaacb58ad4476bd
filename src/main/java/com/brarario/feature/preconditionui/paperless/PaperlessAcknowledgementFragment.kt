package com.brarario.feature.preconditionui.paperless

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPreconditionsPaperlessAcknowledgeBinding
import compat.ColorResources
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner
import scope.lifecycleScope
import viewbinding.viewBinding

class PaperlessAcknowledgementFragment : BaseFragment(R.layout.fragment_preconditions_paperless_acknowledge) {
    private val binding by viewBinding { FragmentPreconditionsPaperlessAcknowledgeBinding.bind(it) }
    /**
     * Scoped to the activity, so the same instance and its state survive this fragment's view
     * being recreated. The factory ignores modelClass and always builds this view model.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PaperlessAcknowledgementViewModel(EnrollmentsRepositoryImpl()) as T
            }
        }).get(PaperlessAcknowledgementViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize app bar & enrollments composable
        setupAppBar(getString(R.string.precondition_paperless_statement_title), false, false, null)
        // The banner has no close button, so it stays until the state leaves the error case.
        binding.paperlessLoadingErrorBanner.setShowCloseButton(false)
        binding.enrollmentsListComposeView.setContent {
            EnrollmentsView(viewModel.viewState)
        }
        // The list loads every time the view is created, and again on each swipe-to-refresh.
        viewModel.fetchPaperlessEnrollments()
        binding.swiperefresh.setOnRefreshListener { viewModel.fetchPaperlessEnrollments() }

        binding.paperlessEnrollmentButton.setOnClickListener(this::onEnrollmentButtonClicked)
        setupObservers()
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Collection pauses below STARTED, so views are only touched while the fragment is
            // visible.
            viewModel.viewState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { viewState: PaperlessAcknowledgementViewModel.ViewState ->
                    when {
                        viewState.isError() -> {
                            binding.paperlessLoadingErrorBanner.visibility = View.VISIBLE
                            binding.scrollView.visibility = View.GONE
                            binding.swiperefresh.isRefreshing = false
                            FTDSSpinner.dismiss()
                        }
                        viewState.isLoading() -> {
                            binding.paperlessLoadingErrorBanner.visibility = View.GONE
                            binding.scrollView.visibility = View.GONE
                            binding.swiperefresh.isRefreshing = true
                        }
                        viewState.isEnrolling() -> {
                            FTDSSpinner.show(
                                requireContext(),
                                FTDSSpinner.FullScreenOptions(
                                    FTDSSpinner.Color.BRAND_PRIMARY,
                                    "",
                                    ColorResources.getDrawable(requireContext(), R.drawable.logo)
                                )
                            )
                        }
                        viewState.isEnrolled() -> {
                            // Titles from all sections are flattened into one list, so sections of
                            // 2 and 1 enrollments give 3 titles. Null sections give an empty list.
                            val paperlessEnrolledList = viewState.enrollmentSections
                                ?.flatMap { it.enrollments }
                                ?.map { it.title }
                                ?: listOf()

                            navController.navigate(
                                R.id.setupAlerts,
                                bundleOf(
                                    "PAPERLESS_ENROLLED_ACCOUNTS" to paperlessEnrolledList
                                ),
                                null
                            )
                        }
                        else -> {
                            binding.paperlessLoadingErrorBanner.visibility = View.GONE
                            binding.scrollView.visibility = View.VISIBLE
                            binding.swiperefresh.isRefreshing = false
                        }
                    }
                }
        }
    }

    private fun onEnrollmentButtonClicked(view: View) {
        viewModel.onEnrollmentAcknowledgement()
    }
}
