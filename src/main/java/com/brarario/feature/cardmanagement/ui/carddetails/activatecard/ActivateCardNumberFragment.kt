/*
 * First activation step: takes six card digits, shown as "XX XXXX", and lets
 * ActivateCardFlowViewModel validate them. The view model is created here by a factory and shared
 * across the cm_activate_card_flow graph. A valid number emitted through validCardNumber opens the
 * expiry step with that number as its argument. When the expiry step pops back on a card-number
 * error, the error is read from the flow's replay cache at view creation, shown, and then cleared.
 * Back and Cancel leave through the grandparent's controller when the flow came from the feature
 * link.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard

import alert.FTDSAlertView
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.cardmanagement.AppResources
import com.brarario.feature.cardmanagement.databinding.FragmentActivateCardNumberBinding
import com.brarario.feature.cardmanagement.network.activatecard.ActivateCardApiRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.viewModel.ActivateCardFlowViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.BaseFragment
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import kotlinx.coroutines.launch
import viewbinding.viewBinding
import window.AppBarHostActivity

private const val EMPTY_SPACE = " "

class ActivateCardNumberFragment :
    BaseFragment(AppResources.layout.fragment_activate_card_number) {

    val binding by viewBinding(FragmentActivateCardNumberBinding::bind)
    private var alert: FTDSAlertView? = null
    /**
     * The factory is used only if the graph has no instance yet. Later screens in the graph
     * receive this same object.
     */
    val activateCardFlowVM: ActivateCardFlowViewModel by navGraphViewModels(
        AppResources.id.cm_activate_card_flow,
    ) { createActivateCardFlowFactory() }

    /**
     * Digits only, without the display space. This is what goes to validateCardNumber.
     */
    private var currentNumberEntry = ""
    private val cmLandingViewModel: CMLandingViewModel by viewModels(
        { requireParentFragment().requireParentFragment() },
    )

    // Shows six digits as "XX XXXX" while keeping the digits without spaces in currentNumberEntry
    private val numberChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            charSequence?.let {
                // Strips every space, so "12 34" is stored as "1234".
                currentNumberEntry = it.toString().replace(" ", "")
            }
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let { input ->
                if (currentNumberEntry.length == 6 && !input.contains(" ")) {
                    // "123456" becomes "12 3456", with the cursor at the end. setText runs the
                    // watcher again, which now finds a space and stops.
                    val stringBuilder = StringBuilder(input.toString())
                    stringBuilder.insert(2, " ")
                    binding.textInputEditTextCardNumber.setText(stringBuilder)
                    binding.textInputEditTextCardNumber.setSelection(binding.textInputEditTextCardNumber.length())
                } else if (currentNumberEntry.length < 6 && input.contains(" ")) {
                    // For example "12 345" with the cursor at 6: the space is at index 2, so the
                    // shift is 1, the text becomes "12345" and the cursor lands at 5.
                    val cursor = binding.textInputEditTextCardNumber.selectionStart
                    val shift = if (cursor > input.indexOf(" ")) 1 else 0
                    binding.textInputEditTextCardNumber.setText(input.toString().replace(" ", ""))
                    // Removing the space shifts every later character left by one, so a cursor
                    // after the space moves back one place.
                    binding.textInputEditTextCardNumber.setSelection(cursor - shift)
                }
            }
        }
    }

    private fun checkCurrentActivateCardError() {
        // Reads an error left by the expiry step without collecting the flow. This runs at every
        // view creation, including after the pop back.
        if (activateCardFlowVM.activateCardError.replayCache.isNotEmpty()) {
            // CARD_NOT_FOUND only marks the field. The other two codes also raise an alert.
            // Unknown codes show nothing but are still cleared.
            when (activateCardFlowVM.activateCardError.replayCache[0]) {
                "CARD_NOT_FOUND" -> binding.textInputLayoutCardNumber.feedbackText = getString(AppResources.string.error_msg_invalid_cardno)
                "NOT_LAST_SIX_DIGITS" -> {
                    showAlertMessage(
                        getString(AppResources.string.activate_card_error_check_last_six_digits_card),
                    )
                    binding.textInputLayoutCardNumber.feedbackText = getString(AppResources.string.error_msg_invalid_cardno)
                }
                "CLOSED_CARD_SIX_DIGITS" -> {
                    showAlertMessage(
                        getString(AppResources.string.activate_card_error_number_from_closed_card),
                    )
                    binding.textInputLayoutCardNumber.feedbackText = getString(AppResources.string.error_msg_invalid_cardno)
                }
            }
            // Cleared so the same error is not shown again when the view is next created.
            activateCardFlowVM.clearActivateCardError()
        }
    }

    private fun setupLayout() {
        updateAppBar()
        binding.run {
            textInputEditTextCardNumber.addTextChangedListener(numberChangeListener)
            buttonContinue.setOnClickListener {
                // There is no local check. The view model answers through numberFeedBackTextValue
                // or validCardNumber.
                activateCardFlowVM.validateCardNumber(currentNumberEntry)
            }
            cancelBtn.setOnClickListener { handleBackNavigation() }
        }
        checkCurrentActivateCardError()
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission is a string resource id for the field's feedback.
            activateCardFlowVM.numberFeedBackTextValue.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED,
            ).collect { feedbackText -> binding.textInputLayoutCardNumber.feedbackText = (getString(feedbackText)) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            activateCardFlowVM.validCardNumber.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                // Each valid number opens the expiry step.
                navigateToExpirationDate(it)
            }
        }
    }

    fun navigateToExpirationDate(number: String) {
        findNavController().navigate(
            ActivateCardNumberFragmentDirections.actionCmActivateCardNumberFragmentToCmActivateCardExpirationFragment(number),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setupObservers()
    }

    private fun showAlertMessage(message: String) {
        // Any earlier alert is dismissed first, so at most one shows.
        alert?.dismiss()
        val alertBuilder = FTDSAlertView.Builder(requireContext())
        alertBuilder.type = FTDSAlertView.Type.ERROR
        alertBuilder.leftIconContentDescription = getString(AppResources.string.icon_description)
        alertBuilder.showCloseButton = true
        alertBuilder.actionIconContentDescription = getString(AppResources.string.icon_description)
        alertBuilder.title = getString(AppResources.string.activate_card_incorrect_card_number)
        alertBuilder.titleContentDescription = alertBuilder.title
        alertBuilder.message = message
        alertBuilder.messageContentDescription = message
        // Tapping the alert shows its title as a short toast.
        alertBuilder.onAlertPressed = { alertView ->
            Toast.makeText(requireContext(), alertView.title ?: "", Toast.LENGTH_SHORT).show()
        }
        alert = alertBuilder.build()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // Used as the margin below the alert inside alertsContainer.
        val topMargin = resources.getDimensionPixelSize(com.brarario.feature.cardmanagement.R.dimen.spacing_li)
        params.bottomMargin = topMargin
        alert?.show(binding.alertsContainer, params)
    }

    override fun updateAppBar() {
        (activity as? AppBarHostActivity)?.getAppBar()?.run {
            setExpanded(false)
            type = FTDSCollapsingAppBar.Type.STANDARD
            toolbar?.setNavigationIcon(com.brarario.feature.cardmanagement.R.drawable.ic_ftds_back_icon)
            toolbar?.setNavigationOnClickListener {
                handleBackNavigation()
            }
            centerIcon = null
            centerIconContentDescription = ""
            elevation = 0f
            title = ""
            subtitle = ""
        }
    }

    private fun handleBackNavigation() {
        // With feature-link entry, navigateUp runs on the grandparent's controller, leaving the
        // card-management host. Otherwise the base fragment's back is used.
        if (cmLandingViewModel.isFromFeatureLinkActivateCard == true) {
            parentFragment?.parentFragment?.findNavController()?.navigateUp()
        } else {
            back()
        }
    }

    companion object {
        /**
         * Ignores modelClass and always builds an ActivateCardFlowViewModel, so the unchecked cast
         * holds only when that class is requested.
         */
        private fun createActivateCardFlowFactory(): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(
                    modelClass: Class<T>,
                ): T {
                    @Suppress("UNCHECKED_CAST")
                    return ActivateCardFlowViewModel(ActivateCardApiRepositoryImpl()) as T
                }
            }
        }
    }
}
