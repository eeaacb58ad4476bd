/*
 * Shows one saved recipient and sends the user on to send money, request money, transaction
 * history or editing. A ViewRecipientViewModel, built from the navigation argument's recipient and
 * the shared zelleStateData, drives the screen. onViewCreated fills the static views, wires the
 * buttons, then starts three collectors on the view model's loading, error and matchedRecipient
 * flows. The matched-recipient status decides whether to store the match and go to the amount
 * screen or to show a restricted, not-found or ineligible message. Sending may first pass through
 * a scam-awareness bottom sheet, whose button is wired when the sheet reports its content loaded
 * through onContentViewLoaded.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentViewRecipientBinding
import com.brarario.feature.zelle.extensions.zelleScamAwarenessViewType
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.MatchedRecipientStatus
import com.brarario.feature.zelle.model.ZelleScamAwarenessViewType
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.RecipientRepository
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.normalizedToken
import com.brarario.feature.zelle.viewmodel.ViewRecipientViewModel
import thumbnail.ThumbnailBitmapLoader
import viewbinding.viewBinding
import app.torrevio.TorreVio
import kotlinx.coroutines.launch
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

class ViewRecipientFragment :
    SelectRecipientsBaseFragment(R.layout.fragment_view_recipient), FTDSBottomSheetListener {
    /**
     * The manageRecipient argument seeds the view model and is also read directly for the token
     * text and the history and edit bundles.
     */
    private val args: ViewRecipientFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentViewRecipientBinding::bind)
    override var titleResource: Int? = R.string.view_recipient_title

    /**
     * Lazy, so args and zelleStateViewModel are first read in onViewCreated. ViewModelProvider
     * keeps one instance per fragment owner, so the factory only runs when none is stored yet.
     */
    private val viewRecipientViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds a ViewRecipientViewModel, so
                // the unchecked cast holds only for the get call below. The use case and the view
                // model receive the same zelleStateData.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ViewRecipientViewModel(
                        args.manageRecipient,
                        MatchRecipientUseCase(
                            RecipientRepository(),
                            ManageRecipientsRepository(),
                            zelleStateViewModel.zelleStateData
                        ),
                        zelleStateViewModel.zelleStateData
                    ) as T
                }
            }
        ).get(ViewRecipientViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recipientName.text = viewRecipientViewModel.recipient.name
        // A null token is formatted as an empty string rather than hiding the field.
        binding.recipientToken.text = Formatters.formatToken(args.manageRecipient.token ?: "")
        // Set text of history button
        binding.historyButtonText.text = getString(
            R.string.view_recipient_history_button,
            viewRecipientViewModel.recipient.shortName
        )

        binding.cardSendMoney.setOnClickListener { view ->
            handleSendMoney()
        }

        binding.cardRequestMoney.setOnClickListener { view ->
            handleRequestMoney()
        }

        binding.transactionHistoryButton.setOnClickListener { view ->
            val bundle = bundleOf(
                "filterRecipient" to args.manageRecipient
            )
            // Passes the recipient under the "filterRecipient" key.
            tryNavigate(R.id.action_mmzAllActivity, bundle)
        }

        binding.editRecipientButton.setOnClickListener { view ->
            val bundle = bundleOf("manageRecipient" to args.manageRecipient)
            tryNavigate(
                R.id.action_mmzViewRecipientFragment_to_mmzEditRecipientFragment,
                bundle
            )
        }
        // Collectors start after all click listeners are set.
        setContactCircle()
        handleLoading()
        handleError()
        handleMatchedRecipient()
    }

    /**
     * Set contact circle image and initials
     */
    private fun setContactCircle() {
        // photoMessage is made visible only when a thumbnail exists; otherwise it keeps its layout
        // visibility.
        viewRecipientViewModel.recipient.thumbnail?.let { image ->
            binding.recipientCircle.imageResource = ThumbnailBitmapLoader.load(requireContext(), image)
            binding.photoMessage.visibility = View.VISIBLE
        }
        // Initials are set even when an image was loaded.
        binding.recipientCircle.initials = viewRecipientViewModel.recipient.initials
        // The ready flag is computed from the normalized recipient token, or from null when the
        // recipient has no token.
        binding.recipientCircle.isZelleReady = zelleStateViewModel.zrcState.zelleReadyForManageRecipients(
                viewRecipientViewModel.recipient.recipientToken?.let {
                    it.normalizedToken
                }
            )
    }

    private fun handleLoading() {
        // Launched in the fragment's lifecycleScope, but flowWithLifecycle ties collection to the
        // view lifecycle. Collection stops when the view drops below RESUMED and restarts when it
        // resumes.
        lifecycleScope.launch {
            viewRecipientViewModel.loading.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { loading ->
                if (loading) {
                    binding.loadingIndicator.visibility = View.VISIBLE
                } else {
                    binding.loadingIndicator.visibility = View.GONE
                }
            }
        }
    }

    private fun handleError() {
        lifecycleScope.launch {
            viewRecipientViewModel.error.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { event ->
                event.peekContent()?.let { error ->
                    TorreVio.Builder(this@ViewRecipientFragment.requireContext()).apply {
                        title = getString(R.string.alert_title)
                        message = error
                        addButtonText(
                            getString(
                                R.string.alert_positive_button
                            )
                        ) { _, dialog ->
                        }
                    }.build().show(childFragmentManager, "select-recipient-error")
                }
            }
        }
    }

    private fun handleMatchedRecipient() {
        lifecycleScope.launch {
            viewRecipientViewModel.matchedRecipient.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect { recipient ->
                when (recipient.statusCode) {
                    MatchedRecipientStatus.RECIPIENT_MATCHED, MatchedRecipientStatus.RECIPIENT_NAME_MISMATCH -> {
                        setMatchedRecipientAndNavigate(recipient)
                    }

                    MatchedRecipientStatus.RECIPIENT_RESTRICTED -> {
                        showMatchRecipientRestricted()
                    }

                    MatchedRecipientStatus.RECIPIENT_NOT_FOUND -> {
                        matchRecipientNotFound(recipient)
                    }

                    else -> {
                        // Any other status, including ones not listed here, shows the ineligible
                        // dialog, tagged with a string resource.
                        buildIneligibleRecipientDialog().show(
                            childFragmentManager,
                            getString(R.string.ineligible_recipient_dialog)
                        )
                    }
                }
            }
        }
    }

    override fun setMatchedRecipientAndNavigate(
        matchedRecipient: MatchedRecipient
    ) {
        // The match is stored in the view model before navigation, and the destination receives
        // "enter-amount" as its navParameter.
        viewRecipientViewModel.setMatchedRecipient(matchedRecipient)
        val bundle = bundleOf("navParameter" to "enter-amount")
        tryNavigate(R.id.action_mmzEnterAmount, bundle)
    }

    /**
     * Handles the send money flow when the send money button is clicked.
     * 1. If the time since the scam awareness sheet was last shown exceeds 90,
     *    displays the scam awareness sheet.
     * 2. Otherwise proceeds with the standard send money flow.
     */
    private fun handleSendMoney() {
        // Only sending is gated by this check; handleRequestMoney never shows the sheet. When the
        // sheet is shown, the money flow is deferred until its button succeeds.
        if (hasTimeSinceSAShownExceeded(90.0)) {
            showZelleScamAwarenessSheet(ZelleScamAwarenessViewType.SEND_MONEY)
        } else {
            // false selects sending and true selects requesting, matching handleRequestMoney and
            // the sheet's button handler.
            viewRecipientViewModel.sendOrRequestMoney(false)
        }
    }

    private fun handleRequestMoney() {
        viewRecipientViewModel.sendOrRequestMoney(true)
    }

    /**
     * Handles the click event for the "Send Money" button within the Zelle Scam Awareness sheet.
     * If the scam awareness checkbox is checked, it saves the user's action, records the last
     * time the scam alert was shown, continues with the send money flow and dismisses the dialog.
     * If the checkbox is not checked, displays an error message prompting the user to acknowledge the alert.
     */
    private fun onScamSheetSendMoneyClick(dialogView: View, dialog: FTDSBottomSheetDialogFragment) {
        val checkbox = dialogView.findViewById<CheckBox>(R.id.scam_awareness_checkbox)
        // With the box unchecked the dialog stays open and only the error layout is shown; a later
        // click after checking the box proceeds. The user's acknowledgement and the shown time are
        // saved before the flow continues.
        if (checkbox.isChecked) {
            // Save the user's action
            setScamAlertChecked()

            // Record the time when the alert was shown
            setLastTimeScamAlertShown()

            // Continue with the send money flow
            viewRecipientViewModel.sendOrRequestMoney(false)

            // Dismiss the dialog
            dialog.dismiss()
        } else {
            // Otherwise, show an error message prompting the user to acknowledge the alert
            dialogView.findViewById<LinearLayout>(R.id.errorMessageLayout).visibility = View.VISIBLE
        }
    }

    override fun closeScreen() {
        val view = requireView()
        // Pops back to the manage-recipients destination, keeping that destination itself on the
        // stack.
        Navigation.findNavController(view).popBackStack(R.id.mmzManageRecipientsFragment, false)
    }

    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment
    ) {
        val type = dialog.zelleScamAwarenessViewType
        // Only a sheet typed SEND_MONEY gets configured here; any other or missing type leaves the
        // sheet without a button handler from this fragment.
        if (type != null && type == ZelleScamAwarenessViewType.SEND_MONEY) {
            configureScamAwarenessSheet(type, view) {
                onScamSheetSendMoneyClick(view, dialog)
            }
        }
    }
}
