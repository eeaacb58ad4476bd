package com.dalvenia.mobilebanking.digital.welcome.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AuthError
import com.brarario.core.contract.auth.model.BiometricAuthPromptInfo
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricPromptResult
import com.brarario.core.network.NetworkApplication
import com.brarario.feature.pointofentry.firsttimelogin.activity.FirstTimeLoginActivity
import com.brarario.feature.pointofentry.forgotlogin.activity.ForgotLoginActivity
import com.brarario.feature.pointofentry.support.navigation.Destination
import com.brarario.feature.pointofentry.support.navigation.SupportNavigator
import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.R
import com.dalvenia.mobilebanking.digital.featureflags.LoginFeatureFlagProvider
import databinding.FragmentLoginBinding
import event.Event
import java.lang.ref.WeakReference
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import toast.FTDSToast

/**
 * The sign-in screen that WelcomeActivity shows: user ID, password and "save user ID". Signing in
 * goes through the application's Authentication; a failed sign-in shows the error dialog of
 * AuthErrorObserver, and once the user is signed in ActiveUserNotAuthObserver opens MainActivity.
 * While shown it hosts the biometric prompt of a biometric sign-in, and shows that sign-in's
 * prompts and error dialogs.
 */
class LoginFragment : Fragment(R.layout.fragment_login), BiometricPromptHost {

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
     * (nothing here sets it false; biometric sign-in starts when the screen resumes).
     */
    var useBiometrics: Boolean = true

    var maintenanceModeEnabled: Boolean = false

    /** The user ID to save once the sign-in in progress succeeds ("save user ID" was on); empty: forget the saved one. */
    private var userIdToSave: String? = null

    /** Forgot user ID or password: a user ID found fills the field, a password reset says how it went. */
    private val forgotLoginLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        when (result.resultCode) {
            ForgotLoginActivity.RESULT_USER_ID_RETRIEVED ->
                result.data?.getStringExtra(ForgotLoginActivity.USER_ID_EXTRA)?.let { binding.usernameInput.setText(it) }
            ForgotLoginActivity.RESULT_PASSWORD_RESET_FAILURE -> showToast(FTDSToast.Type.ERROR, R.string.login_password_reset_failed)
            ForgotLoginActivity.RESULT_PASSWORD_RESET_SUCCESS -> showToast(FTDSToast.Type.SUCCESS, R.string.login_password_reset_done)
        }
    }

    /** First-time enrolment (Register): says whether the sign-up went through. */
    private val registerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        when (result.resultCode) {
            FirstTimeLoginActivity.RESULT_REGISTRATION_SUCCESS -> showToast(FTDSToast.Type.SUCCESS, R.string.login_register_success)
            FirstTimeLoginActivity.RESULT_REGISTRATION_FAILURE -> showToast(FTDSToast.Type.ERROR, R.string.login_register_failure)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoginFragmentBinder(view)
        binding.signInButton.text = getString(R.string.login)
        binding.signInButton.setOnClickListener { submitLogin() }
        binding.passwordInput.setOnEditorActionListener(LoginEditorActionListener(this))
        binding.rememberMeSwitch.setOnCheckedChangeListener { _, _ -> viewModel.toggleRememberMe() }
        // Pre-login help: support (FAQ, call us, appointments, explore), forgot login and first-time
        // enrolment, the last two as the online-banking web pages.
        binding.helpButton.setOnClickListener {
            SupportNavigator.launch(requireActivity(), Destination.Main((requireActivity().application as NetworkApplication).networkConfig.olbBaseUrl))
        }
        binding.forgotUsernameButton.setOnClickListener { forgotLoginLauncher.launch(olbIntent(ForgotLoginActivity::class.java)) }
        binding.forgotPasswordButton.setOnClickListener { forgotLoginLauncher.launch(olbIntent(ForgotLoginActivity::class.java)) }
        binding.registerButton.setOnClickListener { registerLauncher.launch(olbIntent(FirstTimeLoginActivity::class.java)) }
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
                userIdToSave?.let { userId ->
                    if (userId.isNotEmpty()) authentication.storeUsername(userId)
                    else with((authentication as AuthAdapter).viewModel.authRepository) { clearSavedUsername(); clearSaveUsernameToggle() }
                }
                userIdToSave = null
            }
            activeUserNotAuth(Event(!authentication.isAuthenticated()))
        }
        with(authentication as AuthAdapter) {
            getBiometricAuthPromptEvent().observeContent(BiometricAuthObserver(this@LoginFragment))
            getShowBiometricInfo().observeContent(BiometricInfoObserver(this@LoginFragment))
            getBiometricErrorInfo().observeContent(BiometricFailObserver(this@LoginFragment))
            getBiometricResultCode().observeContent(BiometricFailedObserver(this@LoginFragment))
            getDeviceBiometricConfigChangedPrompt().observeContent(DeviceConfigChangedObserver(this@LoginFragment))
            getErrorDetail().observeContent(LockoutErrorObserver(this@LoginFragment))
        }
        maintenanceModeEnabled = featureFlags.isMaintenanceModeEnabled()
        configureForFlagState(maintenanceModeEnabled)
        FFLDManager.flagUpdatedListFlow.observe(viewLifecycleOwner, LoginFragmentMaintenanceModeObserver(this))
        viewLifecycleOwner.lifecycleScope.launch { ObserveSystemBanners(this@LoginFragment)(this) }
    }

    private fun olbIntent(activity: Class<*>) = Intent(requireContext(), activity).putExtra(
        ForgotLoginActivity.OLB_BASE_URL_EXTRA,
        (requireActivity().application as NetworkApplication).networkConfig.olbBaseUrl,
    )

    private fun showToast(type: FTDSToast.Type, textId: Int) =
        FTDSToast.Builder(requireContext()).apply { setType(type); setLabelTextRes(textId) }.build().show()

    /** Hands each event's content once to an observer that takes it as an Event. */
    private fun <T : Any> LiveData<out Event<T?>?>.observeContent(observer: (Event<T>) -> Unit) =
        observe(viewLifecycleOwner) { event -> event?.getContentIfNotHandled()?.let { observer(Event(it)) } }

    /** While shown, this screen hosts the biometric prompt (an enrolled user with auto scan on is prompted at once). */
    override fun onResume() {
        super.onResume()
        authentication.attachBiometricPrompt(WeakReference(this))
    }

    override fun onPause() {
        authentication.detachBiometricPrompt(WeakReference(this))
        super.onPause()
    }

    override suspend fun promptForBiometrics(promptInfo: BiometricAuthPromptInfo): BiometricPromptResult =
        suspendCoroutine { continuation ->
            val info = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.prmpt_login_title))
                .setNegativeButtonText(getString(R.string.prmpt_enrollment_negative_txt))
                .build()
            val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), BiometricAuthCallback(continuation))
            promptInfo.cryptoObject?.let { prompt.authenticate(info, it) } ?: prompt.authenticate(info)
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
        userIdToSave = if (saveUsername) username else ""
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
