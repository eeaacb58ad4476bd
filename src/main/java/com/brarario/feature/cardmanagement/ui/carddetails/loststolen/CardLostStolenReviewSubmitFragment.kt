package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentCardLostStolenReviewSubmitBinding
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.LostStolenCardData
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModel
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import event.Event
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import java.util.Locale

// constants
private const val PRICE_ZERO = 0
/**
 * These are private to this file, so no other screen can compare against them.
 */
private const val OPTION_SELECTED_ONE = 1
private const val OPTION_SELECTED_TWO = 2
private const val OPTION_SELECTED_ZERO = 0

class CardLostStolenReviewSubmitFragment :
    CardDetailBaseFragment(R.layout.fragment_card_lost_stolen_review_submit),
    FTDSBottomSheetListener {

    private lateinit var binding: FragmentCardLostStolenReviewSubmitBinding
    /**
     * Scoped to the grandparent fragment so that this screen shares the landing view model. This
     * throws if the fragment is not nested two levels deep.
     */
    private val cmLandingViewModel: CMLandingViewModel by viewModels({ requireParentFragment().requireParentFragment() })
    /**
     * Scoped to the lost/stolen navigation graph, so values chosen on earlier screens of the graph
     * can be read here.
     */
    private val cardLostStolenViewModel: CardLostStolenViewModel by navGraphViewModels(R.id.cm_lost_stolen_navigation)
    /**
     * Kept in a field because the bottom sheet's content view is loaded later, in
     * onContentViewLoaded, which reads this value.
     */
    private var dialogMessage: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCardLostStolenReviewSubmitBinding.bind(view)
        setupLayout()
        setObserver()
    }


    /**
     * setupLayout method sets the click listeners of the cancel, edit delivery and submit buttons.
     * */

    private fun setupLayout() {
        binding.cancelBtn.setOnClickListener {
            onCloseClicked(it)
        }
        binding.editDeliveryMethod.setOnClickListener {
            onBackClicked(it)
        }
        binding.submitBtn.setOnClickListener {
            submitCard(it)
        }
    }


    /**
     * setObserver method observes the change from cardLostStolenViewModel and updates
     * the related views when the given data changes.
     * */

    private fun setObserver() {
        var selectedCardDetail: LostStolenCardData
        // Called before statusReview is observed below.
        cardLostStolenViewModel.setStatusTextForReview()
        val isLoading = cardLostStolenViewModel.loading

        isLoading.observe(viewLifecycleOwner) {
            onRefreshingChanged(it)
        }
        selectedCardDetail = cardLostStolenViewModel.selectedCardDetails
        // A null display name leaves the text empty. A null account number is rendered as the text
        // "null" by the string template.
        binding.cardType.text = selectedCardDetail.displayName?.let {
            "$it ${
                selectedCardDetail.displayAccountNumber?.lowercase(
                    Locale.getDefault()
                )
            }"
        }
        val mailingAddress = cardLostStolenViewModel.mailingAddress
        mailingAddress.observe(viewLifecycleOwner) {
            onMailingAddressChanged(it)
        }

        val deliveryStatus = cardLostStolenViewModel.selectedOptionQuestionThree
        deliveryStatus.observe(viewLifecycleOwner) {
            // The selected option must be non-null, because a null value throws here.
            onDeliveryOptionSelected(it!!)
        }


        val cardSubmitSuccessMessage =
            cardLostStolenViewModel.cardSubmitSuccessMessage
        cardSubmitSuccessMessage.observe(viewLifecycleOwner) {
            onSubmitStatusChanged(it)
        }
        val statusReviewStatus = cardLostStolenViewModel.statusReview
        statusReviewStatus.observe(viewLifecycleOwner) {
            onReviewStatusChanged(it)
        }
        val submitStatus = cardLostStolenViewModel.errorState
        submitStatus.observe(viewLifecycleOwner) {
            onSubmitResult(it)
        }
    }


    /**
     * onSubmitResult method observes the change from cardLostStolenViewModel for submit error events
     * and displays an error dialog in case the error occurs.
     * */

    private fun onSubmitResult(event: Event<Int>?) {
        // The spinner stops on every emission, even when there is no content to act on.
        binding.swipeRefresh.isRefreshing = false
        when (event?.getContentIfNotHandled()) {
            // A null event or empty content shows no dialog.
            null -> { }
            else -> {
                // Re-enabled so the user can retry after a failed submission.
                binding.submitBtn.isEnabled = true
                val errorHeader = getString(R.string.submission_error)
                val errorMessage = getString(R.string.error_message)
                val okButtonText = getString(R.string.ok)
                showDialog(
                    title = errorHeader,
                    message = errorMessage,
                    buttonTextPositive = okButtonText,
                    isDismissible = false,
                    onClickListenerPositive = { },
                )
            }
        }
    }


    /**
     * submitCard method submits the lost stolen card request and disables the submit button.
     * */

    private fun submitCard(view: View) {
        cardLostStolenViewModel.submitCardLostData()
        // The button stays disabled until a result arrives. An error re-enables it in
        // onSubmitResult and success re-enables it in onSubmitStatusChanged, so taps in between
        // cannot submit twice.
        view.isEnabled = false
    }


    /**
     * onRefreshingChanged method shows the loading state in the swipe refresh layout.
     * */

    private fun onRefreshingChanged(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }


    /**
     * onBackClicked method navigates back.
     * */

    private fun onBackClicked(view: View?) {
        back()
    }


    /**
     * onReviewStatusChanged method updates the status Textview with the
     * account number of the selected card.
     * */


    private fun onReviewStatusChanged(statusStringResId: Int?) {
        statusStringResId?.let {
            val cardMetaDetails = cardLostStolenViewModel.selectedCardDetails
            // Lowercased with the root locale so the result does not depend on the device
            // language.
            val headerDisplayName = cardMetaDetails.displayAccountNumber?.lowercase(Locale.ROOT)
            binding.reviewStatusTv.text = getString(it, headerDisplayName)
        }
    }


    /**
     * onSubmitStatusChanged method displays the confirmation bottom sheet
     * for the selected delivery option.
     * */


    private fun onSubmitStatusChanged(messageEvent: Event<Int>) {
        messageEvent.getContentIfNotHandled()?.let {
            val accountNumber =
                cardLostStolenViewModel.selectedCardDetails.displayAccountNumber
            // The codes match the delivery options in setDeliveryDetails: 0 is regular, 1 is
            // express and 2 is no replacement. Any other code still shows the sheet, with an empty
            // message.
            dialogMessage = when (it) {
                0 -> {
                    getString(R.string.card_lost_stolen_new_card_regular_delivery_confirmation, accountNumber)
                }
                1 -> {
                    // "1-2" is passed as a literal format argument.
                    getString(R.string.card_lost_stolen_new_card_delivery_confirmation, accountNumber, "1-2")
                }
                2 -> {
                    getString(R.string.card_lost_stolen_card_deactivated_confirmation, accountNumber)
                }
                else -> ""
            }
            showBottomSheet(dialogMessage)
            binding.submitBtn.isEnabled = true
        }
    }


    /**
     * onDeliveryOptionSelected method updates the delivery views for the selected option.
     * */


    private fun onDeliveryOptionSelected(optionSelected: Int) {
        setDeliveryViewInfo(optionSelected)
    }


    private fun setDeliveryViewInfo(optionSelected: Int) {
        binding.mailingaddressViewholder.visibility = View.VISIBLE
        binding.editDeliveryMethod.visibility = View.VISIBLE
        // An empty list means there are no delivery details, so the screen is shown as if no
        // replacement card was chosen.
        if (cardLostStolenViewModel.deliveryDetails.replayCache.isNotEmpty()) {
            setDeliveryDetails(optionSelected)
        } else {
            hideAddressView()
        }
    }


    /**
     * onMailingAddressChanged method shows the mailing address in the respective view.
     * */


    private fun onMailingAddressChanged(address: String?) {
        binding.mailingAddressTv.text = address
    }


    /**
     * onCloseClicked method closes the manage cards flow when opened from a feature link,
     * otherwise it pops the lost stolen navigation graph.
     * */


    private fun onCloseClicked(view: View) {
        // When entered from a feature link, cancel closes the whole manage cards flow instead of
        // returning to earlier screens.
        if (cmLandingViewModel.isFromFeatureLinkLostStolen) {
            closeManageCards()
        } else {
            // The inclusive pop removes the lost/stolen graph itself as well.
            findNavController().popBackStack(R.id.cm_lost_stolen_navigation, true)
        }
    }

    // Navigates the grandparent fragment's controller out of the manage cards flow.
    private fun closeManageCards() {
        // The fragment two levels up owns the controller. If either parent is missing, nothing
        // happens.
        parentFragment?.parentFragment?.findNavController()?.let { it.navigate(R.id.cm_close_cm_flow) }
    }


    /**
     * hideAddressView method hides the address view and shows the no replacement card text.
     * */


    private fun hideAddressView() {
        binding.mailingaddressViewholder.visibility = View.GONE
        // Resets the button label for the no-replacement case.
        binding.submitBtn.text = getString(R.string.submit)
        val addressUpdate: Event<Boolean>? =
            cardLostStolenViewModel.addressUpdatedRecently.value

        // A recent address update shows the no-replacement text and hides the edit action. A false
        // or absent event falls back to the default text.
        if (addressUpdate != null) {
            if (addressUpdate.peekContent()) {
                binding.deliveryOptionTv.text =
                    getString(R.string.card_lost_stolen_card_no_replacement_card)
                binding.editDeliveryMethod.visibility = View.GONE
            } else {
                binding.deliveryOptionTv.text =
                    getString(R.string.i_do_not_want_replacement_card)
            }
        }
        else{
            binding.deliveryOptionTv.text = getString(R.string.i_do_not_want_replacement_card)
        }
    }


    /**
     * setDeliveryDetails method shows the shipping address and the delivery details
     * of the selected option.
     * */


    private fun setDeliveryDetails(optionSelected: Int) {
        // Only the first entry is used. The caller checks that the list is not empty.
        val deliveryDetails = cardLostStolenViewModel.deliveryDetails.replayCache[0]
        deliveryDetails.shippingToAddress?.let { address ->
            binding.mailingAddressTv.text = address
        }
        when (optionSelected) {
            0 -> {
                // A null fee leaves the previous delivery text unchanged.
                deliveryDetails.regularDeliveryFee?.let { amount ->
                    setRegularDeliveryDetails(amount.toInt())
                }
            }
            1 -> {
                deliveryDetails.expressDeliveryFee?.let { amount ->
                    setExpressDeliveryDetails(amount.toInt())
                }
            }
            2 -> {
                hideAddressView()
            }
            else -> {
                // An unknown option disables submission.
                binding.submitBtn.isEnabled = false
            }
        }
    }


    /**
     * setRegularDeliveryDetails method displays the regular delivery time and price.
     * */


    private fun setRegularDeliveryDetails(amountRegular: Int) {
        binding.estimatedDeliveryTv.text =
            getString(R.string.card_lost_stolen_delivery_regular_days)
        // A zero fee shows the free text instead of a price.
        if (amountRegular != 0) {
            binding.deliveryOptionTv.text = getString(
                R.string.card_lost_stolen_delivery_regular_price,
                amountRegular.toString()
            )
        } else {
            binding.deliveryOptionTv.text =
                getString(R.string.card_lost_stolen_delivery_regular_free)
        }
    }


    /**
     * setExpressDeliveryDetails method displays the express delivery time
     * and price in the respective view.
     * */


    private fun setExpressDeliveryDetails(amountExpress: Int) {
        binding.estimatedDeliveryTv.text =
            getString(R.string.card_lost_stolen_delivery_express_days)
        if (amountExpress != 0) {
            binding.deliveryOptionTv.text = getString(
                R.string.card_lost_stolen_delivery_express_price,
                amountExpress.toString()
            )
        } else {
            binding.deliveryOptionTv.text =
                getString(R.string.card_lost_stolen_delivery_express_free)
        }
    }


    /**
     * showBottomSheet method displays the confirmation bottom sheet with the given message.
     */


    private fun showBottomSheet(message: String) {
        dialogMessage = message
        val bottomSheetOptions = FTDSBottomSheetOptions.Builder(
            requireContext(),
            headerLeftIconDrawable = R.drawable.icon_green_check,
            titleText = resources.getString(R.string.success),
            contentViewResId = R.layout.layout_card_last_stolen_submit_confirmation
        ).build()
        val bottomSheet = FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions)
        bottomSheet.show(childFragmentManager, "BOTTOM_SHEET")
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val actionClose = menu.findItem(R.id.action_close)
        // The close action is hidden on this screen, and the cancel button is used instead.
        actionClose?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        // The explicit interface qualifier picks the listener's default implementation.
        super<FTDSBottomSheetListener>.onContentViewLoaded(view, dialog)
        val text = view.findViewById<TextView>(R.id.confirmationText)
        text?.text = dialogMessage
        if (cmLandingViewModel.isFromFeatureLinkLostStolen) {
            // When the flow was entered from a feature link, the same dismiss button reads "got
            // it".
            view.findViewById<Button>(R.id.backToManageBtn)?.text = getString(R.string.got_it)
        }
        view.findViewById<Button>(R.id.backToManageBtn)
            ?.setOnClickListener { dialog.dismiss() }
    }


    /**
     * Any dismissal of the success sheet leaves the manage cards flow, including the button's
     * dismiss and the icon dismisses.
     */
    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        closeManageCards()
    }

    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
        super<FTDSBottomSheetListener>.onCanceled(dialog)
    }

    override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }


}
