package com.dalvenia.mobilebanking.digital.welcome.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AuthError
import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.R
import com.dalvenia.mobilebanking.digital.featureflags.LoginFeatureFlagProvider
import databinding.FragmentLoginBinding
import event.Event
import event.Event2
import kotlinx.coroutines.launch

/**
 * The sign-in screen that WelcomeActivity shows: user ID, password and "save user ID". Signing in
 * goes through the application's Authentication; a failed sign-in shows the error dialog of
 * AuthErrorObserver, and once the user is signed in ActiveUserNotAuthObserver opens MainActivity.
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

    /** The user ID to save once the sign-in in progress succeeds ("save user ID" was on). */
    private var userIdToSave: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoginFragmentBinder(view)
        binding.signInButton.text = getString(R.string.login)
        binding.signInButton.setOnClickListener { submitLogin() }
        binding.passwordInput.setOnEditorActionListener(LoginEditorActionListener(this))
        binding.rememberMeSwitch.setOnCheckedChangeListener { _, _ -> viewModel.toggleRememberMe() }
        // The saved user ID fills the field, with "save user ID" on.
        authentication.userId?.takeIf { it.isNotBlank() }?.let { savedUserId ->
            binding.usernameInput.setText(savedUserId)
            binding.rememberMeSwitch.isChecked = true
        }

        val buttonLoading = ButtonLoadingObserver(this)
        // The end of a sign-in unlocks the form; maintenance mode keeps it locked.
        authentication.loginInProgressLiveData().observe(viewLifecycleOwner) {
            buttonLoading(it)
            if (maintenanceModeEnabled) configureForFlagState(true)
        }
        val authErrorObserver = AuthErrorObserver(this)
        authentication.eventLiveData().observe(viewLifecycleOwner) { event ->
            @Suppress("UNCHECKED_CAST")
            authErrorObserver(event as? Event<AuthError?>)
        }
        val activeUserNotAuth = ActiveUserNotAuthObserver(this)
        authentication.authStateLiveData().observe(viewLifecycleOwner) { status ->
            if (status == Authentication.LoginStatus.LOGIN || status == Authentication.LoginStatus.BIOMETRIC_LOGIN) {
                userIdToSave?.let { authentication.storeUsername(it) }
                userIdToSave = null
            }
            activeUserNotAuth(Event2(!authentication.isAuthenticated()))
        }
        maintenanceModeEnabled = featureFlags.isMaintenanceModeEnabled()
        configureForFlagState(maintenanceModeEnabled)
        FFLDManager.flagUpdatedListFlow.observe(viewLifecycleOwner, LoginFragmentMaintenanceModeObserver(this))
        viewLifecycleOwner.lifecycleScope.launch { ObserveSystemBanners(this@LoginFragment)(this) }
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
        val saveUsername = binding.rememberMeSwitch.isChecked
        userIdToSave = username.takeIf { saveUsername }
        authentication.loginWithCredentials(username, password, saveUsername)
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
