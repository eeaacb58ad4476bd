/*
 * Shows the two ways a check deposit's funds can become available, using the funds DTO passed in
 * as a navigation argument, and forwards the card the user taps to the review screen.
 * onViewCreated calls initView, which fills both cards' text and wires the click listeners. A card
 * tap builds an RCDReviewDTO from the same arguments and navigates with it. The tooltip icon opens
 * a bottom sheet tagged FORM_TAG and stays unclickable until onDismissed sees that tag come back.
 */
package com.brarario.feature.checkdeposit.presentation.fundsAvailability.view

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.common.formatHoldExpirationDate
import com.brarario.feature.checkdeposit.common.getStandardDateString
import com.brarario.feature.checkdeposit.databinding.FragmentRcdFundsAvailabilityBinding
import com.brarario.feature.checkdeposit.domain.model.RCDReviewDTO
import com.brarario.feature.checkdeposit.presentation.base.view.CheckDepositBaseFragment
import sheet.FTDSBottomSheetDialogFragment

class RCDFundsAvailabilityFragment :
    CheckDepositBaseFragment(R.layout.fragment_rcd_funds_availability) {

    override val hasBackButton: Boolean = false
    override val hasProfileButton: Boolean = false

    override val showBottomNavigation: Boolean = false
    override val screenTitleResource: Int? = R.string.rcd_landing_title
    override val hasExitButton: Boolean = true
    private val args: RCDFundsAvailabilityFragmentArgs by navArgs()

    private val binding: FragmentRcdFundsAvailabilityBinding by viewBinding(
        FragmentRcdFundsAvailabilityBinding::bind
    )
    /**
     * Computed once, on first use, and null when standardDate is null. Both initView and
     * buildReviewDTO read it, so the date shown on the card and the one sent to review are the
     * same string.
     */
    private val standardAvailabilityDate by lazy {
        args.rcdFundsDTO.standardDate?.let { getStandardDateString(it, "MMM d, yyyy") }
    }

    private fun handleCardClicked(isStandard: Boolean) {
        val action =
            RCDFundsAvailabilityFragmentDirections.actionFundsAvailabilityToReviewFragment(
                buildReviewDTO(isStandard)
            )
        findNavController().navigate(action)
    }

    /**
     * isStandard is true for the free card and false for the fee card. standardDate is formatted
     * twice: once for display and once as a timestamp with milliseconds and zone offset.
     * realTimeHold is passed only on the standard path. For example, a hold of true on the fee
     * path becomes false.
     */
    private fun buildReviewDTO(isStandard: Boolean): RCDReviewDTO {
        return RCDReviewDTO(
            isStandard,
            args.rcdFundsDTO.fee,
            standardAvailabilityDate,
            args.rcdFundsDTO.sendFiservConfirmCall,
            args.rcdFundsDTO.standardDate?.let { getStandardDateString(it, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX") },
            args.rcdFundsDTO.toAccount,
            args.rcdFundsDTO.amount,
            args.rcdFundsDTO.realTimeHold.takeIf { isStandard } ?: false,
            args.rcdFundsDTO.holdExpiration,
            args.rcdFundsDTO.holdReason,
            args.rcdFundsDTO.holdType
        )
    }

    private fun handleToolTipClicked() {
        // Looking the tag up first means this manager never gets a second sheet with this tag
        // while one is already attached.
        if (childFragmentManager.findFragmentByTag(FORM_TAG) == null) {
            FTDSBottomSheetDialogFragment.newInstance(
                buildBottomSheet(
                    getString(R.string.rcd_deposit_immediate_funds),
                    R.layout.fund_availability_tooltip_layout,
                    true
                )
            ).show(childFragmentManager, FORM_TAG)
        }
    }

    private fun initView() = with(binding) {
        // Without a real-time hold the free card shows the standard date. With one, it shows the
        // hold message built from the formatted hold expiration.
        if (!args.rcdFundsDTO.realTimeHold) {
            rcdFundsAvailabilityCards.rcdFundsAvailabilityFreeCardDateText.text =
                standardAvailabilityDate
        } else {
            rcdFundsAvailabilityCards.rcdFundsAvailabilityFreeCardDateText.text =
                requireContext().getString(
                    R.string.rcd_deposit_hold_fund_availability_message,
                    args.rcdFundsDTO.holdExpiration.formatHoldExpirationDate()
                )
        }
        rcdFundsAvailabilityCards.rcdFundsAvailabilityFreeCardFeeText.text =
            requireContext().getString(R.string.rcd_free)
        rcdFundsAvailabilityCards.rcdFundsAvailabilityFeeCardDateText.text =
            requireContext().getString(R.string.rcd_available_immediately)
        // A null fee makes the whole expression null, so the fee text is left empty.
        rcdFundsAvailabilityCards.rcdFundsAvailabilityFeeCardFeeText.text =
            args.rcdFundsDTO.fee?.let {
                getString(
                    R.string.rcd_fee,
                    it
                )
            }
        // Disabled until the tooltip sheet is dismissed, see onDismissed
        rcdFundsAvailabilityToolTipImageView.setOnClickListener {
            it.isClickable = false
            handleToolTipClicked()
        }
        rcdFundsAvailabilityCards.rcdEligibleAccountFeeCard.setOnClickListener {
            // The fee card is the non-standard, immediately available option.
            handleCardClicked(false)
        }
        rcdFundsAvailabilityCards.rcdEligibleAccountFreeCard.setOnClickListener {
            // The free card is the standard option.
            handleCardClicked(true)
        }
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        // Other dialogs skip the re-enable step, but every dialog still reaches super.onDismissed.
        dialog.tag?.let {
            if (it == FORM_TAG) {
                binding.rcdFundsAvailabilityToolTipImageView.isClickable = true
            }
        }
        super.onDismissed(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView uses the view binding, so it can only run after the view exists.
        initView()
    }

    companion object {
        /**
         * The same tag is used to look up, show and recognise the tooltip sheet on dismissal.
         */
        const val FORM_TAG = "FundsAvailability"
    }

}

private const val FUNDS_AVAILABILITY_TOOLTIP_BOTTOM_SHEET_TAG = "FundsAvailability"
