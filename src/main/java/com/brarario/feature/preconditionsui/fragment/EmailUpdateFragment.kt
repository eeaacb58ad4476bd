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
     * Created on first use. The provider is scoped to the activity, so the view model outlives
     * this fragment's view and is shared with anything else in the activity that asks for it.
     */
    private val viewModel by lazy { createViewModel() }

    private fun observeViewState(state: EmailUpdateViewModel.EmailUpdateViewState) {
        // Runs on every state emission, so the spinner is shown or dismissed to match the current
        // loading flag.
        if (state.loading) FTDSSpinner.show(
            context = binding.root.context,
            options = FTDSSpinner.FullScreenOptions(
                color = FTDSSpinner.Color.BRAND_PRIMARY,
                text = requireContext().getString(R.string.email_update_progress),
                backgroundColor = ColorDrawable(ContextCompat.getColor(binding.root.context, 2131100868))
            )
        ) else FTDSSpinner.dismiss()

        with(state.emailError) {
            // A null error clears any feedback left on the field from an earlier state.
            if (this != null) binding.emailInputLayout.showFeedback(
                FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, this, this
            ) else binding.emailInputLayout.removeFeedback()
        }
        with(state.confirmEmailError) {
            if (this != null) binding.confirmEmailInputLayout.showFeedback(
                FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, this, this
            ) else binding.confirmEmailInputLayout.removeFeedback()
        }
    }

    private fun createViewModel(): EmailUpdateViewModel {
        return ViewModelProvider(
            requireActivity(),
            factory = object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds an EmailUpdateViewModel, so this factory
                // only serves that class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress(names = ["UNCHECKED_CAST"])
                    return EmailUpdateViewModel(customerRepository = CustomerRepository()) as T
                }
            }
        )[EmailUpdateViewModel::class.java]
    }

    private fun onSubmitClicked(view: View) {
        viewModel.onSubmitEmail()
    }

    private fun onSubmitResult(result: Result<Nothing?>) {
        // On success the precondition is completed with the result before the activity finishes.
        // Any failure only shows an error toast and keeps the user on this screen.
        if (result.isSuccess) requireEmailHardBounceActivity().apply {
            preconditionBeingHandled.complete(result = result)
            finish()
        } else FTDSToast.Builder(context = requireContext()).apply {
            setType(type = FTDSToast.Type.ERROR)
            setLabelTextRes(labelTextRes = R.string.email_update_error)
        }.build().show()
    }

    private fun setupExplanationText() {
        val oldEmailAddress =
            requireEmailHardBounceActivity().preconditionBeingHandled.currentEmail.orEmpty()
        val fullText = getString(R.string.invalid_email_explanation, oldEmailAddress)
        val spannableString = SpannableString(fullText)
        val boldText =
            StyleSpan(Typeface.BOLD)
        // Bolds the first occurrence of the old address in the formatted text, with the end index
        // placed after its last character.
        spannableString.setSpan(
            boldText,
            fullText.indexOf(oldEmailAddress),
            fullText.indexOf(oldEmailAddress) + oldEmailAddress.length,
            0
        )
        binding.invalidEmailExplanationText.text = spannableString
    }

    /**
     * Tied to the view lifecycle, so observation stops when the view is destroyed.
     */
    private fun setupObservers() = with(viewModel) {
        viewState.observe(viewLifecycleOwner, ::observeViewState)
        emailSubmissionResult.observe(viewLifecycleOwner, ::onSubmitResult)
    }

    private fun setupViews() {
        setupExplanationText()
        // Every edit goes to the view model, which sends back field errors through viewState.
        binding.emailEditText.addTextChangedListener(onTextChanged = { input: CharSequence?, _, _, _ ->
            viewModel.onEmailChanged(emailInput = input.toString())
        })
        binding.confirmEmailEditText.addTextChangedListener(onTextChanged = { input: CharSequence?, _, _, _ ->
            viewModel.onConfirmEmailChanged(emailConfirmationInput = input.toString())
        })
        binding.lowerDrawer.setRightButtonOnClickListener(::onSubmitClicked)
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
}
