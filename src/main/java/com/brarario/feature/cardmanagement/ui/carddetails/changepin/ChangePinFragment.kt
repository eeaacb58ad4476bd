/*
 * Lets the user type a new PIN twice, has ChangePinViewModel check it, submits it for the current
 * card, and shows either a success bottom sheet or an error dialog. A submit click sends both
 * field texts to the view model. Its LiveData then triggers one of these: field errors, a
 * missing-info alert, or a submit event. The submit event picks a card id and calls
 * submitChangeData. The loading, response and error streams then drive the progress dialog, the
 * submit button and what is shown next. The binding is created in onCreateView, before
 * onViewCreated attaches the listeners and observers that use it.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin

import alert.FTDSAlertView
import android.os.Bundle
import android.text.Editable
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
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentChangePinBinding
import com.brarario.feature.cardmanagement.network.changepin.ChangePinApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinInfoSubmit
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.model.ChangePinResponse
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.viewModel.ChangePinViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import com.brarario.feature.cardmanagement.utils.handlePasswordVisibility
import event.Event
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout

/**
 * Acts as the listener for its own success bottom sheet, so closing that sheet is what triggers
 * navigation out of the flow.
 */
class ChangePinFragment : CardDetailBaseFragment(R.layout.fragment_change_pin),
    FTDSBottomSheetListener {

    private lateinit var binding: FragmentChangePinBinding

    /**
     * Scoped to the cm_change_pin_flow navigation graph, so every destination in that graph shares
     * one instance until the graph is popped. The factory runs only when no instance exists yet.
     */
    private val viewModel by navGraphViewModels<ChangePinViewModel>(R.id.cm_change_pin_flow) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ChangePinViewModel(ChangePinApiRepositoryImpl()) as T
        }
    }
    /**
     * Scoped to the wider card navigation graph; its selectedCard supplies the card id when the
     * flow starts from card details.
     */
    private val cardDetailViewModel: CardDetailViewModel by navGraphViewModels(R.id.cm_card_navigation)

    private val cmLandingViewModel: CMLandingViewModel by viewModels(ownerProducer = { getLandingOwner() })

    /**
     * Uses the grandparent fragment as the owner; requireParentFragment throws
     * IllegalStateException if the fragment is not nested two levels deep.
     */
    private fun getLandingOwner(): ViewModelStoreOwner {
        return requireParentFragment().requireParentFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setObserver()
    }

    /**
     * Observing with viewLifecycleOwner means callbacks stop once the view is destroyed, so the
     * handlers never touch a binding whose view is gone.
     */
    private fun setObserver() {
        viewModel.pinNumberFieldErrorResId.observe(viewLifecycleOwner, showNewPinError)
        viewModel.confirmPinNumberFieldErrorResId.observe(viewLifecycleOwner, showConfirmPinError)
        viewModel.formFieldsEmptyErrorResId.observe(viewLifecycleOwner, showInfoMissingMessage)
        viewModel.submitAction.observe(viewLifecycleOwner, onSubmitChangeData)
        viewModel.loading.observe(viewLifecycleOwner, toggleProgress)
        viewModel.changePinSubmitResponse.observe(viewLifecycleOwner, onSubmitResponse)
        viewModel.errorState.observe(viewLifecycleOwner, showSubmitErrorDialog)
    }

    /**
     * A null resource id still switches the field into the ERROR style, but with empty feedback
     * text.
     */
    private val showNewPinError: (Int?) -> Unit = {
        binding.textInputLayoutNewPin.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
        binding.textInputLayoutNewPin.feedbackText = it?.let { resId -> getString(resId) } ?: ""
    }

    private val showConfirmPinError: (Int?) -> Unit = {
        binding.textInputLayoutConfirmPin.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
        binding.textInputLayoutConfirmPin.feedbackText = it?.let { resId -> getString(resId) } ?: ""
    }

    /**
     * A null id shows nothing; otherwise the id is used as the alert message under a fixed title.
     */
    private val showInfoMissingMessage: (Int?) -> Unit = {
        it?.let { titleId ->
            showMessage(
                getString(R.string.info_missing),
                getString(titleId)
            )
        }
    }

    /**
     * Submits only when getContentIfNotHandled returns content; any error alert still on screen is
     * dismissed first.
     */
    private val onSubmitChangeData: (Event<ChangePinInfoSubmit>?) -> Unit = {
        it?.getContentIfNotHandled()?.let {
            alert?.dismiss()
            // Chooses where the card comes from: the card-details selection normally, or the
            // landing view model when the flow was opened from a feature link. If that id is null,
            // nothing is submitted and no error is shown.
            if (!cmLandingViewModel.isFromFeatureLinkChangePin) {
                cardDetailViewModel.selectedCard.value?.id?.let { id ->
                    viewModel.submitChangeData(
                        id,
                        it
                    )
                }
            } else {
                cmLandingViewModel.getCardData()?.id?.let { id ->
                    viewModel.submitChangeData(
                        id,
                        it
                    )
                }
            }

        }
    }

    /**
     * Progress is hidden even for a null response; the success sheet appears only for a non-null
     * one.
     */
    private val onSubmitResponse: (ChangePinResponse?) -> Unit = {
        hideProgress()
        it?.let { submitConfirmation() }
    }

    /**
     * The event content itself is not shown; the dialog always uses fixed strings. The submit
     * button is re-enabled so the user can retry.
     */
    private val showSubmitErrorDialog: (Event<String>?) -> Unit = {
        if (it?.getContentIfNotHandled() != null) {
            binding.submitBtn.isEnabled = true
            showDialog(
                title = getString(R.string.somethings_not_right),
                message = getString(R.string.change_pin_default_error_message),
                buttonTextPositive = getString(R.string.got_it),
                isDismissible = true
            )
        }
    }



    /**
     * A null value counts as false and hides progress.
     */
    private val toggleProgress: (Boolean?) -> Unit = {
        if (it == true) showProgress() else hideProgress()
    }

    private fun setupLayout() {
        // Any edit clears the view model's error state and removes the alert, so old errors vanish
        // as soon as the user starts typing.
        binding.textInputEditTextNewPin.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                viewModel.clear()
                alert?.dismiss()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.textInputEditTextConfirmPin.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                viewModel.clear()
                alert?.dismiss()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.cancelBtn.setOnClickListener(onCancelClicked)
        binding.submitBtn.setOnClickListener(submitPin)
        binding.textInputLayoutNewPin.endIconOnClickListener = View.OnClickListener(onEndIconClicked)
        binding.textInputLayoutConfirmPin.endIconOnClickListener = View.OnClickListener(onEndIconClicked)

    }

    /**
     * Clears the view model before leaving; it is shared across the navigation graph and would
     * otherwise keep stale state.
     */
    private val onCancelClicked: (View) -> Unit = {
        viewModel.clear()
        back()
    }

    /**
     * Clearing first resets earlier errors before the new pair of values is checked.
     */
    private val submitPin: (View) -> Unit = {
        viewModel.clear()
        viewModel.submitActionRequested(
            binding.textInputEditTextNewPin.text.toString(),
            binding.textInputEditTextConfirmPin.text.toString()
        )
    }

    // The end icon sits two levels below its text input layout
    private val onEndIconClicked: (View) -> Unit = {
        (it.parent.parent as? FTDSTextInputLayout).also { layout ->
            layout.handlePasswordVisibility(requireContext())
        }
    }

    /**
     * Holds the alert currently shown, so showMessage and the text watchers can dismiss it before
     * replacing it.
     */
    private var alert: FTDSAlertView? = null

    /**
     * Only one tracked alert is shown at a time, because the previous one is dismissed before a
     * new one is built.
     */
    private fun showMessage(title: String, message: String) {
        alert?.dismiss()
        val builder = FTDSAlertView.Builder(requireContext()).apply {
            type = FTDSAlertView.Type.ERROR
            leftIconContentDescription = getString(R.string.icon_description)
            showCloseButton = true
            actionIconContentDescription = getString(R.string.icon_description)
            this.title = title
            titleContentDescription = title
            this.message = message
            messageContentDescription = message
            onAlertPressed = { alertView ->
                Toast.makeText(requireContext(), alertView.title ?: "", Toast.LENGTH_SHORT).show()
            }
        }
        alert = builder.build()
        // Full-width alert with a default-size bottom margin, so stacked content in the container
        // keeps its spacing.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.ftds_size_default)
        alert?.show(binding.alertsContainer, layoutParams)
    }

    /**
     * Disabling submit while loading stops a second request from being sent during the call.
     */
    private fun showProgress() {
        showProgressDialog()
        binding.submitBtn.isEnabled = false
    }

    private fun hideProgress() {
        hideProgressDialog()
        binding.submitBtn.isEnabled = true
    }

    /**
     * Shown through childFragmentManager, so the sheet's callbacks reach this fragment's listener
     * methods.
     */
    private fun submitConfirmation() {
        val options = FTDSBottomSheetOptions.Builder(
            requireContext(),
            headerRightIconDrawable = R.drawable.drawable_7f080284,
            titleText = requireContext().resources.getString(R.string.success),
            contentViewResId = R.layout.layout_setup_pin_submit_confirmation,
        ).build()
        FTDSBottomSheetDialogFragment.newInstance(options).show(childFragmentManager, "TAG_DIALOG_SUCCESS")
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment
    ) {
        super.onContentViewLoaded(view, dialog)
        view.findViewById<TextView>(R.id.confirmationText)?.let {
            it.text = getString(R.string.change_pin_success_msg)
        }

        // The button label changes to "got it" only when the flow did not start from a feature
        // link; otherwise the layout's own text stays.
        if(!cmLandingViewModel.isFromFeatureLinkChangePin) {
            view.findViewById<Button>(R.id.backToAccountsButton)?.let {
                it.text = getString(R.string.got_it)
            }
        }
        // The button only dismisses the sheet; navigation happens in onDismissed.
        view.findViewById<Button>(R.id.backToAccountsButton)?.let {
            it.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * Normally pops back to and including cmManageCardActions. For a feature-link entry it goes to
     * the grandparent's nav controller and closes the card-management flow, doing nothing if
     * either parent is missing.
     */
    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        if(!cmLandingViewModel.isFromFeatureLinkChangePin) {
            findNavController().popBackStack(R.id.cmManageCardActions, true)
        } else {
            parentFragment?.parentFragment?.findNavController()?.navigate(R.id.cm_close_cm_flow)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every inflated item so that only the close action configured below is used.
        menu.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The close item is shown only if the menu already contains it; otherwise the safe call
        // skips it.
        menu.findItem(R.id.action_close)?.isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before onViewCreated runs setupLayout and setObserver.
        // setHasOptionsMenu makes the menu callbacks above get called.
        binding = FragmentChangePinBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }
}
