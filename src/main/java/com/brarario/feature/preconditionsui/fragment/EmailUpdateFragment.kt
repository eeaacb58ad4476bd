/*
 * Screen where the user types a new email address twice and submits it. Edits in both fields go to
 * a view model shared with the host activity. Its view state drives a full-screen spinner and
 * error feedback on each field. Its submission result either completes the activity's pending
 * precondition and closes the activity, or shows an error toast. onViewCreated wires the input
 * listeners first and then the observers, and the companion object gives the lambdas static entry
 * points into the private handlers.
 */
package com.brarario.feature.preconditionsui.fragment

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewbinding.viewBinding
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsEmailUpdateBinding
import com.brarario.feature.preconditionsui.network.CustomerRepository
import com.brarario.feature.preconditionsui.requireEmailHardBounceActivity
import com.brarario.feature.preconditionsui.viewmodel.EmailUpdateViewModel
import progressindicator.FTDSSpinner
import textinput.FTDSTextInputLayout
import toast.FTDSToast

class EmailUpdateFragment : BaseFragment(R.layout.fragment_preconditions_email_update) {
    private val binding by viewBinding(FragmentPreconditionsEmailUpdateBinding::bind)
    /**
     * Built lazily on first access, which during onViewCreated happens in setupObservers.
     */
    private val viewModel by lazy { createViewModel(this) }

    private fun observeViewState(state: EmailUpdateViewModel.EmailUpdateViewState) {
        // The spinner is shown while loading is true and dismissed on any other state, so every
        // emission either shows it or hides it.
        if (state.loading) FTDSSpinner.FullScreen.show(
            binding.root.context,
            FTDSSpinner.FullScreenOptions(
                FTDSSpinner.Color.BRAND_PRIMARY,
                requireContext().getString(R.string.email_update_progress),
                ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.color_7f0604c4))
            )
        ) else FTDSSpinner.FullScreen.dismiss()

        // A non-null error string is passed as both feedback arguments, and null clears that
        // field's feedback.
        with(state.emailError) {
            if (this != null) FTDSTextInputLayout.setFeedback(
                binding.emailInputLayout, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, this, this
            ) else FTDSTextInputLayout.clearFeedback(binding.emailInputLayout)
        }
        with(state.confirmEmailError) {
            if (this != null) FTDSTextInputLayout.setFeedback(
                binding.confirmEmailInputLayout, FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, this, this
            ) else FTDSTextInputLayout.clearFeedback(binding.confirmEmailInputLayout)
        }
    }

    private fun createViewModel(): EmailUpdateViewModel {
        // Scoping to requireActivity keeps one instance per activity, so typed values and results
        // survive fragment view recreation. The factory runs only when no instance is stored yet,
        // and it ignores modelClass, always building the view model with a new CustomerRepository.
        return ViewModelProvider(
            requireActivity(),
            factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress(names = ["UNCHECKED_CAST"])
                    return EmailUpdateViewModel(repo = CustomerRepository()) as T
                }
            }
        )[EmailUpdateViewModel::class.java]
    }

    private fun onSubmitClicked(view: View) {
        viewModel.onSubmitEmail()
    }

    private fun onSubmitResult(result: Result<Unit>) {
        // On success the same Result is handed to the activity's precondition before the activity
        // finishes. Any failure only shows a toast and leaves the screen open for another try.
        if (result.isSuccess) requireEmailHardBounceActivity().apply {
            preconditionBeingHandled.complete(result = result)
            finish()
        } else FTDSToast.Builder(context = requireContext()).apply {
            setType(FTDSToast.Type.ERROR)
            setLabelTextRes(resId = R.string.email_update_error)
        }.build().show()
    }

    private fun setupExplanationText() {
        val oldEmailAddress =
            requireEmailHardBounceActivity().preconditionBeingHandled.currentEmail.orEmpty()
        val fullText = getString(R.string.invalid_email_explanation, oldEmailAddress)
        val spannableString = SpannableString(fullText)
        val boldText =
            StyleSpan(Typeface.BOLD)
        // Bolds the first occurrence of the old address in the formatted text. For example, if it
        // starts at index 20 and is 10 characters long, the span covers indices 20 to 30, end
        // exclusive.
        spannableString.setSpan(
            boldText,
            fullText.indexOf(oldEmailAddress),
            fullText.indexOf(oldEmailAddress) + oldEmailAddress.length,
            0
        )
        binding.invalidEmailExplanationText.text = spannableString
    }

    private fun setupObservers() = with(viewModel) {
        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewState.observe(viewLifecycleOwner) { observeViewState(this@EmailUpdateFragment, it) }
        emailSubmissionResult.observe(viewLifecycleOwner) { onSubmitResult(this@EmailUpdateFragment, it) }
    }

    private fun setupViews() {
        setupExplanationText()
        // Every keystroke pushes the whole current text to the view model.
        binding.emailEditText.addTextChangedListener(onTextChanged = { input: CharSequence?, _, _, _ ->
            viewModel.onEmailChanged(newEmail = input.toString())
        })
        binding.confirmEmailEditText.addTextChangedListener(onTextChanged = { input: CharSequence?, _, _, _ ->
            viewModel.onConfirmEmailChanged(newConfirmedEmail = input.toString())
        })
        // The lower drawer's right button is the submit action.
        binding.lowerDrawer.rightButtonOnClickListener = View.OnClickListener { onSubmitClicked(this, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar(
            title = getString(R.string.email_update_title),
            false,
            false
        )
        setupViews()
        setupObservers()
    }

    companion object {
        @JvmStatic
        fun createViewModel(fragment: EmailUpdateFragment): EmailUpdateViewModel = fragment.createViewModel()

        @JvmStatic
        fun observeViewState(fragment: EmailUpdateFragment, state: EmailUpdateViewModel.EmailUpdateViewState): Any {
            fragment.observeViewState(state)
            return Unit
        }

        @JvmStatic
        fun onSubmitClicked(fragment: EmailUpdateFragment, view: View) {
            fragment.onSubmitClicked(view)
        }

        @JvmStatic
        fun onSubmitResult(fragment: EmailUpdateFragment, result: Result<Unit>): Any {
            fragment.onSubmitResult(result)
            return Unit
        }
    }
}
