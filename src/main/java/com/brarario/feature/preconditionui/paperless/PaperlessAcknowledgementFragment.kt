/*
 * Shows the paperless statement acknowledgement screen, where the user reviews pending enrollments
 * and confirms them. The fragment asks the view model to load enrollments. It then reacts to each
 * emitted view state by switching between an error banner, a refresh indicator, a full-screen
 * spinner, the content, or navigation to the alerts setup screen. The enrollment list itself is
 * drawn by the Compose functions below. Those functions read the same state flow, so the list and
 * the surrounding views always reflect one source.
 */
package com.brarario.feature.preconditionui.paperless

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.core.compose.style.ApplyTheme
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentPreconditionsPaperlessAcknowledgeBinding
import com.dalvenia.mobilebanking.ftbcore.extensions.formatMaskedAccount
import compat.ColorResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner
import viewbinding.viewBinding

/**
 * The layout supplies the error banner, the swipe-refresh container, the scroll view, the Compose
 * host and the enrollment button that this fragment drives.
 */
class PaperlessAcknowledgementFragment : BaseFragment(R.layout.fragment_preconditions_paperless_acknowledge) {
    private val binding by viewBinding { FragmentPreconditionsPaperlessAcknowledgeBinding.bind(it) }
    /**
     * The view model is scoped to the activity, so every fragment that asks for it from the same
     * activity receives this one instance and its current state.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and always builds this view model with a new
                // repository, so it suits only this get call.
                return PaperlessAcknowledgementViewModel(EnrollmentsRepositoryImpl()) as T
            }
        }).get(PaperlessAcknowledgementViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize app bar & enrollments composable
        setupAppBar(getString(R.string.precondition_paperless_statement_title), false, false, null)
        // The banner reports a load failure that only a retry clears, so dismissing it by hand is
        // not offered.
        binding.paperlessLoadingErrorBanner.showCloseButton = false
        // The composable collects the flow itself, so the list redraws whenever enrollmentSections
        // changes, independently of the observer in setupObservers.
        binding.enrollmentsListComposeView.setContent {
            EnrollmentsView(viewModel.viewState)
        }
        // Loading starts on every view creation, including returns from the back stack, and
        // swipe-to-refresh repeats the same call.
        viewModel.fetchPaperlessEnrollments()
        binding.swiperefresh.setOnRefreshListener { viewModel.fetchPaperlessEnrollments() }

        binding.paperlessEnrollmentButton.setOnClickListener(this::onEnrollmentButtonClicked)
        setupObservers()
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED, so bindings and navigation are
            // only touched while the view is visible.
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState: PaperlessAcknowledgementViewModel.ViewState ->
                    when {
                        // The branches are checked in order and only the first true flag acts. For
                        // example, a state with both isError and isLoading set shows the error
                        // banner and stops the refresh indicator.
                        viewState.isError -> {
                            binding.paperlessLoadingErrorBanner.visibility = View.VISIBLE
                            binding.scrollView.visibility = View.GONE
                            binding.swiperefresh.isRefreshing = false
                            FTDSSpinner.FullScreen.dismiss()
                        }
                        // Hides both the banner and the content and lets the swipe-refresh
                        // indicator stand in for them while data loads.
                        viewState.isLoading -> {
                            binding.paperlessLoadingErrorBanner.visibility = View.GONE
                            binding.scrollView.visibility = View.GONE
                            binding.swiperefresh.isRefreshing = true
                        }
                        // Only shows the spinner; banner, content and refresh indicator keep
                        // whatever the previous state set.
                        viewState.isEnrolling -> {
                            FTDSSpinner.FullScreen.show(
                                requireContext(),
                                FTDSSpinner.FullScreenOptions(
                                    FTDSSpinner.Color.BRAND_PRIMARY,
                                    "",
                                    ColorResources.getDrawable(requireContext(), R.drawable.logo)
                                )
                            )
                        }
                        viewState.isEnrolled -> {
                            // Flattens every section's enrollment titles into one list. For
                            // example, sections holding [A] and [B, C] give [A, B, C], and null
                            // sections give an empty list.
                            val paperlessEnrolledList = viewState.enrollmentSections
                                ?.flatMap { it.enrollments }
                                ?.map { it.title }
                                ?: listOf()

                            // The spinner shown while enrolling is dismissed before leaving, so it
                            // does not stay over the next screen.
                            FTDSSpinner.FullScreen.dismiss()
                            // The enrolled titles are passed to the alerts setup destination under
                            // the PAPERLESS_ENROLLED_ACCOUNTS key.
                            navController.navigate(
                                R.id.setupAlerts,
                                bundleOf(
                                    "PAPERLESS_ENROLLED_ACCOUNTS" to paperlessEnrolledList
                                ),
                                null
                            )
                        }
                        else -> {
                            // Reached when no flag is set, which reveals the loaded content and
                            // ends any refresh.
                            binding.paperlessLoadingErrorBanner.visibility = View.GONE
                            binding.scrollView.visibility = View.VISIBLE
                            binding.swiperefresh.isRefreshing = false
                        }
                    }
                }
        }
    }

    /**
     * The view parameter exists only to match the click listener signature.
     */
    private fun onEnrollmentButtonClicked(view: View) {
        viewModel.onEnrollmentAcknowledgement()
    }
}

/**
 * Section header in the muted onSurfaceVariant colour at 14sp medium weight.
 */
@Composable
fun EnrolledHeader(title: String) {
    Text(
        text = title,
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    )
}

/**
 * One enrollment row, with a check icon before the title and a divider underneath.
 */
@Composable
fun EnrolledItem(title: String) {
    Column(modifier = Modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
        ) {
            Image(
                painter = painterResource(id = R.drawable.fb_check_circle),
                contentDescription = "Enrolled",
                modifier = Modifier
                    .padding(start = 0.dp, top = 18.dp, end = 18.dp, bottom = 18.dp)
            )
            // formatMaskedAccount may return null, and in that case the raw title is shown
            // unchanged.
            Text(
                text = title.formatMaskedAccount() ?: title,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
        HorizontalDivider()
    }
}

@Composable
fun EnrollmentsView(
    settingsFlow: Flow<PaperlessAcknowledgementViewModel.ViewState>
) {
    // Starts as null, so nothing is drawn until the flow first emits.
    val viewState by settingsFlow.collectAsState(initial = null)
    ApplyTheme {
        Column(modifier = Modifier.fillMaxWidth()) {
            PendingEnrollmentsList(viewState?.enrollmentSections)
        }
    }
}

/**
 * A null list renders nothing. Each section draws its header, a 12dp gap, its rows, then a 24dp
 * gap before the next section.
 */
@Composable
fun PendingEnrollmentsList(sections: List<PaperlessAcknowledgementViewModel.PendingEnrollmentSection>?) {
    sections?.forEach { section ->
        EnrolledHeader(title = section.title)
        Spacer(modifier = Modifier.height(12.dp))
        section.enrollments.forEach { enrolledItem ->
            EnrolledItem(title = enrolledItem.title)
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Preview(showBackground = true)
@Composable
fun Preview() {
    // The first argument to ApplyTheme is passed positionally and its meaning is defined by
    // ApplyTheme.
    ApplyTheme(true, content = {
        Surface(color = MaterialTheme.colorScheme.surface) {
            // Sample content showing the pending enrollments list: one section with a single
            // enrollment and one with two, each listing three placeholder documents.
            Column(Modifier.fillMaxWidth()) {
                PendingEnrollmentsList(listOf(
                    PaperlessAcknowledgementViewModel.PendingEnrollmentSection(
                        title = "Enrolled Documents",
                        enrollments = listOf(
                            PaperlessAcknowledgementViewModel.PendingEnrollment(title = "Tax Documents", documentIds = listOf("1", "2", "3"))
                        )
                    ),
                    PaperlessAcknowledgementViewModel.PendingEnrollmentSection(
                        title = "Enrolled Accounts",
                        enrollments = listOf(
                            PaperlessAcknowledgementViewModel.PendingEnrollment(title = "Checking Account x1234", documentIds = listOf("1", "2", "3")),
                            PaperlessAcknowledgementViewModel.PendingEnrollment(title = "Savings Account x5678", documentIds = listOf("1", "2", "3"))
                        )
                    )
                ))
            }
        }
    })
}
