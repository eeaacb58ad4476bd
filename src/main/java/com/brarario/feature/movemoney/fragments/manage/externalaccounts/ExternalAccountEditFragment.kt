/*
 * Lets the user rename an external account's nickname or move on to deleting it. The view model is
 * built once per navigation graph and reads account data through a provider shared at the
 * grandparent fragment. onViewCreated asks the view model to prepare, then wires observers that
 * push its state into the views. Typing flows into the view model through a text watcher, and the
 * nickname observer writes back only when the text differs. A success message makes the fragment
 * pop itself and open a bottom sheet on the parent view, which this fragment then fills in as the
 * sheet's listener.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import tooltip.TooltipHost
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountEditBinding
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import com.brarario.feature.movemoney.viewmodel.ManageAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountEditViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider
import extensions.toVisibility
import app.torrevio.TorreVio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import viewbinding.viewBinding

/**
 * The tooltip host and bottom sheet listener are both this fragment, so tooltips use its child
 * fragment manager and the success sheet calls back here to bind its content.
 */
class ExternalAccountEditFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_edit),
    TooltipHost, FTDSBottomSheetListener {

    private val binding by viewBinding(FragmentMmExternalAccountEditBinding::bind)
    /**
     * Holds the latest success message so onContentViewLoaded, which runs later once the sheet has
     * inflated, can put it into the sheet.
     */
    private var bottomSheetMessage: StringResource? = null
    /**
     * Scoped to the mm_manage_external_accounts_navigation back stack entry, so the factory below
     * runs only when no instance exists yet in that scope; later view recreations reuse the same
     * view model and its state.
     */
    private val viewModel: ExternalAccountEditViewModel by navGraphViewModels(
        R.id.mm_manage_external_accounts_navigation
    ) {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = requireActivity().application as AuthApplication
                // SupervisorJob keeps one failed child coroutine in this scope from cancelling its
                // siblings.
                val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
                // The cast is unchecked because the factory ignores modelClass and always builds
                // ExternalAccountEditViewModel.
                @Suppress("UNCHECKED_CAST")
                return ExternalAccountEditViewModel(
                    ModifyExternalAccountInteractor(
                        ErrorMessageResolver(uiScope, NetworkErrorReader(app.applicationContext)),
                        ExternalAccountRepository()
                    ), manageExternalAccountDataProvider
                ) as T
            }
        }
    }

    /**
     * Returns the child FragmentManager as the host FragmentManager.
     */
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the back stack, before any observer
        // is attached.
        viewModel.prepare()
        observeLoadingIndicator()
        observeErrorDialog()
        observeSuccessBottomSheet()
        observeNickname()
        observeNicknameTitle()
        observeValidationText()
        observeShowValidationAlert()
        observeTextWatcherForNickname()
        observeButtonState()

        setOnClickListenerForEditNickname()
        setOnClickListenerForDeleteAccount()

        binding.tooltipAccountNicknameOptional.tooltipHost = this
        binding.tooltipAccountNicknameRequired.tooltipHost = this
    }

    override fun setObserveForAppBarInfo() {
        viewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
            appBarInfo?.let { setupAppBar(appBarInfo) }
        }
    }

    /**
     * Observe the external account nickname title, update UI based on whether the title is Optional or Required.
     */
    private fun observeNicknameTitle() {
        viewModel.nicknameTitle.observe(viewLifecycleOwner) {
            it?.let {
                val title = it.toString(context)
                binding.textInputAccountNickname.hint = title
                // The tooltip is chosen by the resolved hint text: any title without the exact
                // substring "Optional" shows the required tooltip instead.
                if (title.contains("Optional")) {
                    binding.tooltipAccountNicknameOptional.isVisible = true
                    binding.tooltipAccountNicknameRequired.isVisible = false
                } else {
                    binding.tooltipAccountNicknameOptional.isVisible = false
                    binding.tooltipAccountNicknameRequired.isVisible = true
                }
            }
        }
    }

    /**
     * Observe button's state.
     */
    private fun observeButtonState() {
        viewModel.saveButtonActive.observe(viewLifecycleOwner) {
            binding.saveNickname.isEnabled = it
        }
    }

    /**
     * Observe external account nickname.
     */
    private fun observeNickname() {
        viewModel.nickname.observe(viewLifecycleOwner) {
            // Without this check, setText would fire onTextChanged, which calls setNickname, which
            // would emit the nickname again and loop; setText also moves the cursor, so equal text
            // is left alone.
            if (it != null && it != binding.editTextAccountNickname.text.toString()) {
                binding.editTextAccountNickname.setText(it)
            }
        }
    }

    /**
     * Observe change in text from nickname EditText. Update the view model's nickname whenever change in text occurs.
     */
    private fun observeTextWatcherForNickname() {
        // The watcher is attached to the newly inflated EditText on each view creation, so it
        // reports every change, including the text set by observeNickname.
        binding.editTextAccountNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.setNickname(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Observe loading state to show or hide the loading spinner.
     */
    private fun observeLoadingIndicator() {
        // Each loading state carries the spinner text and two accessibility descriptions, one for
        // while loading and one for when loading is done.
        viewModel.loading.observe(viewLifecycleOwner) { state ->
            binding.loadingIndicatorSpinner.spinnerText = state.textID.toString(context)

            binding.loadingIndicatorSpinner.spinnerContentDescription = state.contentDescription.toString(context)
            // The scroll view and the loading layout are swapped so only one of them is visible at
            // a time.
            if (state.visible) {
                // showing loading
                binding.accountScrollView.isVisible = false
                binding.layoutLoadingIndicator.isVisible = true
            } else {
                // loading done
                binding.layoutLoadingIndicator.isVisible = false
                binding.accountScrollView.isVisible = true
            }
            // While loading, the spinner's description is announced; once loading is done, the
            // completed description is announced instead, so screen reader users hear both the
            // start and the end.
            val contentDescription = if (state.visible) {
                state.contentDescription.toString(context)
            } else {
                state.completedContentDescription.toString(context)
            }
            binding.loadingIndicatorSpinner.announceForAccessibility(contentDescription)
        }
    }

    /**
     * Observe change in EditText validation text.
     */
    private fun observeValidationText() {
        viewModel.validationText.observe(viewLifecycleOwner) {
            // A null value clears the field's error text.
            binding.textInputAccountNickname.error = it?.toString(context)
        }
    }

    /**
     * Observe change in validation alert visibility
     */
    private fun observeShowValidationAlert() {
        viewModel.showValidationAlert.observe(viewLifecycleOwner) {
            // Without a close button, the user cannot dismiss the alert, so its visibility follows
            // only the view model's flag.
            binding.externalAccountEditAlert.showCloseButton = false
            binding.externalAccountEditAlert.visibility = it.toVisibility()
        }
    }

    /**
     * Observe success message on updating external account nick name.
     */
    private fun observeSuccessBottomSheet() {
        viewModel.successMessage.observe(viewLifecycleOwner) {
            // A null emission is stored too, which clears any earlier message, so the sheet falls
            // back to its layout text.
            bottomSheetMessage = it
            it?.let { // we have a non-null message
                requireContext()
                @LayoutRes val customLayoutId = R.layout.item_view_mm_transfer_complete
                val bottomSheetOptions = FTDSBottomSheetOptions.Builder(requireContext(), contentViewResId = customLayoutId).build()
                // The fragment pops itself before the sheet is shown on the parent view, so the
                // sheet stays up after this screen is gone; this instance still acts as the
                // sheet's listener.
                popSelf() // pop ourselves.
                // Launch the bottom sheet on the host/parent navigation
                showBottomSheetOnParentView(bottomSheetOptions, this, EXTERNAL_ACCOUNT_CHANGED_SHEET_TAG)
            }
        }
    }

    /**
     * Observe error message dialog.
     */
    private fun observeErrorDialog() {
        viewModel.errorDialogViewData.observe(viewLifecycleOwner) {
            it?.let { errorDialogViewData ->
                val dialog = TorreVio.Builder(requireContext()).apply {
                    setTitle(errorDialogViewData.title.toString(context))
                    setMessage(errorDialogViewData.message.toString(context))
                    addButtonText(errorDialogViewData.positiveButtonText.toString(context)) { _, _ -> }
                }.build()

                // The dialog is tagged and hosted by the child fragment manager, so it belongs to
                // this fragment.
                dialog.show(childFragmentManager, NICKNAME_ERROR_DIALOG_TAG)
            }
        }
    }

    /**
     * Listener for delete external account button.
     */
    private fun setOnClickListenerForDeleteAccount() {
        binding.deleteAccount.setOnClickListener {
            dismissKeyboard()
            // The keyboard is dismissed first so it does not stay open over the delete
            // destination.
            navigateToDestination(R.id.mmAction_externalAccountEditFragment_to_externalAccountDeleteFragment)
        }
    }

    /**
     * Listener for save nickname button.
     */
    private fun setOnClickListenerForEditNickname() {
        binding.saveNickname.setOnClickListener {
            dismissKeyboard()
            // Saving returns no result here; the outcome arrives later through the successMessage
            // or errorDialogViewData observers.
            viewModel.updateNickname()
        }
    }

    /**
     * Called by the bottom sheet once item_view_mm_transfer_complete is inflated; the message text
     * is set only when a message was stored.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        bottomSheetMessage?.let {
            val messageTextView = view.findViewById<TextView>(R.id.transfer_complete_text_view)
            messageTextView.text = it.toString(context)
        }

        // The return button only dismisses the sheet.
        view.findViewById<Button>(R.id.buttonReturnToDashboard)
            .setOnClickListener { dialog.dismiss() }
    }

    /**
     * Resolved lazily, on first access from the view model factory, and scoped to the grandparent
     * fragment, so every fragment under that same grandparent gets the same
     * ManageAccountSharedViewModel; requireParentFragment throws IllegalStateException if either
     * parent is missing.
     */
    internal val manageExternalAccountDataProvider: ManageExternalAccountDataProvider by lazy {
        ViewModelProvider(requireParentFragment().requireParentFragment(), object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ManageAccountSharedViewModel() as T
            }
        }).get(ManageAccountSharedViewModel::class.java)
    }

    /**
     * Tags used to register the success bottom sheet and the error dialog with their fragment
     * managers.
     */
    companion object {
        const val EXTERNAL_ACCOUNT_CHANGED_SHEET_TAG = "EXTERNAL_ACCOUNT_CHANGED"
        const val NICKNAME_ERROR_DIALOG_TAG = "NICKNAME_ERROR_DIALOG"
    }
}
