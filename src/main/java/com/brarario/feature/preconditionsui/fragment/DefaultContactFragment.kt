/*
 * Collects an email address for a default-contact precondition and reports the result to the
 * hosting activity. Each edit goes to the activity-scoped view model, and the lower drawer's right
 * button asks it to submit. Two coroutines started in onViewCreated collect its flows. viewState
 * drives a full-screen spinner and the input's error feedback. emailSubmissionSuccess either
 * completes the activity's pending precondition and finishes, or shows a non-cancelable error
 * dialog.
 */
package com.brarario.feature.preconditionsui.fragment

import android.widget.Button

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import compat.ColorResources
import app.torrevio.TorreVio
import viewbinding.viewBinding
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentDefaultContactBinding
import com.brarario.feature.preconditionsui.network.CustomerRepository
import com.brarario.feature.preconditionsui.requireDefaultContactActivity
import com.brarario.feature.preconditionsui.utils.defaultContactExitConfirmationDialog
import com.brarario.feature.preconditionsui.viewmodel.DefaultContactViewModel
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner
import textinput.FTDSTextInputLayout

internal class DefaultContactFragment : BaseFragment(R.layout.fragment_default_contact) {

    private val binding by viewBinding(FragmentDefaultContactBinding::bind)

    /**
     * Lazy, so the provider is reached on first use, when requireActivity can succeed. The owner
     * is the activity, so the same instance comes back for as long as that activity lives, even if
     * this fragment is recreated.
     */
    private val viewModel: DefaultContactViewModel by lazy {
        createViewModel(this)
    }

    private fun createViewModel(): DefaultContactViewModel {
        // The factory ignores modelClass and builds the view model with a new CustomerRepository.
        // It runs only when the activity's store has no DefaultContactViewModel yet.
        return ViewModelProvider(requireActivity(), object : ViewModelProvider.Factory {
            // The factory only ever creates DefaultContactViewModel
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DefaultContactViewModel(CustomerRepository()) as T
        }).get(DefaultContactViewModel::class.java)
    }

    private fun onSubmitEmailClicked(view: View) {
        viewModel.onSubmitEmail()
    }

    private fun observeEmailSubmission() {
        // The coroutine is cancelled with the view. flowWithLifecycle stops collection while the
        // fragment is below STARTED and starts it again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .emailSubmissionSuccess
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { emailSubmissionResult ->
                    if (emailSubmissionResult) {
                        // The precondition is completed before finish(), so whatever awaits
                        // preconditionBeingHandled receives success as the activity closes.
                        requireDefaultContactActivity().apply {
                            preconditionBeingHandled.complete(Result.success(Unit))
                            finish()
                        }
                    } else {
                        // On failure the user stays on this screen. setCancelable(false) leaves
                        // the "got it" button as the only way to close the dialog.
                        with(TorreVio.Builder(requireContext())) {
                            setTitle(R.string.default_contact_update_error_title)
                            setMessage(R.string.default_contact_update_error)
                            setCancelable(false)
                            addButton(R.string.dialog_got_it, ::onErrorDialogDismissed)
                            build().show(parentFragmentManager, "Email Update Error")
                        }
                    }
                }
        }
    }

    private fun observeViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    with(FTDSSpinner) {
                        // The spinner covers the screen with the progress text over a scrim colour
                        // resolved from resources. Any non-loading state dismisses it.
                        if (viewState.loading) {
                            FTDSSpinner.FullScreen.show(
                                binding.root.context,
                                FTDSSpinner.FullScreenOptions(
                                    FTDSSpinner.Color.BRAND_PRIMARY,
                                    requireContext().getString(R.string.email_update_progress),
                                    ColorDrawable(
                                        ColorResources.ColorResolver.resolve(
                                            binding.root.context,
                                            R.color.ftds__spec_color_shader_scrim
                                        ),
                                    )
                                )
                            )
                        } else {
                            FTDSSpinner.FullScreen.dismiss()
                        }
                    }
                    // The same message is passed as both text arguments of the error feedback. A
                    // state without the error flag clears any earlier feedback.
                    if (viewState.emailValidationError) {
                        FTDSTextInputLayout.setFeedback(
                            binding.emailInputLayout,
                            FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
                            context?.getString(R.string.please_enter_a_valid_email),
                            context?.getString(R.string.please_enter_a_valid_email)
                        )
                    } else {
                        FTDSTextInputLayout.clearFeedback(binding.emailInputLayout)
                    }
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.exit_flow) {
            // The exit item opens the confirmation dialog, and returning true marks the menu event
            // as handled. Other items go to the superclass.
            showExitConfirmationDialog(defaultContactExitConfirmationDialog, true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.email_address), false, true)
        // Only onTextChanged does anything, sending the full current text on every change. If text
        // were null, toString() would give the four-letter string "null".
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val email = text.toString()
                viewModel.onEmailChanged(email)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The click goes through the companion helper with this fragment, reaching the private
        // handler that calls onSubmitEmail.
        binding.lowerDrawer.rightButtonOnClickListener = View.OnClickListener { onSubmitEmailClicked(this, it) }
        // Each call launches a new collector. They are started once per view here and end when the
        // view is destroyed.
        observeViewState()
        observeEmailSubmission()
    }

    companion object {
        /**
         * These static helpers only forward to the fragment's private members.
         */
        @JvmStatic
        fun createViewModel(fragment: DefaultContactFragment): DefaultContactViewModel = fragment.createViewModel()

        @JvmStatic
        fun onSubmitEmailClicked(fragment: DefaultContactFragment, view: View) {
            fragment.onSubmitEmailClicked(view)
        }

        /**
         * The error dialog's only button just closes it; the user stays to try again.
         */
        @JvmStatic
        fun onErrorDialogDismissed(button: Button, dialog: TorreVio): Any = Unit
    }
}
