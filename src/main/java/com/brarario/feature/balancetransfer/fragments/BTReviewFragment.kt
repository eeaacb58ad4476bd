/*
 * Shows the review step of a balance transfer. It reads the details already collected from a view
 * model shared through the grandparent host fragment, and renders them as list items, a fee label
 * and a tooltip. It also offers a bottom drawer to go back or to submit. Submission goes to a
 * review view model scoped to this fragment, which is given the shared data. The fragment collects
 * that model's loading, success and error flows while its view is at least STARTED. A success
 * value is stored in a field, then a bottom sheet is shown whose content listener reads that field
 * and wires its navigation buttons.
 */
package com.brarario.feature.balancetransfer.fragments

import com.brarario.core.formatting.AmountFormat
import viewbinding.viewBinding
import ui.binding.ExpandedItemBinding
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.databinding.FragmentBtReviewBinding
import com.brarario.feature.balancetransfer.fragments.views.itemviews.LowerDrawerTwoButtonsItemView
import com.brarario.feature.balancetransfer.model.BTCCDetails
import com.brarario.feature.balancetransfer.model.displayString
import com.brarario.feature.balancetransfer.model.BTTransferSuccessViewData
import com.brarario.feature.balancetransfer.model.FTDSListItemDetails
import com.brarario.feature.balancetransfer.model.network.BTAddress
import com.brarario.feature.balancetransfer.utils.getErrorData
import com.brarario.feature.balancetransfer.viewmodels.BTReviewFragmentDataInterface
import com.brarario.feature.balancetransfer.viewmodels.BTReviewViewModel
import com.brarario.feature.balancetransfer.viewmodels.BTSharedViewModel
import com.brarario.feature.balancetransfer.network.BalanceTransferRepository
import extensions.toVisibility
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listitem.FTDSListItemViewHolder
import models.listitem.FTDSListItem
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import tooltip.TooltipHost
import app.torrevio.TorreVio
import java.math.BigDecimal

/**
 * Review screen that also acts as a tooltip host and a bottom sheet listener; all setup happens in
 * onViewCreated.
 */
class BTReviewFragment :
    Fragment(R.layout.fragment_bt_review),
    TooltipHost,
    FTDSBottomSheetListener {

    /**
     * Set by the success collector before the sheet is shown and read later by the sheet's content
     * listener, so it must be assigned first or the sheet content stays unfilled.
     */
    private var successDrawerViewData: BTTransferSuccessViewData? = null
    private val binding by viewBinding(FragmentBtReviewBinding::bind)

    /**
     * Scoped to the grandparent's ViewModelStore, so every fragment asking that store for
     * BTSharedViewModel gets the same instance; the factory runs only when none exists yet. The
     * cast throws if the grandparent is missing or is not a BTHostFragment.
     */
    private val reviewFragmentDataInterface: BTReviewFragmentDataInterface by lazy {
        val parentFragment = parentFragment?.parentFragment as BTHostFragment
        ViewModelProvider(
            parentFragment,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return BTSharedViewModel() as T
                }
            },
        ).get(
            BTSharedViewModel::class.java,
        )
    }

    /**
     * Scoped to this fragment, so it lives across configuration changes but not beyond this
     * screen; first access also initializes reviewFragmentDataInterface, which the factory passes
     * in.
     */
    private val btReviewViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return BTReviewViewModel(
                        repo = BalanceTransferRepository(),
                        reviewFragmentDataInterface = reviewFragmentDataInterface,
                    ) as T
                }
            },
        ).get(BTReviewViewModel::class.java)
    }

    /**
     * A null item hides the row and returns null; otherwise it binds the row as a navigation or
     * default list item. Callers here ignore the returned holder.
     */
    private fun buildListItem(
        view: View,
        item: FTDSListItemDetails?,
    ): FTDSListItemViewHolder? {
        if (item == null) {
            view.visibility = View.GONE
            return null
        }
        val itemBinding = ExpandedItemBinding.bind(view)
        return FTDSListItemViewHolder(view, null).apply {
            if (item.navigational) {
                applyType(FTDSListItemViewHolder.Type.NAVIGATION)
                view.isClickable = true
                // A navigational item without a navigationID still gets navigation styling and is
                // clickable, but has no click listener.
                item.navigationID?.let { id ->
                    itemBinding.root.setOnClickListener {
                        findNavController().navigate(id)
                    }
                }
            } else {
                applyType(FTDSListItemViewHolder.Type.DEFAULT)
                view.isClickable = false
            }

            bindItem(
                FTDSListItem(
                    null,
                    // color resource
                    2131101468,
                    item.title,
                    null,
                    item.message,
                    null,
                    null,
                    null,
                    // drawable shown only on navigational items
                    if (item.navigational) 2131231011 else null,
                ),
                true,
            )

            // Runs after bindItem, so this title styling replaces whatever bindItem applied to the
            // title text.
            if (item.navigational) {
                // style and color resources for navigational titles
                itemBinding.titleText.setTextAppearance(2132017513)
                val color = resources.getColor(2131101471)
                itemBinding.titleText.setTextColor(color)
            }
        }
    }

    /**
     * flowWithLifecycle stops collecting when the view drops below STARTED and restarts it on
     * return. collectLatest cancels handling of an older error when a newer one arrives.
     */
    private fun collectErrorState() {
        viewLifecycleOwner.lifecycleScope.launch {
            btReviewViewModel.errorDialogViewData
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { errorType ->
                    val errorData = context?.let { errorType.getErrorData(it) }
                    errorData?.let {
                        // The dialog goes to the parent fragment manager under a fixed tag, and
                        // its single button only dismisses it.
                        TorreVio.Builder(requireContext()).apply {
                            setTitle(it.title)
                            setMessage(it.message)
                            setMessageContentDescription(it.message)
                            addButtonText(it.closeButtonTitle) { _, dialog -> dialog.dismiss() }
                        }.build().show(parentFragmentManager, "exit_confirmation")
                    }
                }
        }
    }

    /**
     * Keeps the loading overlay in step with the view model's flag while the view is at least
     * STARTED; the Boolean is turned into a visibility value by toVisibility.
     */
    private fun collectLoadingIndicator() {
        viewLifecycleOwner.lifecycleScope.launch {
            btReviewViewModel
                .loadingIndicatorActive
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isStarted ->
                    binding.layoutLoadingIndicator.visibility = isStarted.toVisibility()
                }
        }
    }

    /**
     * Each emitted success value replaces the stored one and, when attached, shows a new sheet;
     * when detached, the value is still stored but no sheet appears.
     */
    private fun collectSuccessViewData() {
        viewLifecycleOwner.lifecycleScope.launch {
            btReviewViewModel
                .submissionSuccessViewData
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    successDrawerViewData = it
                    if (context != null) {
                        val title = getString(R.string.balance_transfer_review_success_drawer_title)
                        val options = FTDSBottomSheetOptions.Builder(
                            requireContext(),
                            titleText = title,
                            contentViewResId = R.layout.item_view_transfer_success_content_view,
                        ).build()

                        val bottomSheetDialogFragment = FTDSBottomSheetDialogFragment.newInstance(options = options)
                        // Not cancelable, so the user can only leave the sheet through its two
                        // buttons, each of which navigates and then dismisses it.
                        bottomSheetDialogFragment.isCancelable = false
                        setBottomSheetOnClickListeners(bottomSheetDialogFragment)
                        bottomSheetDialogFragment.show(parentFragmentManager, getString(R.string.balance_transfer_review_success_drawer_dialogTag))
                    }
                }
        }
    }

    /**
     * Sets the listener that fills the success drawer and wires up its buttons
     */
    private fun setBottomSheetOnClickListeners(dialog: FTDSBottomSheetDialogFragment) {
        // Replaces any previous listener; content is filled only once the sheet reports that its
        // content view has loaded.
        dialog.listener =
            object : FTDSBottomSheetListener {
                override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
                    // If no success data has been stored, the sheet shows its layout unfilled and
                    // no button listeners are set.
                    successDrawerViewData?.let {
                        val transferAmount = view.findViewById<TextView>(R.id.textViewTransferAmount)
                        transferAmount.text = AmountFormat.formatAmountOrEmpty(2, it.transferAmount)

                        view.findViewById<TextView>(R.id.textViewTransferFee).text =
                            it.transferFee?.let { fee -> AmountFormat.formatAmountOrEmpty(2, fee) }

                        view.findViewById<TextView>(R.id.textViewConfirmationNumber).text =
                            it.confirmationCode.toString()

                        val checkTransferStatus = view.findViewById<TextView>(R.id.checkTransferStatusButton)
                        checkTransferStatus?.setOnClickListener {
                            // Uses the parent fragment's NavController, and does nothing if there
                            // is no parent.
                            parentFragment?.findNavController()
                                ?.navigate(R.id.action_pop_to_view_activity)
                            dialog.dismiss()
                        }

                        val buttonSuccessDrawerBackToAccount = view.findViewById<Button>(R.id.buttonSuccessDrawerBackToAccount)
                        buttonSuccessDrawerBackToAccount?.setOnClickListener {
                            // Goes two levels up so the close action runs on the grandparent's
                            // NavController and leaves the whole flow.
                            parentFragment?.parentFragment?.findNavController()
                                ?.navigate(R.id.close_balance_transfer)
                            dialog.dismiss()
                        }
                    }
                }
            }
    }

    private fun setOnClickForBottomButtons() {
        // The drawer is built only while the fragment has a context; otherwise no bottom buttons
        // are added.
        val drawer: LowerDrawerTwoButtonsItemView? = context?.let { LowerDrawerTwoButtonsItemView(it) }
        drawer?.also { lowerDrawerTwoButtonsItemView ->
            val title = getString(R.string.balance_transfer_review_submission_button)
            lowerDrawerTwoButtonsItemView.setRightButtonText(title)
            lowerDrawerTwoButtonsItemView.setLeftButtonOnClick {
                findNavController().navigate(R.id.action_pop_to_landing)
            }
            lowerDrawerTwoButtonsItemView.setRightButtonOnClick {
                // Nothing is returned here; the fragment learns the outcome through the loading,
                // success and error flows it collects.
                btReviewViewModel.submitRequest()
            }
            binding.reviewBottomDrawer.setContent(lowerDrawerTwoButtonsItemView)
        }
    }

    private fun setupExternalCard(ccDetails: BTCCDetails) {
        val item = FTDSListItemDetails(
            title = getString(R.string.balance_transfer_review_transfer_from),
            message = ccDetails.displayString,
        )
        buildListItem(binding.listItemTransferFrom, item)
    }

    private fun setupDalveNiaCard(ccDetails: BTCCDetails) {
        val item = FTDSListItemDetails(
            title = getString(R.string.balance_transfer_review_transfer_to),
            message = ccDetails.displayString,
        )
        buildListItem(binding.listItemTransferTo, item)
    }

    /**
     * A missing second address line becomes an empty string, so the formatter still gets a value
     * for each of its five arguments.
     */
    private fun setupIssuerAddress(address: BTAddress) {
        val item = FTDSListItemDetails(
            title = getString(R.string.balance_transfer_review_issuer_address),
            message = getString(
                R.string.balance_transfer_review_issuer_address_arg_formatter,
                address.addressLine1,
                address.addressLine2 ?: "",
                address.city,
                address.stateOrProvince,
                address.postalCode,
            ),
        )
        buildListItem(binding.listItemIssuerAddress, item)
    }

    /**
     * Marked navigational, so buildListItem makes the row clickable and navigates to the terms
     * fragment.
     */
    private fun setupTermsAndCondListItem() {
        val detail = FTDSListItemDetails(
            title = getString(R.string.balance_transfer_review_terms_and_conditions),
            navigational = true,
            navigationID = R.id.BTTermsAndConditionsFragment,
        )

        buildListItem(binding.listItemTermsAndCond, detail)
    }

    private fun setupTooltip(minimumFeeAmount: BigDecimal, feePercentage: BigDecimal) {
        // The minimum fee is formatted with 0 as the first formatter argument, unlike the other
        // amounts, while the percentage BigDecimal is passed unformatted to the string resource.
        val tooltipMessage = getString(
            R.string.balance_transfer_amount_transfer_fee_tooltip_message,
            AmountFormat.formatAmountOrEmpty(0, minimumFeeAmount),
            feePercentage,
        )
        binding.transferFeeTooltip.tooltipMessage = tooltipMessage
    }

    private fun setupTotalAmount(amount: BigDecimal) {
        val detail = FTDSListItemDetails(
            title = getString(R.string.balance_transfer_review_total_amount),
            message = AmountFormat.formatAmountOrEmpty(2, amount),
        )

        buildListItem(binding.listItemTotal, detail)
    }

    /**
     * The formatted amount is wrapped in the generic any_string resource before it becomes the row
     * message.
     */
    private fun setupTransferAmount(amount: BigDecimal) {
        val detail = FTDSListItemDetails(
            title = getString(R.string.balance_transfer_review_transfer_amount),
            message = getString(
                R.string.any_string,
                AmountFormat.formatAmountOrEmpty(2, amount),
            ),
        )
        buildListItem(binding.listItemTransferAmount, detail)
    }

    private fun setupTransferFee(transferFee: BigDecimal) {
        // Written straight to a label next to the tooltip rather than built as a list item.
        binding.transferFeeLabel.text = AmountFormat.formatAmountOrEmpty(2, transferFee)
    }

    /**
     * Tooltips shown through this host go into this fragment's child fragment manager.
     */
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * The review data is read once, synchronously, from the shared model, so it must be filled
     * before this view is created; later changes to it are not shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.transferFeeTooltip.setTooltipHost(this)
        // Inside apply, the unqualified names are properties of reviewFragmentData.
        reviewFragmentDataInterface.reviewFragmentData.apply {
            setupDalveNiaCard(dalveNiaCCDetails)
            setupExternalCard(externalCCDetails)
            setupIssuerAddress(address)
            setupTransferAmount(amount)
            setupTransferFee(transferFee)
            setupTotalAmount(transferTotal)
            setupTooltip(minimumFeeAmount, feePercentage)
        }
        // Collectors run on viewLifecycleOwner's scope, so they are cancelled with the view and
        // started again each time the view is recreated.
        collectLoadingIndicator()
        collectSuccessViewData()
        setupTermsAndCondListItem()
        setOnClickForBottomButtons()
        collectErrorState()
    }
}
