/*
 * Shows one card's status and its action boxes (activate, change PIN, lost or stolen, lock or
 * unlock, card tracker). All of it is driven by a CardDetailViewModel shared across the
 * cm_card_navigation graph. onViewCreated binds the view, starts the observers and then calls
 * setupLayout, which hides every box and asks the view model for permissions; the answers come
 * back through flows and LiveData that show, hide or disable boxes. Feature flags are applied in
 * onResume and again whenever FFLDManager reports FEATURE_FLAGS_UPDATED, and they can only hide
 * boxes. When a box is tapped, a per-feature maintenance flag decides between navigating and
 * showing an explanatory dialog.
 */
package com.brarario.feature.cardmanagement.ui.carddetails

import androidx.core.os.bundleOf
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.launch
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentManageCardActionsBinding
import com.brarario.feature.cardmanagement.launchDarkly.CardManagementFeatureFlagUtils
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.LostStolenCardData
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.models.CardActionVisibility
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail
import com.brarario.feature.cardmanagement.utils.CardImagesModule
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import com.brarario.feature.featureflags.FFLDManager

private const val STRING_53_COM = "bank.example"
private const val FIFTH_THIRD_LOGIN_BROWSER_URL = "https://onlinebanking.bank.example/olb/#/login?app=mobile"

class ManageCardActionsFragment : CardDetailBaseFragment(R.layout.fragment_manage_card_actions) {
    /**
     * Assigned in onViewCreated. Any earlier use throws UninitializedPropertyAccessException, so
     * onCreate must not touch it.
     */
    lateinit var binding: FragmentManageCardActionsBinding
    /**
     * Scoped to the cm_card_navigation graph's back stack entry, so the selected card and its lock
     * state are shared with the other screens of that graph.
     */
    private val cardDetailViewModel by navGraphViewModels<CardDetailViewModel>(R.id.cm_card_navigation)


    /**
     * call view model to check the lock status of the selected card
     * navigate to Pin change, or show dialog for inability to do so.
     */
    private fun checkStatusAndNavigateToPinChange() {
        // A null lock status does nothing: no navigation and no dialog. false (unlocked) goes to
        // PIN change, and true (locked) shows the locked-card dialog.
        cardDetailViewModel.getCardLockStatus()?.let {
            if (!it) {
                navigateToPinChange()
            } else {
                showChangePinLockedCardDialog()
            }
        }
    }

    /**
     * This function sets the view to disable the [Activate Card] select box.
     */
    private fun disableActivateCard() {
        // Inside apply, isEnabled belongs to the activateCard box, and a disabled view does not
        // run its click listener. The chevron and helper text are reached through binding because
        // they are sibling views.
        binding.activateCard.apply {
            isEnabled = false
            binding.activateCardChevronIv.visibility = View.INVISIBLE
            binding.textActivateCardHelper.text = getString(R.string.lock_unlock_temp_unavailable)
        }
        // Swaps in the greyed lock icon and tints it, so the disabled state shows even where the
        // icon has its own colour.
        binding.activateCardImageView.apply {
            setImageResource(R.drawable.ic_lock_greyed_out)
            setColorFilter(requireContext().getColor(R.color.act_greyed_out))
        }
    }

    /**
     * This function sets the view to disable the [Change Pin] select box.
     */
    private fun disableChangePin() {

        // Same three changes as disableActivateCard, applied to the change-PIN box.
        // setupViewFromLockStatus turns isEnabled back on later; the chevron, helper text and icon
        // set here are left as they are.
        binding.changePin.apply {
            isEnabled = false
            binding.changePinChevronIv.visibility = View.INVISIBLE
            binding.textChangePinHelperMessage.text = getString(R.string.lock_unlock_temp_unavailable)
        }

        binding.changePinImageView.apply {
            setImageResource(R.drawable.ic_lock_greyed_out)
            setColorFilter(requireContext().getColor(R.color.act_greyed_out))
        }
    }

    /**
     * This function sets the view to disable the [Lock Card] select box.
     */
    private fun disableLockUnlock() {
        binding.cardLockUnLock.apply {
            isEnabled = false
            binding.lockCardChevronIV.visibility = View.INVISIBLE
            binding.textLockUnlockHelperMessage.text = getString(R.string.lock_unlock_temp_unavailable)
        }
        binding.lockCardIV.apply {
            setImageResource(R.drawable.ic_lock_greyed_out)
            setColorFilter(requireContext().getColor(R.color.act_greyed_out))
        }
    }

    /**
     * navigate to the activate card flow
     */
    private fun navigateToActivateCard() {
        // An argument-free action to the activate-card flow.
        val action = ManageCardActionsFragmentDirections.actionCmCardDetailToCmActivateCardFlow()
        findNavController().navigate(action)
    }

    /**
     * navigate to the Lock/unlock card screen.
     */
    private fun navigateToCardLockUnLock() {
        // Navigates by raw action id with no arguments. This is the same id that
        // actionCmCardDetailToCmCardLockUnLock wraps.
        findNavController().navigate(
            R.id.action_cmCardDetail_to_cmCardLockUnLock,
            null
        )
    }

    /**
     * Navigates to lost or stolen flow
     */
    private fun navigateToLostOrStolen() {
        // selectedCard is LiveData, so value may be null, for example before the first card is
        // set. In that case the tap does nothing.
        val card = cardDetailViewModel.selectedCard.value
        card?.apply {
            // Inside apply, the bare names id, accountId, displayName, displayAccountNumber and
            // creditCard are properties of the selected card.
            val args = LostStolenCardData(id, accountId, displayName, displayAccountNumber, creditCard)
            val action = ManageCardActionsFragmentDirections.actionCmCardDetailToCmLostStolenNavigation()
            // The destination reads the card under this key. The LostStolenCardData arguments are
            // positional and must follow its constructor order. NavDirections.arguments is a fresh
            // Bundle on every read, so the card goes in a bundle of its own.
            findNavController().navigate(action.actionId, bundleOf("lostStolenCardData" to args))
        }
    }

    /**
     * method to navigate user to Pin change flow
     *
     */
    private fun navigateToPinChange() {
        // Goes straight to the change-PIN graph without checking the lock. Callers decide whether
        // a lock check is needed first.
        findNavController().navigate(
            R.id.action_cmManageCardActions_to_cm_change_pin_flow,
            null
        )
    }

    /**
     * entry point to instrument browser button presses for callbacks for card actions
     */
    private fun navigateUserToDalveNiaInBrowser() {
        // Opens the online-banking login page with an ACTION_VIEW intent, so whichever installed
        // app handles web links shows it. It is only reached from the span in a maintenance
        // dialog.
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://onlinebanking.bank.example/olb/#/login?app=mobile"))
        startActivity(myIntent)
    }

    /**
     * press action for Activate card feature box click event
     */
    private fun onPressActivateCard() {

        // Read on every tap rather than at setup, so a maintenance switch takes effect without
        // reopening the screen. true replaces the activate flow with a dialog whose link opens the
        // browser login.
        val maintenanceEnabled = cardDetailViewModel.getMaintenanceStatusForFeature(
            "digital-card-management-activate-card-maintenance-enabled"
        )

        if (maintenanceEnabled) {
            // Takes resource ids rather than strings. The span click runs
            // navigateUserToDalveNiaInBrowser.
            val maintenanceDialog = ShowDialogEvent(
                title = R.string.activate_card_unavailable,
                message = R.string.login_53_use_feature,
                buttonTextPositive = R.string.got_it,
                spannableText = "bank.example",
                onSpanClickListener = { navigateUserToDalveNiaInBrowser() }
            )
            showDialogFromEvent(maintenanceDialog)
        } else {
            navigateToActivateCard()
        }
    }

    /**
     * press action for card lock card feature box click event
     */
    private fun onPressOfCardLockUnLock() {

        // Unlike the other three boxes, lock/unlock maintenance uses the string-based showDialog
        // with a tappable phone number instead of a web link.
        val maintenanceEnabled = cardDetailViewModel.getMaintenanceStatusForFeature(
            "digital-card-management-card-on-off-maintenance-enabled"
        )

        if (maintenanceEnabled) {
            showDialog(
                title = getString(R.string.lock_unlock_unavailable),
                message = getString(R.string.call_53_use_feature),
                buttonTextPositive = getString(R.string.got_it),
                hasSpannablePhoneNumber = true,
                isDismissible = true
            )
        } else {

            // The lock value itself is ignored; only a known (non-null) lock status allows
            // navigation. While the status is null, the tap does nothing.
            cardDetailViewModel.getCardLockStatus()?.let {
                navigateToCardLockUnLock()
            }
        }
    }

    /**
     * press action for change pin feature box click event
     */
    private fun onPressOfChangePin() {

        val maintenanceEnabled = cardDetailViewModel.getMaintenanceStatusForFeature(
            "digital-card-management-change-pin-maintenance-enabled"
        )

        if (maintenanceEnabled) {
            val maintenanceDialog = ShowDialogEvent(
                title = R.string.change_pin_unavailable,
                message = R.string.login_53_use_feature,
                buttonTextPositive = R.string.got_it,
                spannableText = "bank.example",
                onSpanClickListener = { navigateUserToDalveNiaInBrowser() }
            )
            showDialogFromEvent(maintenanceDialog)
        } else {
            // A null isCreditCard does nothing. Credit cards go through the lock check first
            // (locked gives the dialog, unlocked gives PIN change), while other cards go straight
            // to PIN change.
            cardDetailViewModel.isCreditCard()?.apply {
                if (this) {
                    checkStatusAndNavigateToPinChange()
                } else {
                    navigateToPinChange()
                }
            }
        }
    }

    /**
     * press action for report lost or stolen feature box click event
     */
    private fun onPressOfReportCardLostStolen() {

        // Same maintenance pattern as activate card, keyed on the lost-stolen maintenance flag.
        val maintenanceEnabled = cardDetailViewModel.getMaintenanceStatusForFeature(
            "digital-card-management-lost-stolen-maintenance-enabled"
        )

        if (maintenanceEnabled) {
            val maintenanceDialog = ShowDialogEvent(
                title = R.string.lost_stolen_damaged_unavailable,
                message = R.string.login_53_use_feature,
                buttonTextPositive = R.string.got_it,
                spannableText = "bank.example",
                onSpanClickListener = { navigateUserToDalveNiaInBrowser() }
            )
            showDialogFromEvent(maintenanceDialog)
        } else {
            navigateToLostOrStolen()
        }
    }

    /**
     * Resets all card action box's
     */
    private fun resetAllCardActionVisibility() {
        // Hides all five boxes, including the card tracker. A box comes back only when
        // setCardActionVisibility or the toggleCardTrackingVisibility collector shows it again.
        binding.lockCardView.visibility = View.GONE
        binding.activateCardView.visibility = View.GONE
        binding.reportCardLostStolenCardView.visibility = View.GONE
        binding.changePinNumberCardView.visibility = View.GONE
        binding.cardviewCardTracker.visibility = View.GONE
    }

    /**
     * resets the card  status views.
     */
    private fun resetCardActiveStatusViews() {
        // Undoes setCardStatusUnavailable. Each new selected card runs this before its status is
        // filled in, so an unavailable state left by an earlier card is cleared.
        binding.cardstatusheaderTV.visibility = View.VISIBLE
        binding.cardstatusTV.visibility = View.VISIBLE
        binding.imageWarningInfo.visibility = View.GONE
        binding.textCardStatusUnavailable.visibility = View.INVISIBLE
    }

    /**
     * configure card active status and lock status
     *
     * @param card contains card data object
     */
    private fun setActiveAndLockStatus(card: CardDetail) {
        // Card art is chosen from the product code. The caption joins name and lowercased number,
        // for example displayName "Debit" and "X1234" give "Debit x1234".
        binding.cardArtImage.setImageResource(CardImagesModule.getLargeCardArtFromCardProductCode(card.productCode))
        binding.cardnumberTV.text = "${card.displayName} ${card.displayAccountNumber?.lowercase()}"
        // The status is lowercased before it is compared with the three CardActiveStatus values. A
        // null status, or one matching none of them, leaves cardstatusTV unchanged.
        card.statusCode?.lowercase()?.apply {
            when (this) {

                CardActiveStatus.CARD_STATUS_INACTIVE.value -> {
                    binding.cardstatusTV.text = getString(R.string.card_status_inactive)
                    binding.cardstatusTV.setTextColor(requireContext().getColor(R.color.act_deepdarkgrey))
                }

                CardActiveStatus.CARD_STATUS_OFF.value -> {
                    binding.cardstatusTV.text = getString(R.string.card_status_off)
                    binding.cardstatusTV.setTextColor(requireContext().getColor(R.color.act_deepdarkgrey))
                }

                CardActiveStatus.CARD_STATUS_ACTIVE.value -> {

                    // Only credit cards show lock state. An active non-credit card is always shown
                    // as active in green.
                    if (card.creditCard) {
                        setupViewFromLockStatus(card.isLockedByUser)
                    } else {
                        binding.cardstatusTV.text = getString(R.string.card_status_active)
                        binding.cardstatusTV.setTextColor(requireContext().getColor(R.color.act_ant_green))
                        // 0xff is fully opaque for imageAlpha, which undoes the dimming a locked
                        // card gets.
                        binding.cardArtImage.imageAlpha = 0xff
                    }
                }

            }
        }
    }

    /**
     * sets the card action visibility using a [CardActionVisibility] data object.
     *
     * @param cardActionVisibility data object with visibility data for each card action box
     */
    private fun setCardActionVisibility(cardActionVisibility: CardActionVisibility) {
        // A restricted user loses the whole action holder and sees the restricted layout; the
        // individual boxes are not changed. Otherwise each of the four boxes is VISIBLE exactly
        // when its flag is true. The card tracker is not handled here.
        if (cardActionVisibility.showIsRestricted) {
            binding.constraintActionHolder.visibility = View.GONE
            binding.layoutRestrictedUser.visibility = View.VISIBLE
        } else {
            binding.activateCardView.visibility = if (cardActionVisibility.showActivateCard) View.VISIBLE else View.GONE
            binding.changePinNumberCardView.visibility = if (cardActionVisibility.showChangePin) View.VISIBLE else View.GONE
            binding.reportCardLostStolenCardView.visibility =
                if (cardActionVisibility.showLostOrStolen) View.VISIBLE else View.GONE
            binding.lockCardView.visibility = if (cardActionVisibility.showLockCard) View.VISIBLE else View.GONE
        }
    }

    /**
     * This function takes the Flag Map given am iterates over the value to modify the view.
     */
    private fun setCardActionVisibilityFromLaunchDarkly() {
        // Refreshes the flags first so the map read below is current. A false flag hides its box;
        // a true flag never shows one, and keys not listed here are ignored.
        CardManagementFeatureFlagUtils.updateFeatureFlags()
        CardManagementFeatureFlagUtils.flagMap.forEach { map ->
            when (map.key) {
                "digital-card-management-card-on-off-enabled" -> {
                    if (!map.value) binding.lockCardView.visibility = View.GONE
                }
                "digital-card-management-change-pin-enabled" -> {
                    if (!map.value) binding.changePinNumberCardView.visibility = View.GONE
                }
                "digital-card-management-lost-stolen-card-enabled" -> {
                    if (!map.value) binding.reportCardLostStolenCardView.visibility = View.GONE
                }
                "digital-card-management-activate-card-enabled" -> {
                    if (!map.value) binding.activateCardView.visibility = View.GONE
                }
            }
        }
        // Asks for the maintenance state. The answer arrives through the tsysMaintenanceEnabled
        // collector in setupFlagObserver.
        cardDetailViewModel.checkTSYSMaintenance()
    }

    /**
     * make card status unavailable
     */
    private fun setCardStatusUnavailable() {
        binding.cardstatusheaderTV.visibility = View.INVISIBLE
        binding.cardstatusTV.visibility = View.INVISIBLE
        binding.imageWarningInfo.visibility = View.VISIBLE
        binding.textCardStatusUnavailable.visibility = View.VISIBLE
    }

    /**
     * Method to update feature flags from LD.
     */
    private fun setupFlagObserver() {
        // Every collector here runs in the view's lifecycle scope and is suspended below STARTED.
        // Outside that state, emissions are not applied to views.
        viewLifecycleOwner.lifecycleScope.launch {
            FFLDManager.notificationFlow
                .flowWithLifecycle(
                    lifecycle, Lifecycle.State.STARTED
                )
                .collect { LDEvent ->
                    if (LDEvent.name.equals("FEATURE_FLAGS_UPDATED", true)) {
                        // Re-applies the flags, then asks again for tracker visibility.
                        // setupLayout asks for it once at start-up as well.
                        setCardActionVisibilityFromLaunchDarkly()
                        cardDetailViewModel.getCardTrackerActionVisibility()
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            cardDetailViewModel.tsysMaintenanceEnabled
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
                )
                .collect { isTSYSEnabled ->
                    if (isTSYSEnabled) {
                        disableChangePin()
                        disableLockUnlock()
                        disableActivateCard()
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            cardDetailViewModel.inActiveManagementRestricted
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
                )
                .collect { isVisible ->
                    if (isVisible) {
                        binding.constraintActionHolder.visibility = View.GONE
                        binding.layoutRestrictedUser.visibility = View.VISIBLE
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            cardDetailViewModel.toggleCardTrackingVisibility
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
                )
                .collect {
                    // The tracker box changes only when getContentIfNotHandled returns a Boolean.
                    // true shows the box and false hides it.
                    it.getContentIfNotHandled()?.apply {
                        if (this) {
                            binding.cardviewCardTracker.visibility = View.VISIBLE
                        } else {
                            binding.cardviewCardTracker.visibility = View.GONE
                        }
                    }
                }
        }
    }

    /**
     * This function resets the card action boxes, requests the card action permissions and the
     * card tracker visibility from the view model and sets the click listeners of each box.
     */
    private fun setupLayout() {
        // Hides first, then requests. The permission answer through cardActionVisibility re-shows
        // only the allowed boxes, and the tracker answer comes separately through
        // toggleCardTrackingVisibility.
        resetAllCardActionVisibility()
        cardDetailViewModel.getCardActionsPermissions()
        cardDetailViewModel.getCardTrackerActionVisibility()
        binding.cardLockUnLock.setOnClickListener { onPressOfCardLockUnLock() }
        binding.activateCard.setOnClickListener { onPressActivateCard() }
        binding.reportCardLostStolen.setOnClickListener { onPressOfReportCardLostStolen() }
        binding.changePin.setOnClickListener { onPressOfChangePin() }
        // A null card or a null card id returns from the listener without navigating. Otherwise
        // the id goes to the tracker as cardID.
        binding.cardviewCardTracker.setOnClickListener {
            val card = cardDetailViewModel.selectedCard.value
            card?.apply {
                val action =
                    ManageCardActionsFragmentDirections.actionCmCardDetailToCmCardTrackerFragment(id ?: return@setOnClickListener)
                findNavController().navigate(action)
            }
        }
    }

    /**
     * sets up observers to update view.
     */
    private fun setupObservers() {
        setupFlagObserver()
        // Null cards are skipped. Each non-null card first resets the status views, then fills in
        // art, caption and status.
        cardDetailViewModel.selectedCard.observe(viewLifecycleOwner) { card ->
            card?.apply {
                resetCardActiveStatusViews()
                setActiveAndLockStatus(card)
            }
        }
        // The restricted helper layout follows this LiveData directly.
        cardDetailViewModel.showRestrictedHelperText.observe(viewLifecycleOwner) { shouldShow ->
            binding.layoutRestrictedUser.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }

        cardDetailViewModel.resetCardActionVisibility.observe(viewLifecycleOwner) {
            // Reset requests arrive as events. resetAllCardActionVisibility runs only when the
            // event yields content.
            it.getContentIfNotHandled()?.apply {
                resetAllCardActionVisibility()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each CardActionVisibility emission sets the four boxes, or the restricted layout,
            // while the view is STARTED.
            cardDetailViewModel.cardActionVisibility
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    setCardActionVisibility(it)
                }
        }
    }

    /**
     * updates the specific views for card lock status and disables setting possible actions for lock.
     *
     * @param isLockedByUser [Boolean] value representing if the card is locked or not
     */
    private fun setupViewFromLockStatus(isLockedByUser: Boolean?) {
        // A known lock state re-enables both the lock and PIN boxes, then shows locked (red,
        // dimmed art) or active (green, opaque art). The elvis branch runs only for null: the
        // status is marked unavailable and both boxes are disabled.
        isLockedByUser?.apply {
            binding.cardLockUnLock.isEnabled = true
            binding.changePin.isEnabled = true
            if (this) {
                binding.cardstatusTV.text = getString(R.string.locked)
                binding.cardstatusTV.setTextColor(requireContext().getColor(R.color.act_crimsonred))
                // 0b111111 is below the fully opaque 0xff, so the card art appears faded while the
                // card is locked.
                binding.cardArtImage.imageAlpha = 0b111111
            } else {
                binding.cardstatusTV.text = getString(R.string.card_status_active)
                binding.cardstatusTV.setTextColor(requireContext().getColor(R.color.act_ant_green))
                binding.cardArtImage.imageAlpha = 0xff
            }
        } ?: apply {
            setCardStatusUnavailable()
            disableChangePin()
            disableLockUnlock()
        }
    }

    /**
     * show dialog to notify the user their card is locked and cant do action.
     */
    private fun showChangePinLockedCardDialog() {
        // Shown when a credit card is locked, because PIN change needs an unlocked card. It offers
        // a tappable phone number in place of navigation.
        showDialog(
            title = getString(R.string.feature_name_change_pin),
            message = getString(R.string.locked_card_change_pin_not_avi),
            buttonTextPositive = getString(R.string.got_it),
            hasSpannablePhoneNumber = true
        )
    }

    /**
     * refresh the feature flags when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refreshes the flags before the view exists. onResume applies them to the boxes.
        CardManagementFeatureFlagUtils.updateFeatureFlags()
    }

    /**
     * hide the menu items while the frag is active.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Empties whatever menu is passed in, so no options items show while this screen is on
        // top.
        menu.clear()
    }

    /**
     * determine the specific state and visibility anytime view gets into context.
     */
    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, so flags turned off while a sub-flow was open hide
        // their boxes on the way back.
        setCardActionVisibilityFromLaunchDarkly()
    }

    /**
     * entry point to setup views post view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding has to be assigned before setupObservers and setupLayout, since both write to
        // views through it.
        binding = FragmentManageCardActionsBinding.bind(view)
        setupObservers()
        setupLayout()
    }
}
