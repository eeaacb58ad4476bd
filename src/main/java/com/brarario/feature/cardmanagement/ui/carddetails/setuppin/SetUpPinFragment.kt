package com.brarario.feature.cardmanagement.ui.carddetails.setuppin

import alert.FTDSAlertView
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentSetupPinBinding
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.viewModel.SetUpPinViewModel
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import com.brarario.feature.cardmanagement.network.setuppin.SetUpPinApiRepositoryImpl
import com.brarario.feature.cardmanagement.utils.handlePasswordVisibility
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout

/**
 * The value equals the constant's name, so renaming the constant leaves the stored string
 * unchanged.
 */
const val BOTTOM_SHEET = "BOTTOM_SHEET"

class SetUpPinFragment : CardDetailBaseFragment(R.layout.fragment_setup_pin), FTDSBottomSheetListener {

    private lateinit var binding: FragmentSetupPinBinding

    private var alert: FTDSAlertView? = null

    /**
     * The factory runs only when this fragment has no stored SetUpPinViewModel yet, so a new
     * repository is made once per ViewModel, not once per view.
     */
    private val viewModel: SetUpPinViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds SetUpPinViewModel, so the cast
                // holds only because it is requested with that class alone.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SetUpPinViewModel(
                        SetUpPinApiRepositoryImpl()
                    ) as T
                }
            }
        )[SetUpPinViewModel::class.java]
    }

    // Shared with the card management landing screen, which hosts this fragment two levels up
    private val cmLandingViewModel: CMLandingViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setObserver()
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)

        val confirmationText = view.findViewById<TextView>(R.id.confirmationText)
        confirmationText?.apply {
            // The entered PIN is never put on screen; the text is always the fixed success
            // message.
            text = binding.textInputEditTextNewPin.text.let {
                getString(R.string.setup_pin_success_msg)
            }
        }

        if (cmLandingViewModel.isFromFeatureLinkOnboardingActivateCard) {
            view.findViewById<Button>(R.id.backToAccountsButton).apply {
                text = getString(R.string.setup_pin_back_to_onboarding)
            }
        }

        // This check runs after the onboarding one, so when both flags are true the button reads
        // "got it".
        if (cmLandingViewModel.isFromFeatureLinkActivateCard) {
            view.findViewById<Button>(R.id.backToAccountsButton).apply {
                text = getString(R.string.got_it)
            }
        }

        // Dismissing the sheet ends up in onDismissed, which does the navigation, so the button
        // only has to dismiss.
        view.findViewById<Button>(R.id.backToAccountsButton)?.apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    private fun submitConfirmation() {
        val options = FTDSBottomSheetOptions.Builder(
            requireContext(),
            titleText = requireContext().resources.getString(R.string.success),
            contentViewResId = R.layout.layout_setup_pin_submit_confirmation,
        ).build()
        // Shown with childFragmentManager, so the sheet belongs to this fragment.
        FTDSBottomSheetDialogFragment.newInstance(options).show(childFragmentManager, "BOTTOM_SHEET")
    }

    /**
     * Feature-link entries close the whole card management flow through the grandparent's
     * navigation controller, the same host that owns cmLandingViewModel; any other entry navigates
     * with this fragment's own controller.
     */
    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        if (cmLandingViewModel.isFromFeatureLinkOnboardingActivateCard || cmLandingViewModel.isFromFeatureLinkActivateCard) {
            parentFragment?.parentFragment
                ?.findNavController()
                ?.let { it.navigate(R.id.cm_close_cm_flow) }
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onCanceled(fragment: FTDSBottomSheetDialogFragment) {
        super.onCanceled(fragment)
    }

    override fun onRightIconClicked(fragment: FTDSBottomSheetDialogFragment) {
        super.onRightIconClicked(fragment)
    }

    override fun onLeftIconClicked(fragment: FTDSBottomSheetDialogFragment) {
        super.onLeftIconClicked(fragment)
    }

    private fun setupLayout() {
        binding.apply {
            textInputEditTextNewPin.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // Any edit clears the view model state and the alert before the text
                        // changes, so a stale error never sits next to new input.
                        viewModel.clear()
                        alert?.dismiss()
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
            )

            textInputEditTextConfirmPin.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        viewModel.clear()
                        alert?.dismiss()
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
            )

            cancelBtn.setOnClickListener {
                viewModel.clear()
                back()
            }

            submitBtn.setOnClickListener {
                // Clears earlier errors first; the validation outcome comes back through the
                // LiveData observed in setObserver.
                viewModel.clear()
                viewModel.submitActionRequested.invoke(
                    textInputEditTextNewPin.text.toString(),
                    textInputEditTextConfirmPin.text.toString()
                )
            }

            // The end icon sits two levels below the input layout that owns it
            val pinEndIconClickListener = View.OnClickListener { view ->
                val parent = view.parent.parent
                // Yields null if the view hierarchy differs, and that null is passed on to
                // handlePasswordVisibility.
                val pinLayout = parent as? FTDSTextInputLayout
                pinLayout.handlePasswordVisibility(requireContext())
            }
            // One listener serves both fields because it finds the layout from the clicked view.
            textInputLayoutNewPin.endIconOnClickListener = pinEndIconClickListener
            textInputLayoutConfirmPin.endIconOnClickListener = pinEndIconClickListener
        }
    }

    private fun setObserver() {

        // The ERROR type is set even when resId is null; the empty text then hides the message.
        viewModel.pinNumberFieldErrorResId.observe(viewLifecycleOwner) { resId ->
            binding.textInputLayoutNewPin.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.textInputLayoutNewPin.feedbackText = resId?.let {
                getString(it)
            } ?: ""
        }

        viewModel.confirmPinNumberFieldErrorResId.observe(viewLifecycleOwner) { resId ->
            binding.textInputLayoutConfirmPin.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
            binding.textInputLayoutConfirmPin.feedbackText = resId?.let {
                getString(it)
            } ?: ""
        }

        viewModel.formFieldsEmptyErrorResId.observe(viewLifecycleOwner) { resId ->
            resId?.let {
                showMessage(
                    getString(R.string.info_missing),
                    getString(it)
                )
            }
        }

        // The event is consumed once, so re-observing after the view is recreated does not submit
        // the PIN a second time.
        viewModel.submitAction.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { clearPinFormData ->
                alert?.dismiss()
                viewModel.submitSetUpPinData(clearPinFormData)
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        // Progress is hidden here as well as by the loading observer; a null response only hides
        // it and shows no confirmation.
        viewModel.setUpPinSubmitResponse.observe(viewLifecycleOwner) { response ->
           hideProgress()
            if (response != null) {
                submitConfirmation()

            }
        }

        // Submit is re-enabled so the user can retry; the consumed event keeps the dialog from
        // reappearing on re-observation.
        viewModel.errorState.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage?.getContentIfNotHandled() != null) {
                binding.submitBtn.isEnabled = true
                showDialog(
                    getString(R.string.attention),
                    getString(R.string.setup_pin_error_message),
                    getString(R.string.ok),
                    isDismissible = false,
                    hasSpannablePhoneNumber = true
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here, before onViewCreated reads it; any earlier access throws
        // because it is lateinit.
        binding = FragmentSetupPinBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_close)?.isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        viewModel.clear()
        super.onDestroy()
    }

    private fun showProgress() {
        showProgressDialog()
        // Submit stays disabled while loading so the form cannot be sent twice.
        binding.submitBtn.isEnabled = false
    }

    private fun hideProgress() {
        hideProgressDialog()
        binding.submitBtn.isEnabled = true
    }

    private fun showMessage(title: String, message: String) {
        // Only one alert is kept; the previous one is dismissed before the new one is built.
        alert?.dismiss()

        val context = requireContext()

        alert = FTDSAlertView.Builder(context).apply {
            type = FTDSAlertView.Type.ERROR
            leftIconContentDescription = getString(R.string.icon_description)
            showCloseButton = true
            actionIconContentDescription = getString(R.string.icon_description)
            this.title = title
            titleContentDescription = title
            this.message = message
            messageContentDescription = message
            onAlertPressed = { alertView ->
                val msg = alertView.title ?: ""
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        }.build()
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin =
                resources.getDimensionPixelSize(com.brarario.feature.cardmanagement.R.dimen.medium_space_12)
        }
        alert?.apply {
            show(this@SetUpPinFragment.binding.alertsContainer, layoutParams)
        }
    }
}
