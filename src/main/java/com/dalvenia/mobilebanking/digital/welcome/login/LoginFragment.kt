package com.dalvenia.mobilebanking.digital.welcome.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.torrevio.TorreVio
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.dalvenia.mobilebanking.R
import com.dalvenia.mobilebanking.digital.featureflags.LoginFeatureFlagProvider
import databinding.FragmentLoginBinding
import event.Event2

/**
 * The sign-in screen that WelcomeActivity shows: user ID, password and "save user ID". Signing in
 * goes through the application's Authentication; once the user is authenticated,
 * ActiveUserNotAuthObserver opens MainActivity.
 */
class LoginFragment : Fragment(R.layout.fragment_login) {

    lateinit var binding: FragmentLoginBinding
        private set

    internal val featureFlags: LoginFeatureFlagProvider by lazy { LoginFeatureFlagProviderFactory() }

    val viewModel: LoginViewModel by viewModels {
        viewModelFactory {
            initializer { LoginViewModel(requireActivity().application as AuthApplication, featureFlags) }
        }
    }

    /** The same view model, under the name the editor action listener uses. */
    val loginViewModel: LoginViewModel
        get() = viewModel

    val authentication: Authentication
        get() = (requireActivity().application as AuthApplication).getAuthentication()

    /**
     * Read by the click and Done-key listeners: true makes them submit the typed credentials
     * (this screen starts no biometric prompt).
     */
    var useBiometrics: Boolean = true

    var maintenanceModeEnabled: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoginFragmentBinder(view)
        binding.signInButton.text = getString(R.string.login)
        binding.signInButton.setOnClickListener { submitLogin() }
        binding.passwordInput.setOnEditorActionListener(LoginEditorActionListener(this))
        binding.rememberMeSwitch.setOnCheckedChangeListener { _, _ -> viewModel.toggleRememberMe() }

        val buttonLoading = ButtonLoadingObserver(this)
        authentication.loginInProgressLiveData().observe(viewLifecycleOwner) { buttonLoading(it) }
        authentication.errorLiveData().observe(viewLifecycleOwner) { message -> showLoginError(message) }
        val activeUserNotAuth = ActiveUserNotAuthObserver(this)
        authentication.authStateLiveData().observe(viewLifecycleOwner) {
            activeUserNotAuth(Event2(!authentication.isAuthenticated()))
        }
        configureForFlagState(maintenanceModeEnabled)
    }

    /**
     * Signs in with the typed user ID and password. An empty user ID is refused on the field and
     * nothing is sent.
     */
    fun submitLogin() {
        val username = binding.usernameInput.text?.toString()?.trim().orEmpty()
        val password = binding.passwordInput.text?.toString().orEmpty()
        if (username.isEmpty()) {
            binding.usernameInput.error = getString(R.string.login_empty_user_id)
            return
        }
        binding.usernameInput.error = null
        authentication.loginWithCredentials(username, password, binding.rememberMeSwitch.isChecked)
    }

    /**
     * Maintenance mode locks the form: nothing can be typed or submitted.
     */
    fun configureForFlagState(maintenanceMode: Boolean) {
        binding.apply {
            usernameInput.isEnabled = !maintenanceMode
            passwordInput.isEnabled = !maintenanceMode
            rememberMeSwitch.isEnabled = !maintenanceMode
            signInButton.isEnabled = !maintenanceMode
        }
    }

    private fun showLoginError(message: String?) {
        if (message.isNullOrEmpty() || !isAdded) return
        TorreVio.Builder(requireContext())
            .setTitle(R.string.global_error_title)
            .setMessage(message)
            .addButton(R.string.dialog_button_ok) { _, dialog -> dialog.dismiss() }
            .build()
            .show(childFragmentManager, getString(R.string.alert_dialog_tag))
    }

    companion object {
        /** The login button's click, for the shared click dispatchers. */
        @JvmStatic
        fun handleClick(fragment: LoginFragment) = fragment.submitLogin()

        @JvmStatic
        fun onLoginClick(fragment: LoginFragment) = fragment.submitLogin()

        @JvmStatic
        fun handleLoginClick(fragment: LoginFragment) = fragment.submitLogin()

        @JvmStatic
        fun onViewClicked(fragment: LoginFragment) = fragment.submitLogin()
    }
}
