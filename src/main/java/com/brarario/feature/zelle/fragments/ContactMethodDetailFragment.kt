/*
 * Shows one contact token (email or phone) taken from the navigation arguments, and lets the user
 * enroll it when its status is null or unenroll it otherwise. A view model, created on demand,
 * runs the enroll and unenroll requests. The fragment collects that view model's result, error and
 * spinner flows while the view is resumed. Status (null or not) picks the buttons, titles, dialog
 * text and spinner message, and token type picks email or phone wording. A successful enroll leads
 * to account validation, and an unenroll shows a toast and then navigates back to preferences or
 * to the main screen.
 */
package com.brarario.feature.zelle.fragments

import viewbinding.viewBinding
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.torrevio.TorreVio
import util.invokeIfNotNull
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentContactMethodDetailBinding
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.model.TokenStatus
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.UnregisterRequestUseCase
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.viewmodel.ContactMethodDetailViewModel
import kotlinx.coroutines.launch
import progressindicator.FTDSSpinner

class ContactMethodDetailFragment :
    PreferencesScreenBaseFragment(R.layout.fragment_contact_method_detail) {
    private val args: ContactMethodDetailFragmentArgs by navArgs()

    /**
     * Built lazily on first access. The factory's create makes one new repository and shares it
     * between the unregister and payment-account use cases. A null globalStateViewModel passes a
     * null global state into the view model.
     */
    private val contactMethodDetailViewModel: ContactMethodDetailViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // Whatever class is requested, create returns a ContactMethodDetailViewModel, so
                // the cast to T is unchecked.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val registrationRepository = RegistrationRepository()

                    return ContactMethodDetailViewModel(
                        UnregisterRequestUseCase(registrationRepository),
                        PaymentAccountUseCase(registrationRepository),
                        globalStateViewModel?.zelleGlobalState,
                    ) as T
                }
            },
        )[ContactMethodDetailViewModel::class.java]
    }

    /**
     * Binds to the view inflated from the layout passed to the base class constructor, so it is
     * only usable once that view exists.
     */
    private val binding by viewBinding(FragmentContactMethodDetailBinding::bind)

    /**
     * A null status means the token is not enrolled, so only the enroll button shows. Any non-null
     * status, RESTRICTED included, shows only the unenroll button. Every type other than MOBILE
     * and SMS gets the email layout.
     */
    private fun displayContactMethod() {
        if (args.token.status == null) {
            binding.enrollButton.visibility = View.VISIBLE
            binding.unenrollButton.visibility = View.GONE
        } else {
            binding.enrollButton.visibility = View.GONE
            binding.unenrollButton.visibility = View.VISIBLE
        }

        when (args.token.type) {
            TokenType.MOBILE, TokenType.SMS -> {
                displayMobileOrSMS()
            }
            else -> {
                // Email
                displayEmail()
            }
        }

        // Only visibility is decided here. The warning's text is set by displayEmail or
        // displayMobileOrSMS.
        if (args.lastToken) {
            binding.removalWarningLabel.visibility = View.VISIBLE
        } else {
            binding.removalWarningLabel.visibility = View.GONE
        }
    }

    /**
     * In both branches the label shows the raw token value and the warning text is the same. Only
     * the subtitle and which button gets its text depend on status.
     */
    private fun displayEmail() {
        if (args.token.status == null) {
            binding.contactMethodLabel.text = args.token.value
            binding.enrollmentMethodSubtitle.text =
                getString(R.string.contact_method_detail_enroll_subtitle_email)
            binding.removalWarningLabel.text =
                getString(R.string.contact_method_detail_enrolled_token_message_email)
            binding.enrollButton.text =
                getString(R.string.contact_method_detail_enroll_email_button)
        } else {
            binding.contactMethodLabel.text = args.token.value
            binding.enrollmentMethodSubtitle.text =
                getString(R.string.contact_method_detail_subtitle_email)
            binding.removalWarningLabel.text =
                getString(R.string.contact_method_detail_enrolled_token_message_email)
            binding.unenrollButton.text =
                getString(R.string.contact_method_detail_unenroll_button_email)
        }
    }

    private fun displayMobileOrSMS() {
        if (args.token.status == null) {
            // A null token value becomes an empty string before phone formatting.
            binding.contactMethodLabel.text =
                Formatters.formatPhoneNumber(args.token.value ?: "")
            binding.enrollmentMethodSubtitle.text =
                getString(R.string.contact_method_detail_enroll_subtitle_phone)
            binding.removalWarningLabel.text =
                getString(R.string.contact_method_detail_enrolled_token_message_phone)
            binding.enrollButton.text =
                getString(R.string.contact_method_detail_enroll_phone_button)
        } else {
            binding.contactMethodLabel.text =
                Formatters.formatPhoneNumber(args.token.value ?: "")
            binding.enrollmentMethodSubtitle.text =
                getString(R.string.contact_method_detail_subtitle_phone)
            binding.removalWarningLabel.text =
                getString(R.string.contact_method_detail_enrolled_token_message_phone)
            binding.unenrollButton.text =
                getString(R.string.contact_method_detail_unenroll_button_phone)
        }
    }

    /**
     * Holds the last spinner state collected, so onResume can show the spinner again after the
     * view comes back.
     */
    private var isLoading = false
    private fun handleActionSpinner() {
        // flowWithLifecycle collects only while the view lifecycle is at least RESUMED. It stops
        // on pause and starts again on resume.
        lifecycleScope.launch {
            contactMethodDetailViewModel.getFullScreenSpinner()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                    isLoading = it
                    showFullScreenSpinner(isLoading)
                }
        }
    }

    /**
     * The message depends on two choices. EMAIL versus any other type picks the wording, and null
     * status (enroll) versus non-null (unenroll) picks the action. For example, an SMS token with
     * a status gets the phone unenroll message.
     */
    fun showFullScreenSpinner(show: Boolean) {
        val spinnerMessage =
            if (args.token.type == TokenType.EMAIL) {
                if (args.token.status == null) {
                    getString(R.string.enroll_contact_spinner_message_email)
                } else {
                    getString(R.string.unenroll_contact_spinner_message_email)
                }
            } else {
                if (args.token.status == null) {
                    getString(R.string.enroll_contact_spinner_message_phone)
                } else {
                    getString(R.string.unenroll_contact_spinner_message_phone)
                }
            }

        // Background colour of the full-screen spinner
        val builder = handleLoadingState(
            show,
            ColorDrawable(resources.getColor(R.color.color_7f0604a7, null)),
            spinnerMessage,
        )

        // handleLoadingState returns a nullable builder, and the spinner is shown only when it
        // returns one.
        builder?.let {
            FTDSSpinner.FullScreen.show(
                requireContext(),
                it,
            )
        }
    }

    /**
     * All four strings are resolved once, when the listener is installed, and the click lambda
     * captures them. onViewCreated installs this only for a token with null status. The listener
     * checks status == null again before building the dialog.
     */
    private fun handleEnrollButton() {
        val dialogTitle =
            if (args.token.type == TokenType.EMAIL) {
                getString(R.string.contact_method_detail_title_enroll_email)
            } else {
                getString(R.string.contact_method_detail_title_enroll_phone)
            }
        val dialogMessage =
            if (args.token.type == TokenType.EMAIL) {
                getString(
                    R.string.contact_method_enroll_dialog_message_email,
                    Formatters.formatToken(args.token.value ?: ""),
                )
            } else {
                getString(
                    R.string.contact_method_enroll_dialog_message_phone,
                    Formatters.formatToken(args.token.value ?: ""),
                )
            }
        val cancelButtonLabel =
            if (args.token.type == TokenType.EMAIL) {
                getString(R.string.contact_method_enroll_dialog_cancel_button_email)
            } else {
                getString(R.string.contact_method_enroll_dialog_cancel_button_phone)
            }
        val enrollButtonLabel =
            if (args.token.type == TokenType.EMAIL) {
                getString(R.string.contact_method_enroll_dialog_enroll_button_email)
            } else {
                getString(R.string.contact_method_enroll_dialog_enroll_button_phone)
            }

        binding.enrollButton.setOnClickListener {
            if (args.token.status == null) {
                TorreVio.Builder(requireContext())
                    .apply {
                        title = dialogTitle
                        message = dialogMessage

                        // The enroll button sends the token id, not its value, to enrollToken and
                        // then dismisses the dialog. The cancel button's handler does nothing.
                        addButtonText(
                            enrollButtonLabel,
                        ) { _, dialog ->
                            contactMethodDetailViewModel.enrollToken(
                                args.token.id,
                            )
                            dialog.dismiss()
                        }
                        addButtonText(cancelButtonLabel) { _, _ -> }
                    }.build()
                    .show(childFragmentManager, "")
            }
        }
    }

    /**
     * value is the token value captured when onViewCreated ran. Every emission of
     * unenrollAccountResult shows a toast and navigates, and the emitted content itself is
     * ignored. When lastToken is set the action leads to the main screen, otherwise back to
     * preferences.
     */
    private fun handleUnenrollSuccess(value: String) {
        lifecycleScope.launch {
            contactMethodDetailViewModel.unenrollAccountResult
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collect {
                    Toast.makeText(
                        requireContext(),
                        getString(
                            R.string.unenroll_contact_success_text,
                            Formatters.formatToken(value),
                        ),
                        Toast.LENGTH_LONG,
                    ).show()

                    if (args.lastToken) {
                        (this@ContactMethodDetailFragment).navigateToDestination(
                            R.id.action_mmzZellePreferences_to_mmzZelleMain,
                        )
                    } else {
                        (this@ContactMethodDetailFragment).navigateToDestination(
                            R.id.action_to_mmzZellePreferences,
                        )
                    }
                }
        }
    }

    /**
     * Like the enroll handler, the dialog strings are resolved before the click and captured. A
     * RESTRICTED token never sees the confirmation dialog; showRestrictedTokenDialog is shown
     * instead. Here the cancel button is added before the action button.
     */
    private fun handleUnenrollButton() {
        val dialogTitle =
            if (args.token.type == TokenType.EMAIL) {
                getString(R.string.unenroll_contact_dialog_title_email)
            } else {
                getString(R.string.unenroll_contact_dialog_title_phone)
            }
        val dialogMessage =
            if (args.token.type == TokenType.EMAIL) {
                getString(
                    R.string.unenroll_contact_dialog_message_email,
                    Formatters.formatToken(args.token.value ?: ""),
                )
            } else {
                getString(
                    R.string.unenroll_contact_dialog_message_phone,
                    Formatters.formatToken(args.token.value ?: ""),
                )
            }
        val cancelButtonLabel =
            if (args.token.type == TokenType.EMAIL) {
                getString(R.string.unenroll_contact_dialog_keep_button_email)
            } else {
                getString(R.string.unenroll_contact_dialog_keep_button_phone)
            }
        val unenrollButtonLabel =
            if (args.token.type == TokenType.EMAIL) {
                getString(R.string.unenroll_contact_dialog_unenroll_button_email)
            } else {
                getString(R.string.unenroll_contact_dialog_unenroll_button_phone)
            }

        binding.unenrollButton.setOnClickListener {
            if (args.token.status == TokenStatus.RESTRICTED) {
                showRestrictedTokenDialog()
            } else {
                TorreVio.Builder(requireContext())
                    .apply {
                        title = dialogTitle
                        message = dialogMessage
                        addButtonText(cancelButtonLabel) { _, _ -> }

                        // Unenroll sends the token's value, with null turned into an empty string,
                        // where enroll sends the token id.
                        addButtonText(
                            unenrollButtonLabel,
                        ) { _, dialog ->
                            contactMethodDetailViewModel.unenrollToken(
                                args.token.value?: "",
                            )
                            dialog.dismiss()
                        }
                    }.build()
                    .show(childFragmentManager, "")
            }
        }
    }

    /**
     * Each emission of registerAccountResult navigates to account validation. The bundle carries
     * newEnrollmentFlow=false, the payment accountId and the token as a Parcelable under
     * selectedToken. Destinations read those keys, so renaming them breaks the hand-off.
     */
    private fun handleEnrollResult(
        token: CustomerToken,
        accountId: String
    ) {
        lifecycleScope.launch {
            contactMethodDetailViewModel.registerAccountResult
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                val bundle = bundleOf("newEnrollmentFlow" to false)
                bundle.putString("accountId", accountId)
                bundle.putParcelable("selectedToken", token)
                (this@ContactMethodDetailFragment).tryNavigate(
                    R.id.action_contactMethodDetailFragment_to_validateAccountFragment,
                    bundle
                )

            }
        }
    }

    private fun handleErrors() {
        lifecycleScope.launch {
            contactMethodDetailViewModel.getError()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // Only a non-null result from getContentIfNotHandled opens an alert. Its
                    // message is that content, and its single button does nothing in its handler.
                    it.getContentIfNotHandled()?.let { errorMessage ->
                        TorreVio.Builder(requireContext())
                            .apply {
                                title = getString(R.string.alert_title)
                                message = errorMessage
                                addButtonText(getString(R.string.alert_positive_button)) { _, _ -> }
                            }.build()
                            .show(childFragmentManager, getString(R.string.zelle_error_tag))
                    }
                }
        }
    }

    /**
     * Stays null until onCreate fills it from the token's type and status.
     */
    override var titleResource: Int? = null

    /**
     * Pops back to the preferences destination and keeps it on the stack, because inclusive is
     * false.
     */
    override fun closeScreen() {
        requireView()
            .findNavController()
            .popBackStack(R.id.mmzPreferencesFragment, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, an EMAIL token with null status gets the enroll-email title. A MOBILE or
        // SMS token with a status gets the phone detail title.
        titleResource = when (args.token.type) {
            TokenType.EMAIL -> {
                if (args.token.status == null) {
                    R.string.contact_method_detail_title_enroll_email
                } else {
                    R.string.contact_method_detail_title_email
                }
            }

            else -> {
                if (args.token.status == null) {
                    R.string.contact_method_detail_title_enroll_phone
                } else {
                    R.string.contact_method_detail_title_phone
                }
            }
        }
    }

    /**
     * If the spinner was last reported as showing, it is shown again with the flow's current
     * value. That value may have turned false while the view was paused.
     */
    override fun onResume() {
        super.onResume()
        if (isLoading) {
            showFullScreenSpinner(contactMethodDetailViewModel.getFullScreenSpinner().value)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.learnMoreButton.setOnClickListener {
            this.navigateToDestination(R.id.action_contactMethodDetail_to_learnMore)
        }

        // Formats the value as a phone number for every type. displayContactMethod right after
        // overwrites the label with the type-specific text.
        binding.contactMethodLabel.text = Formatters.formatPhoneNumber(args.token.value ?: "")

        displayContactMethod()

        // Runs only when both the token and the payment account id are present
        invokeIfNotNull(
            { token: CustomerToken, accountId: String ->
                if (token.status == null) {
                    // Enroll path: the button listener and the registration-result collector are
                    // installed only here. The account id goes on to the validation screen.
                    handleEnrollButton()
                    handleEnrollResult(token, accountId)
                } else {
                    // Unenroll path. It passes args.token.value instead of the lambda's token, and
                    // both refer to the same token.
                    handleUnenrollButton()
                    handleUnenrollSuccess(args.token.value ?: "")
                }
            },
            args.token,
            globalStateViewModel?.zelleGlobalState?.profile?.paymentProfile?.paymentAccount?.accountId,
        )

        // Spinner and error collection start whatever the token and account id are, so errors
        // still surface when neither action path was installed.
        handleActionSpinner()
        handleErrors()
    }
}
