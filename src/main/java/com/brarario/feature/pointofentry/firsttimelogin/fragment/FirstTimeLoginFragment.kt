/*
 * Runs the first-time login screen: username and password edits and focus changes go to a view
 * model shared at activity scope, and the lower drawer's right button starts login. Results come
 * back through the auth object's LiveData streams: a signed-in state finishes the host activity,
 * an unhandled error event opens a dialog, and the in-progress flag locks the form. Per-field
 * validation states become error text on the input layouts. All observers use viewLifecycleOwner,
 * so they detach when the view is destroyed.
 */
package com.brarario.feature.pointofentry.firsttimelogin.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import appbar.FTDSAppBarHost
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.model.AuthError
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeFragmentFirstTimeLoginBinding
import com.brarario.feature.pointofentry.firsttimelogin.model.FieldValidationState
import com.brarario.feature.pointofentry.firsttimelogin.viewmodel.FirstTimeLoginViewModel
import app.torrevio.TorreVio
import event.Event
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder

class FirstTimeLoginFragment() : Fragment(R.layout.poe_fragment_first_time_login) {

    /**
     * Resolved on first use from the application, which must be an AuthApplication or the cast
     * throws; first use needs the fragment attached to an activity.
     */
    private val authViewModel by lazy {
        requireActivity().run {
            ((application as AuthApplication).resolveAuthentication())
        }
    }
    /**
     * Built around the same auth object this fragment observes, so login runs through the streams
     * watched below.
     */
    private val viewModel by activityViewModelBuilder {
        FirstTimeLoginViewModel(authViewModel)
    }

    private val binding by viewBinding(PoeFragmentFirstTimeLoginBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as FTDSAppBarHost).appBar.title = getString(R.string.poe_welcome)

        binding.firstTimeUserName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable reaches the view model as null rather than an empty string.
                viewModel.usernameChanged(s?.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.firstTimePassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.passwordChanged(s?.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The focus flag is true when the field gains focus and false when it loses it.
        binding.firstTimeUserName.setOnFocusChangeListener { _, focus ->
            viewModel.usernameFocusChanged(focus)
        }
        binding.firstTimePassword.setOnFocusChangeListener { _, focus ->
            viewModel.passwordFocusChanged(focus)
        }
        binding.lowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            viewModel.login()
        }

        // Observe Data sources.
        authViewModel.authStateLiveData().observe(viewLifecycleOwner) {
            // Once the user is signed in, the whole host activity closes; a state that leaves the
            // user signed out does nothing here.
            if (authViewModel.isAuthenticated()) {
                requireActivity().finish()
            }
        }
        // The safe cast yields null for any value that is not an Event, and then no dialog is
        // shown; a null result from getContentIfNotHandled likewise shows nothing.
        authViewModel.eventLiveData().observe(viewLifecycleOwner) { error ->
            @Suppress("UNCHECKED_CAST")
            if ((error as? Event<AuthError?>)?.getContentIfNotHandled() != null) {
                showLoginError()
            }
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so the drawer layout does not
        // shift.
        authViewModel.loginInProgressLiveData().observe(viewLifecycleOwner) { loading: Boolean ->
            binding.lowerDrawer.contentContainer.findViewById<View>(R.id.loadingIndicator).visibility =
                if (loading) View.VISIBLE else View.INVISIBLE
            // While loading, the button and both fields are disabled, so input and a second login
            // cannot start until the flag turns false.
            binding.lowerDrawer.rightButton?.isEnabled = !loading
            binding.firstTimePasswordLayout.isEnabled = !loading
            binding.firstTimeUserNameLayout.isEnabled = !loading
        }
        viewModel.usernameValidationState.observe(viewLifecycleOwner) { fieldValidationState: FieldValidationState ->
            binding.firstTimeUserNameLayout.error =
                fieldValidationState.getErrorString(requireContext())
        }
        viewModel.passwordValidationState.observe(viewLifecycleOwner) { fieldValidationState: FieldValidationState ->
            binding.firstTimePasswordLayout.error =
                fieldValidationState.getErrorString(requireContext())
        }
    }

    private fun showLoginError() {
        // The view model is told the error was displayed before the dialog is built.
        viewModel.displayedAuthError()
        TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.poe_cannot_find_account)
            setMessage(R.string.poe_information_does_not_match_records)
            // The dialog can't be dismissed by back or outside taps, only through the OK button,
            // whose action does nothing itself.
            isCancelable = false
            addButton(
                textId = R.string.poe_ok,
                action = { _, dialog -> },
            )
        }.build().show(parentFragmentManager, ERROR_DIALOG_TAG)
    }

    companion object {
        /**
         * The tag under which the error dialog is added to the parent fragment manager.
         */
        private const val ERROR_DIALOG_TAG = "ErrorDialog"
    }
}
