/*
 * A password-change screen with three fields: current, new and re-enter. Each edit passes the
 * typed text to UpdatePasswordViewModel, whose errors flow drives the field messages and the
 * policy icons, and whose strength flow drives the meter. Pressing the save button turns on error
 * display for all fields and validates the form. The request goes to LoginManagementViewModel only
 * when the error set is empty. The request's result comes back through networkEvent, which shows a
 * toast and goes back, or shows a dialog. Both view models are created lazily for this fragment,
 * and the dictionary loaded for strength checks is unloaded when the view is destroyed.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.feature.accountsecurity.network.model.UpdatePasswordRequest
import com.brarario.feature.accountsecurity.util.FTBPasswordTester
import com.brarario.feature.accountsecurity.viewmodel.LoginManagementViewModel
import com.brarario.feature.accountsecurity.viewmodel.PasswordField
import com.brarario.feature.accountsecurity.viewmodel.PasswordPolicy
import com.brarario.feature.accountsecurity.viewmodel.UpdatePasswordViewModel
import com.brarario.feature.accountsecurity.viewstate.UpdatePasswordErrorState
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentUpdatePasswordBinding
import com.brarario.feature.profile.listener.PreserveCursorTextWatcher
import com.brarario.feature.security.network.SecurityRepositoryImpl
import com.wultra.android.passphrasemeter.PasswordTester
import app.torrevio.TorreVio
import kotlinx.coroutines.launch
import progressindicator.FTDSLinearProgressIndicator.Strength
import progressindicator.FTDSSpinner
import textinput.FTDSTextInputLayout
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType
import toast.FTDSToast
import viewbinding.viewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class UpdatePasswordFragment : BaseFragment(R.layout.fragment_update_password) {

    private val binding: FragmentUpdatePasswordBinding by viewBinding(FragmentUpdatePasswordBinding::bind)

    /**
     * On the first access from this fragment instance, the dictionary is loaded into the shared
     * PasswordTester. If the fragment has no activity, no dictionary is loaded at all.
     */
    private val updatePasswordViewModel: UpdatePasswordViewModel by lazy {
        val passwordTester: PasswordTester = PasswordTester.getInstance()
        activity?.assets?.let {
            passwordTester.loadDictionary(it, "en.dct")
        }

        // The factory runs only when no UpdatePasswordViewModel is already stored for this
        // fragment. Otherwise the existing instance is returned, and no new FTBPasswordTester is
        // built.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return UpdatePasswordViewModel(FTBPasswordTester(passwordTester)) as T
            }
        })[UpdatePasswordViewModel::class.java]
    }

    /**
     * The scope is created inside the factory, so each view model has exactly one scope.
     * addCloseable cancels that scope when the view model is cleared.
     */
    private val loginManagementViewModel: LoginManagementViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The flag provider's scope lives as long as the view model, not this fragment.
                val scope = MainScope()
                @Suppress("UNCHECKED_CAST")
                return LoginManagementViewModel(SecurityRepositoryImpl(),
                    ProfileLaunchDarklyProvider(scope)).apply { addCloseable { scope.cancel() } } as T
            }
        })[LoginManagementViewModel::class.java]
    }

    /**
     * The same error set goes to every field, and each field picks out only the state that applies
     * to it.
     */
    private fun displayErrors(errors: Set<UpdatePasswordErrorState>) {
        binding.currentPassword.displayFieldError(errors, PasswordField.CURRENT)
        binding.newPassword.displayFieldError(errors, PasswordField.NEW)
        binding.reenterNewPassword.displayFieldError(errors, PasswordField.REENTER)
    }

    /**
     * An error is shown only if the field has a state other than NONE and the view model allows
     * this field to show errors. In every other case the field goes back to NORMAL and its text is
     * cleared, so a field that has been corrected loses its old message.
     */
    private fun FTDSTextInputLayout.displayFieldError(
        errors: Set<UpdatePasswordErrorState>,
        field: PasswordField,
    ) {
        val state: UpdatePasswordErrorState? = field.errorToDisplay(errors)
        if (state != null && state != UpdatePasswordErrorState.NONE && updatePasswordViewModel.canDisplayFieldError(field)) {
            feedbackType = FTDSTextInputLayoutFeedbackType.ERROR
            feedbackText = getString(state.errorResource)
        } else {
            feedbackType = FTDSTextInputLayoutFeedbackType.NORMAL
            feedbackText = null
        }
    }

    // Removes characters outside the allowed Unicode categories; a single remaining
    // character must also be one of the listed characters.
    private fun inputFilter(): InputFilter =
        InputFilter { source, _, _, _, _, _ ->
            val filtered = Regex("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]").replace(source!!, "")
            // contains is a substring test, and an empty result is always contained, so it yields
            // "". Example: typing "é" keeps "é" after the regex, but it is not in the list and has
            // length 1, so it is dropped. Pasting "é1" has length 2 and is kept.
            if ("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890!@\$#%^&*()\"-_=+\\:;>/?{|}',. "
                    .contains(filtered) || filtered.length >= 2) filtered else ""
        }

    /**
     * If errors is null or not empty, nothing is sent. Only the current and new passwords go into
     * the request; the re-entered value counts only through validation.
     */
    private fun savePassword() {
        updatePasswordViewModel.errors.value?.let {
            if (it.isEmpty()) {
                loginManagementViewModel.updatePassword(
                    UpdatePasswordRequest(
                        binding.currentPasswordValue.text.toString(),
                        binding.newPasswordValue.text.toString()))
            }
        }
    }

    private fun setupListeners() {
        binding.currentPasswordValue.apply {
            // Assigning filters replaces any InputFilters the field already had with this one
            // filter.
            filters = arrayOf(inputFilter())
            // Each field reports both gaining and losing focus under its own PasswordField key.
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                updatePasswordViewModel.fieldDidChangeFocus(PasswordField.CURRENT, hasFocus)
            }
        }
        binding.newPasswordValue.apply {
            filters = arrayOf(inputFilter())
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                updatePasswordViewModel.fieldDidChangeFocus(PasswordField.NEW, hasFocus)
            }
        }
        binding.reenterNewPasswordValue.apply {
            filters = arrayOf(inputFilter())
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                updatePasswordViewModel.fieldDidChangeFocus(PasswordField.REENTER, hasFocus)
            }
        }

        // rightButton is nullable. When it is null, no save handler is attached.
        binding.lowerDrawer.rightButton?.setOnClickListener {
            // Error display is enabled for every field first, then the form is validated.
            // savePassword reads errors.value right away, so validation must run before it. The
            // errors are shown here, as a set equal to the one typing published is not collected again.
            updatePasswordViewModel.setCanDisplayAllFieldErrors()
            displayErrors(updatePasswordViewModel.validateForm())
            savePassword()
        }

        // Each watcher is bound to its own field, and it passes the new text to the matching
        // setter on the view model.
        binding.currentPasswordValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.currentPasswordValue) { _, text ->
                updatePasswordViewModel.setCurrentPasswordValue(text)
            }
        )

        binding.newPasswordValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.newPasswordValue) { _, text ->
                updatePasswordViewModel.setNewPasswordValue(text)
            }
        )

        binding.reenterNewPasswordValue.addTextChangedListener(
            PreserveCursorTextWatcher(binding.reenterNewPasswordValue) { _, text ->
                updatePasswordViewModel.setReEnterPasswordValue(text)
            }
        )
    }

    private fun setupObservers() {
        // The coroutine lives in the fragment's scope, but collection follows the view lifecycle:
        // it stops below STARTED and ends when the view is destroyed. A null error set is shown as
        // empty, which clears every field message. The policy icons are refreshed on each
        // emission.
        lifecycleScope.launch {
            updatePasswordViewModel.errors
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    displayErrors(it ?: emptySet())
                    updatePoliciesSatisfied()
                }
        }

        // A null result from getContentIfNotHandled shows nothing.
        loginManagementViewModel.networkEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { e ->
                if (e.success) {
                    // On success, the toast uses the message resource from the event, and then the
                    // screen pops back.
                    FTDSToast.Builder(requireContext()).apply {
                        setType(FTDSToast.Type.SUCCESS)
                        setLabelTextRes(e.message)
                    }.build().show()
                    navController.popBackStack()
                } else
                    if (e.message == R.string.login_management_update_password_maximum_attempts) {
                        TorreVio.Builder(requireContext()).apply {
                            setTitle(R.string.account_locked_title)
                            setMessage(R.string.login_management_update_password_maximum_attempts)
                            cancelable = true
                            addButton(R.string.got_it) { _, dialog -> }
                        }.build().show(parentFragmentManager, "update_password_failed")
                    } else {
                        TorreVio.Builder(requireContext()).apply {
                            setTitle(R.string.dialog_title_generic_not_right)
                            setMessage(R.string.login_management_update_password_incorrect_password)
                            cancelable = true
                            addButton(R.string.got_it) { _, dialog -> }
                        }.build().show(parentFragmentManager, "update_password_failed")
                    }
            }
        }

        loginManagementViewModel.networkActivity.observe(viewLifecycleOwner) {
            handleLoadingEvent(requireContext(), it!!)
        }

        lifecycleScope.launch {
            // Each strength emission moves the meter; its labels and thresholds are set in
            // setupStrengthMeter.
            updatePasswordViewModel.strength
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    binding.strengthMeter.strength = it
                }
        }
    }

    private fun setupStrengthMeter() {
        // Strength levels with no entry in strengthData keep the meter's own defaults. A label
        // comes out null if the fragment has no context.
        for (strength: Strength in Strength.entries) {
            updatePasswordViewModel.strengthData[strength]?.let { data ->
                binding.strengthMeter.strengthLabels[strength] =
                    getContext()?.getString(data.messageId)
                binding.strengthMeter.apply {
                    // A threshold outside 0..100, for example 120, throws IllegalArgumentException
                    // during onViewCreated.
                    require(data.threshold in 0..100) { "Threshold must be an integer from 0-100." }
                    strengthThresholds[strength] = data.threshold
                }
            }
        }
    }

    private fun updatePoliciesSatisfied() {
        // This is called once at view creation and again on every errors emission. Each policy row
        // shows the state for the current values.
        updatePolicySatisfied(PasswordPolicy.LENGTH, binding.lengthPolicyTextView)
        updatePolicySatisfied(PasswordPolicy.LETTER, binding.letterPolicyTextView)
        updatePolicySatisfied(PasswordPolicy.NUMBER_OR_SYMBOL,
            binding.numberOrSymbolPolicyTextView)
    }

    /**
     * The view model chooses both the icon and its tint for the policy. The icon is set as the
     * start drawable, which is why compoundDrawables[0] is the one tinted. SRC_IN replaces the
     * drawable's colours with the tint while keeping its shape.
     */
    private fun updatePolicySatisfied(policy: PasswordPolicy, textView: TextView) {
        // update icon
        textView.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), updatePasswordViewModel.drawableResource(policy)),
            null, null, null)

        // update color
        textView.compoundDrawables[0].setColorFilter(PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), updatePasswordViewModel.drawableTint(policy)),
            PorterDuff.Mode.SRC_IN))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.login_management_update_password_title),
            true,
            true)
        setupStrengthMeter()
        setupObservers()
        setupListeners()
        // Calling this directly gives the policy rows icons before the errors collector first
        // runs, since that collector waits for STARTED.
        updatePoliciesSatisfied()
        // The outage alert is set up only for INTERMITTENT_OUTAGE. Any other status leaves it
        // untouched.
        if (loginManagementViewModel.getUpdatePasswordStatus() ==
            FeatureStatus.INTERMITTENT_OUTAGE) {
            setupIntermittentOutageAlert(
                binding.intermittentOutageAlert,
                FeatureStatusFlag.PasswordUpdate()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model itself outlives the view, so only the dictionary is released here.
        updatePasswordViewModel.unloadPasswordDictionary()
    }

    override fun onPause() {
        // Any full-screen spinner still showing is closed before the fragment pauses.
        FTDSSpinner.FullScreen.dismiss()
        super.onPause()
    }

}
