/*
 * Lets the user replace their user ID by checking a new ID and its confirmation, then sending the
 * new ID and handling the reply. UpdateUserIdViewModel validates the two text fields and emits a
 * UserIdErrorState. The observer stores that state in errorState and shows it as field feedback.
 * The save button and the retry button both go through updateUserName, which sends a request
 * through LoginManagementViewModel only while the stored state is NONE. Observers on
 * LoginManagementViewModel show the current ID and the loading state, then show either a success
 * toast with a logout dialog or a retry dialog.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torrevio.TorreVio
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.accountsecurity.network.model.UpdateUser
import com.brarario.feature.accountsecurity.network.model.UserName
import com.brarario.feature.accountsecurity.viewmodel.LoginManagementViewModel
import com.brarario.feature.accountsecurity.viewmodel.UpdateUserIdViewModel
import com.brarario.feature.accountsecurity.viewstate.UserIdErrorState
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentAccountSecurityUserIdResetBinding
import com.brarario.feature.profile.listener.PreserveCursorTextWatcher
import com.brarario.feature.security.network.SecurityRepositoryImpl
import progressindicator.FTDSSpinner
import textinput.FTDSTextInputLayout
import toast.FTDSToast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

internal class UserIdResetFragment : BaseFragment(R.layout.fragment_account_security_user_id_reset) {
    /**
     * Resolved on first use by casting the application to AuthApplication. It is used only to set
     * the login status to DIRECT_LOGOUT after a successful update.
     */
    private val authViewModel by lazy {
        (requireActivity().application as AuthApplication).resolveAuthentication()
    }

    /**
     * This view model is scoped to this fragment, so it survives configuration changes. The
     * factory runs only when no instance exists yet; later lookups return the stored one.
     */
    private val loginManagementViewModel: LoginManagementViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The flag provider's scope lives as long as the view model, not this fragment.
                    val scope = MainScope()
                    @Suppress("UNCHECKED_CAST")
                    return LoginManagementViewModel(
                        SecurityRepositoryImpl(),
                        ProfileLaunchDarklyProvider(scope),
                    ).apply { addCloseable { scope.cancel() } } as T
                }
            },
        )[LoginManagementViewModel::class.java]
    }
    private val updateUserViewModel: UpdateUserIdViewModel by viewModels()

    /**
     * This is null until the first validation result arrives. Because null is not NONE,
     * updateUserName does nothing before validation has run at least once.
     */
    private var errorState: UserIdErrorState? = null

    private val binding by viewBinding(FragmentAccountSecurityUserIdResetBinding::bind)

    companion object {
        // This is the argument key for the current user ID. If the key is missing,
        // getCurrentUserIdFromArguments throws IllegalStateException.
        const val USER_ID = "USER_ID"
    }

    /**
     * Re-validates the Update User ID fields when either of them currently shows feedback.
     */
    private fun checkIfErrorExists() {
        // Feedback text is non-null only after an error was shown. Once a NONE result clears both
        // fields, typing no longer re-validates until a blur, a background tap or a save.
        if (binding.newUserIdField.feedbackText != null) {
            setUpdateUser()
        }
        // If both fields show feedback, validation runs twice for the same input.
        if (binding.confirmUserIdField.feedbackText != null) {
            setUpdateUser()
        }
    }

    /**
     * Observes errorState and changes the appropriate user input fields feedback based on the errorState.
     */
    private fun configureErrorStateObserver() {
        updateUserViewModel.errorState.observe(viewLifecycleOwner) {
            errorState = it
            // ERROR is set on every emission, even for NONE, where both texts are cleared so
            // nothing is visible.
            binding.newUserIdField.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.confirmUserIdField.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR

            when (it) {
                UserIdErrorState.NONE -> {
                    binding.newUserIdField.feedbackText = null
                    binding.confirmUserIdField.feedbackText = null
                }
                // These two states belong to the confirmation field. For example, MISMATCH clears
                // the new-ID field's message and shows the mismatch text under the confirmation
                // field.
                UserIdErrorState.MISMATCH, UserIdErrorState.CONFIRM_EMPTY -> {
                    binding.newUserIdField.feedbackText = null
                    binding.confirmUserIdField.feedbackText = this.getString(it.errorResource)
                }
                else -> {
                    binding.confirmUserIdField.feedbackText = null
                    binding.newUserIdField.feedbackText = this.getString(it.errorResource)
                }
            }
        }
    }

    /**
     * Get the 'USER_ID' String from arguments passed into the Fragment.
     */
    private fun getCurrentUserIdFromArguments(): String {
        // requireArguments throws if the fragment has no arguments at all. A missing key returns
        // null, which turns into the IllegalStateException.
        return requireArguments().getString(USER_ID)
            ?: throw IllegalStateException("Could not get a user ID.")
    }

    /**
     * Creates an UpdateUser with the current user ID, the newUserId and the confirmUserId as properties.
     */
    private fun setUpdateUser(ignoreConfirmUserValidation: Boolean? = false) {
        // The current ID comes from the userId LiveData and can be null if it has not loaded yet.
        // The two other values are the raw text of the input fields.
        updateUserViewModel.setUpdateUser(
            UpdateUser(
                loginManagementViewModel.userId.value,
                binding.newUserIdValue.text.toString(),
                binding.confirmUserIdValue.text.toString(),
            ),
            ignoreConfirmUserValidation,
        )
    }

    /**
     * Setting up the Save Change Button, the focus and text change listeners for User Input fields
     * and the click on the parent layout.
     */
    private fun setupListeners() {
        // Validation runs first, so that updateUserName sees whatever errorState the observer has
        // stored by the time it checks.
        binding.saveChangeButton.setOnClickListener {
            setUpdateUser()
            updateUserName()
        }
        binding.newUserIdValue.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Inside this branch hasFocus is false, so leaving the new-ID field always passes
                // true for ignoreConfirmUserValidation.
                setUpdateUser(ignoreConfirmUserValidation = !hasFocus)
            }
        }
        // Both watchers re-run validation on each edit, but only while a field is showing
        // feedback.
        binding.newUserIdValue.addTextChangedListener(
            PreserveCursorTextWatcher(
                binding.newUserIdValue,
                callback = { _, _ ->
                    this.checkIfErrorExists()
                },
            ),
        )
        binding.confirmUserIdValue.addTextChangedListener(
            PreserveCursorTextWatcher(
                binding.confirmUserIdValue,
                callback = { _, _ ->
                    this.checkIfErrorExists()
                },
            ),
        )
        // Making the background focusable lets it take focus away from the inputs. The keyboard is
        // then hidden and the fields are re-validated if they show feedback.
        binding.userIdParentLayout.setOnClickListener {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            hideSoftKeyboard(it)
            checkIfErrorExists()
        }
    }

    /**
     * Sets the observers for the UserId, NetworkActivity and NetworkEvent of the LoginManagementViewModel
     */
    private fun setupObservers() {
        loginManagementViewModel.userId.observe(viewLifecycleOwner) { userId ->
            binding.userIdCurrent.text =
                getString(R.string.user_id_current_value, userId)
        }

        // Each network activity value is handed to handleLoadingEvent, which uses the fragment's
        // context.
        loginManagementViewModel.networkActivity.observe(viewLifecycleOwner) {
            handleLoadingEvent(requireContext(), it)
        }

        loginManagementViewModel.networkEvent.observe(viewLifecycleOwner) {
            // An event already handled (the view built again, e.g. when the phone is turned) is ignored.
            it.getContentIfNotHandled()?.let { networkEvent ->
                if (networkEvent.success) {
                    // On success a toast is built from the event's message resource, and then the
                    // logout dialog is shown.
                    FTDSToast.Builder(requireContext()).apply {
                        setType(FTDSToast.Type.SUCCESS)
                        setLabelTextRes(networkEvent.message)
                    }.build().show()
                    // Show dialog here.
                    TorreVio.Builder(requireContext()).apply {
                        setTitle(R.string.dialog_title_logging_out)
                        setMessage(R.string.user_id_update_logout_message)
                        cancelable = true
                        // Both the button and the dismiss listener set DIRECT_LOGOUT, so closing
                        // the dialog in any way logs the user out.
                        addButton(R.string.got_it) { _, _ ->
                            authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
                        }
                        dismissListener = { dialog ->
                            dialog.dismiss()
                            authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
                        }
                    }.build().show(this.parentFragmentManager, "user_id_update_logging_out")
                } else {
                    TorreVio.Builder(requireContext()).apply {
                        setTitle(R.string.dialog_title_generic_not_right)
                        setMessage(networkEvent.message)
                        cancelable = true
                        // Retry sends the current field text again without re-validating it. The
                        // request still depends on errorState being NONE.
                        addButton(R.string.error_dialog_try_again) { _, _ ->
                            updateUserName()
                        }
                    }.build().show(this.parentFragmentManager, "user_id_update_failed")
                }
            }
        }

        // The error-state observer is attached here, so every observer is bound to the view
        // lifecycle together.
        configureErrorStateObserver()
    }

    /**
     * Update the UserName of the LoginManagementViewModel when there is no input error.
     */
    private fun updateUserName() {
        // A null state or any error state skips the request silently. Feedback has already been
        // shown by the error-state observer.
        if (errorState == UserIdErrorState.NONE) {
            loginManagementViewModel.updateUserName(
                UserName(username = binding.newUserIdValue.text.toString()),
            )
        }
    }

    /**
     * Dismisses any Spinner when this fragment is paused.
     */
    override fun onPause() {
        // The full-screen spinner is dismissed before the pause completes, so it does not stay
        // over other screens.
        FTDSSpinner.FullScreen.dismiss()
        super.onPause()
    }

    /**
     * Setup observers, listeners, appbar and the intermittent outage alert.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before listeners, so validation results triggered by the
        // listeners are observed.
        setupObservers()
        setupListeners()
        setupAppBar(getString(R.string.user_id_title), true, true)
        // The outage alert is shown only for INTERMITTENT_OUTAGE; every other status leaves the
        // alert unset.
        if (loginManagementViewModel.getUpdateUserIdStatus() == FeatureStatus.INTERMITTENT_OUTAGE) {
            setupIntermittentOutageAlert(
                binding.intermittentOutageAlert,
                FeatureStatusFlag.UserIDUpdate(),
            )
        }
    }
}
