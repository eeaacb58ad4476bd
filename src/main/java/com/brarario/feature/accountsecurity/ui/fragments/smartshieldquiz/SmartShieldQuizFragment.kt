/*
 * Loads a quiz through its view model, then moves its own layout into the activity's content view
 * and hosts the quiz screen there. In onViewCreated, one coroutine watches loadingState while the
 * view is at least STARTED, and on ERROR it shows a dialog, hides the loader and pops back. The
 * other waits for getQuiz and then calls setupFullScreen, which attaches the layout and sets the
 * screen content. Closing the screen pops the back stack, and finishing it returns to the profile
 * screen.
 */
package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz

import util.ActivityUtils
import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.torrevio.TorreVio
import appbar.FTDSAppBarHost
import com.brarario.feature.accountsecurity.network.SmartShieldQuizRepository
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.SmartShieldQuizLayoutBinding
import com.dalvenia.mobilebanking.ftbcore.extensions.isOnBackStack
import kotlinx.coroutines.launch
import loading.showLoading

class SmartShieldQuizFragment : Fragment(R.layout.smart_shield_quiz_layout) {
    /**
     * Bound through requireView(), so it can only be read while the fragment has a view.
     */
    val binding by viewBinding { SmartShieldQuizLayoutBinding.bind(requireView()) }

    /**
     * Built with an inline factory so the repository can be passed in, and scoped to this
     * fragment.
     */
    private val viewModel: QuizViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory returns a QuizViewModel whatever modelClass is asked for, so the
                    // cast to T is unchecked.
                    @Suppress("UNCHECKED_CAST")
                    return QuizViewModel(
                        quizRepository = SmartShieldQuizRepository()
                    ) as T
                }
            },
        )[QuizViewModel::class.java]
    }

    private fun navigateBackToProfile() {
        // Pops back when the profile destination is on the back stack, otherwise navigates there by
        // action.
        if (findNavController().isOnBackStack(R.id.profileSmartShieldFragment)) {
            findNavController().popBackStack()
        } else {
            findNavController().navigate(
                R.id.action_smartShieldQuizFragment_to_profileSmartShieldFragment,
                null,
                null,
            )
        }
    }

    private fun setupScreen() {
        lifecycleScope.launch {
            binding.composeContainer.setContent {
                // onClose only pops, while onDone goes through navigateBackToProfile, so finishing
                // still reaches the profile screen when it is not on the back stack.
                QuizScreen(
                    viewModel = viewModel,
                    onClose = { findNavController().popBackStack() },
                    onDone = {
                        navigateBackToProfile()
                    },
                    whileLoading = { loading ->
                        showLoading(
                            loading,
                            getString(R.string.loading_quiz),
                        )
                    },
                )
            }
        }
    }

    private fun showQuizErrorDialog() {
        TorreVio.Builder(requireContext())
            .setTitle(getString(R.string.quiz_error_title))
            .setMessage(getString(R.string.quiz_error_body))
            .addButton(R.string.got_it) { _, _ -> }
            .setCancelable(true)
            .build()
            .show(parentFragmentManager, EXIT_QUIZ_DIALOG_TAG)
    }

    /**
     * Does nothing when the root has no ViewGroup parent.
     */
    fun dismissFullScreen() {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    }

    /**
     * Clears any loading indicator before the fragment stops.
     */
    override fun onStop() {
        showLoading(false, null)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection is tied to the view lifecycle and pauses below STARTED.
            viewModel.loadingState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { loadingState ->
                    if (loadingState == LoadingState.ERROR) {
                        showQuizErrorDialog()
                        showLoading(false, "")
                        findNavController().popBackStack()
                    }
                }
        }

        lifecycleScope.launch {
            // This suspends, so setupFullScreen runs only after getQuiz returns.
            viewModel.getQuiz()

            setupFullScreen()
        }
    }

    // Shows the quiz layout over the activity's whole content view.
    fun setupFullScreen() {
        // Detaches first, because addView throws IllegalStateException if the view already has a
        // parent.
        dismissFullScreen()
        (requireActivity() as FTDSAppBarHost).appBar.title = null
        ActivityUtils.findActivity(requireContext())?.window?.decorView?.findViewById<ViewGroup>(
            android.R.id.content,
        )?.let { contentLayout ->
            contentLayout.addView(binding.root)
            binding.root.requestFocus()
            // Runs only when the content view was found.
            setupScreen()
        }
    }
}

/**
 * Tag under which the quiz error dialog is shown.
 */
const val EXIT_QUIZ_DIALOG_TAG = "EXIT_QUIZ_DIALOG_TAG"
