/*
 * Shows a payee's details screen, driven by a view model shared across the payee-details
 * navigation graph. onViewCreated asks the view model to prepare, registers LiveData observers
 * that fill the list items, payments list, dialogs and navigation, and wires buttons that only
 * forward presses to the view model. Deletion runs as: remove button, confirmation data,
 * confirmation dialog, deletePayee, loading spinner, then an error dialog or a completion sheet
 * shown after popping back to the manage screen. The nickname tooltip and deletion result sheets
 * are filled in onContentViewLoaded, told apart by tag, with the deletion message kept in a field
 * between those steps.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.SupervisorJob
import viewbinding.viewBinding

import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.dto.CuratedActivityListDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.adapters.ActivitiesRecyclerViewAdapter
import com.brarario.feature.movemoney.contentDescriptionForAddress
import com.brarario.feature.movemoney.databinding.FragmentMmPayeeDetailsBinding
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.network.PayeeRepository
import com.brarario.feature.movemoney.repository.DeletePayeeInteractor
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeDetailsViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import extensions.toVisibility
import app.torrevio.TorreVio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

class PayeeDetailsFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_payee_details), FTDSBottomSheetListener {

    private val binding by viewBinding(FragmentMmPayeeDetailsBinding::bind)

    // the view model is built with its delete-payee dependencies
    private val payeeDetailsViewModel: PayeeDetailsViewModel by navGraphViewModels(R.id.mm_payee_details_navigation) {
        // create ignores modelClass and casts a new PayeeDetailsViewModel to T, hence the
        // suppression; each call builds its own repository, IO scope and error reader, and
        // SupervisorJob keeps one failed child coroutine from cancelling the rest of that scope.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast throws ClassCastException if the application object is not an
                // AuthApplication.
                val context: Context = requireActivity().application as AuthApplication
                val repository = PayeeRepository()
                val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                val errorReader = NetworkErrorReader(context.applicationContext)
                val interactor = DeletePayeeInteractor(ErrorMessageResolver(scope, errorReader), repository)
                return PayeeDetailsViewModel(interactor) as T
            }
        }
    }

    /**
     * Assigned in setupPaymentsRecyclerView, which onViewCreated runs before
     * setObserveForPaymentDataHolders, so the payments observer never reads it uninitialised.
     */
    private lateinit var paymentsAdapter: ActivitiesRecyclerViewAdapter

    /**
     * Holds the completion body between payeeRemovalCompletionObserver and onContentViewLoaded,
     * which runs later once the sheet's layout is inflated; null leaves the layout's own text in
     * place.
     */
    private var deletePayeeBottomSheetMessage: StringResource? = null

    // opens the transfer flow preset as a payment to this payee
    fun makePaymentObserver(accountId: String?) {
        // A null account id produces no navigation; otherwise the id and the PAYMENT type go into
        // the bundle under fixed keys.
        accountId?.let {
            navigateToDestination(
                NavigationDestination(
                    id = R.id.mm_transfer_navigation,
                    newFlow = true,
                    bundleOptions = listOf(
                        "destinationAccountId" to accountId,
                        "transactionType" to QuickActionTransactionType.PAYMENT.toString()
                    )
                )
            )
        }
    }

    /**
     * Only id and displayName are copied into the new DTO passed under "curated_activity"; a null
     * value does nothing.
     */
    fun curatedActivityObserver(viewData: CuratedActivityListDTO?) {
        viewData?.let {
            navigateToDestination(
                NavigationDestination(
                    id = R.id.mm_view_activity_navigation,
                    newFlow = true,
                    bundleOptions = listOf("curated_activity" to (
                        CuratedActivityListDTO(
                            id = it.id,
                            displayName = it.displayName
                        )
                        )
                    )
                )
            )
        }
    }

    /**
     * Pops the back stack to the manage selection screen instead of pushing a new destination.
     */
    private fun navigateToManageFragment() {
        popToDestination(R.id.mmManageSelectItemFragment)
    }

    /**
     * we will send an event to VM to initiate the deletion
     */
    private fun confirmDeletePayeeClickHandler(button: Button, dialog: TorreVio) {
        // The view model is told to delete before the dialog closes; the button argument is
        // unused.
        payeeDetailsViewModel.deletePayee()
        dialog.dismiss()
    }

    fun navigationDestinationObserver(navigationDestination: NavigationDestination?) {
        navigationDestination?.let {
            navigateToDestination(it)
        }
    }

    fun appBarInfoObserver(appBarInfo: MMAppBarInfo?) {
        appBarInfo?.let {
            setupAppBar(it)
        }
    }

    private fun accountNameObserver(accountName: FTDSListItemDetails?) {
        accountName?.let {
            buildListItem(binding.accountName, it)
        }
    }

    private fun accountNumberObserver(accountNumber: FTDSListItemDetails?) {
        accountNumber?.let {
            buildListItem(binding.accountNumber, it)
        }
    }

    private fun accountNicknameObserver(accountNickname: FTDSListItemDetails?) {
        accountNickname?.let {
            // The nickname row also gets a learn-more content description and an action that opens
            // the nickname tooltip sheet.
            buildListItem(binding.accountNickname, it, StringResource(R.string.cd_learn_more)) { _ ->
                showTooltipForNickname()
            }
        }
    }

    private fun accountAddressObserver(accountAddress: FTDSListItemDetails?) {
        accountAddress?.let {
            // buildListItem can yield null, in which case the address row keeps its default
            // accessibility text; otherwise the subtitle's description is derived from its own
            // text for screen readers.
            buildListItem(binding.accountAddress, it)?.let { holder ->
                val body = holder.binding.subtitleText
                body.contentDescription = body.text
                    .contentDescriptionForAddress(context = body.context)
            }
        }
    }

    private fun deletePayeeDialogObserver(data: DialogViewData?) {
        data?.let {
            TorreVio.Builder(requireContext()).apply {
                setTitle(it.title.toString(context))
                setMessage(it.message.toString(context))
                // Not cancelable, so the dialog closes only through one of its two buttons; the
                // close button's handler is empty.
                cancelable = false
                addDestructiveButtonText(it.destructiveButtonTitle.toString(context)) { button, dialog ->
                    confirmDeletePayeeClickHandler(button, dialog)
                }
                addButtonText(it.closeButtonTitle.toString(context)) { _, _ -> }
            }.build().show(childFragmentManager, "CONFIRM_DELETE_PAYEE")
        }
    }

    private fun deletePayeeProcessingObserver(loading: Boolean?) {
        // Both null and false hide the spinner layout; the accessibility announcement is made only
        // when loading is exactly true.
        binding.layoutDeletePayeeSpinner.visibility = (loading == true).toVisibility()
        if (loading == true) {
            binding.deletePayeeSpinner.announceForAccessibility(
                binding.deletePayeeSpinner.spinnerContentDescription
            )
        }
    }

    private fun deletePayeeErrorObserver(bottomDrawerViewData: BottomDrawerViewData?) {
        bottomDrawerViewData?.let {
            // Same builder pattern as the confirmation dialog, but cancelable is left at its
            // default and only an OK button with an empty handler is added.
            TorreVio.Builder(requireContext()).apply {
                setTitle(it.titleText.toString(context))
                setMessage(it.bodyText.toString(context))
                addButtonText(StringResource(R.string.error_generic_ok).toString(context)) { _, _ -> }
            }.build().show(childFragmentManager, "CONFIRM_DELETE_PAYEE")
        }
    }

    private fun payeeRemovalCompletionObserver(bottomDrawerViewData: BottomDrawerViewData?) {
        // Assigned before the null check, so a null update also clears any earlier message.
        deletePayeeBottomSheetMessage = bottomDrawerViewData?.body
        bottomDrawerViewData?.let {
            val options = FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = it.titleText.toString(requireContext()),
                contentViewResId = R.layout.item_view_mm_transfer_complete
            ).build()
            // The pop happens first, then the sheet is requested with this fragment as listener,
            // so its content callback returns to onContentViewLoaded under DELETE_PAYEE_SHEET.
            navigateToManageFragment()
            showBottomSheetOnParentView(options, this, DELETE_PAYEE_SHEET)
        }
    }

    /**
     * The view argument is unused; only the given sheet is dismissed.
     */
    private fun dismissBottomSheetOnContentLoaded(view: View, bottomSheet: FTDSBottomSheetDialogFragment) {
        bottomSheet.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepare is called before any observer is attached, so the first values the observers
        // receive come from the prepared state.
        payeeDetailsViewModel.prepare()
        setupPaymentsRecyclerView()
        setObserveForNavigationDestination()
        setObserveForPaymentDataHolders()
        setObserveForAccountViewData()
        setObserveForDeletePayeeDialog()
        setObserveForPayeeRemovalCompletion()
        setObserveForDeletePayeeProcessing()
        setObserveForDeletePayeeError()
        setObserveForCuratedActivity()
        setObserveForMakePayment()
        setOnClickListenerForEditPayeeButton()
        setOnClickListenerForDeletePayeeButton()
        setOnClickListenerForViewActivityButton()
        setOnClickListenerForMakePaymentButton()
    }

    /**
     * Not called from onViewCreated; this override supplies the base class's app bar hook with
     * this view model's data.
     */
    override fun setObserveForAppBarInfo() =
        payeeDetailsViewModel.appBarInfo.observe(viewLifecycleOwner, ::appBarInfoObserver)

    private fun setObserveForNavigationDestination() =
        payeeDetailsViewModel.navigationDestination.observe(viewLifecycleOwner, ::navigationDestinationObserver)

    private fun setObserveForPaymentDataHolders() =
        payeeDetailsViewModel.paymentDataHolders.observe(viewLifecycleOwner) { data ->
            data?.takeIf { it.isNotEmpty() }?.let {
                paymentsAdapter.dataHolders = it
                binding.layoutScheduledPayments.visibility = View.VISIBLE
            }
        }

    /**
     * Each of the four rows has its own LiveData and observer, so they update independently and in
     * any order.
     */
    private fun setObserveForAccountViewData() {
        payeeDetailsViewModel.accountNameViewData.observe(viewLifecycleOwner, ::accountNameObserver)
        payeeDetailsViewModel.accountNumberViewData.observe(viewLifecycleOwner, ::accountNumberObserver)
        payeeDetailsViewModel.accountNicknameViewData.observe(viewLifecycleOwner, ::accountNicknameObserver)
        payeeDetailsViewModel.addressViewData.observe(viewLifecycleOwner, ::accountAddressObserver)
    }

    private fun setObserveForDeletePayeeDialog() =
        payeeDetailsViewModel.deleteConfirmationViewData.observe(viewLifecycleOwner, ::deletePayeeDialogObserver)

    private fun setObserveForDeletePayeeProcessing() =
        payeeDetailsViewModel.loading.observe(viewLifecycleOwner, ::deletePayeeProcessingObserver)

    private fun setObserveForDeletePayeeError() =
        payeeDetailsViewModel.deleteErrorViewData.observe(viewLifecycleOwner, ::deletePayeeErrorObserver)

    private fun setObserveForPayeeRemovalCompletion() =
        payeeDetailsViewModel.deleteCompletedViewData.observe(viewLifecycleOwner, ::payeeRemovalCompletionObserver)

    private fun setObserveForCuratedActivity() =
        payeeDetailsViewModel.curatedActivityInfo.observe(viewLifecycleOwner, ::curatedActivityObserver)

    private fun setObserveForMakePayment() =
        payeeDetailsViewModel.makePaymentInfo.observe(viewLifecycleOwner, ::makePaymentObserver)

    private fun setOnClickListenerForEditPayeeButton() {
        binding.editPayee.setOnClickListener { payeeDetailsViewModel.pressedEditPayee() }
    }

    private fun setOnClickListenerForDeletePayeeButton() {
        binding.removePayee.setOnClickListener { payeeDetailsViewModel.confirmDeletePayee() }
    }

    private fun setOnClickListenerForViewActivityButton() {
        binding.viewActivity.setOnClickListener { payeeDetailsViewModel.prepareCuratedActivityList() }
    }

    private fun setOnClickListenerForMakePaymentButton() {
        binding.makeAPayment.setOnClickListener { payeeDetailsViewModel.prepareMakePayment() }
    }

    private fun setupPaymentsRecyclerView() {
        // item clicks are ignored here
        paymentsAdapter = ActivitiesRecyclerViewAdapter({ })
        // activity is non-null here because onViewCreated runs while the fragment is attached.
        binding.payeePaymentsRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.payeePaymentsRecyclerView.adapter = paymentsAdapter
    }

    companion object {
        /**
         * These tags are how onContentViewLoaded tells the two sheets apart, so they must match
         * the tags passed to showBottomSheetOnParentView.
         */
        const val DELETE_PAYEE_SHEET = "DELETE_PAYEE_SHEET"
        const val PAYEE_NICKNAME_TOOLTIP_TAG = "PAYEE_NICKNAME_TOOLTIP"
    }

    private fun showTooltipForNickname() {
        // The payee_nickname string becomes the sheet title; the longer tooltip body is written
        // into the content view in onContentViewLoaded.
        val tooltipBody = requireContext().resources.getString(R.string.payee_nickname)
        val closeTooltipContentDescription = getString(R.string.cd_tooltip_close)
        val options = FTDSBottomSheetOptions.Builder(
                requireContext(),
                headerRightIconContentDescription = closeTooltipContentDescription,
                contentViewResId = R.layout.fragment_tooltip_sheet,
                titleText = tooltipBody
            ).build()
        showBottomSheetOnParentView(options, this, PAYEE_NICKNAME_TOOLTIP_TAG)
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        // A sheet without a tag returns early, and any tag other than the two constants is
        // ignored.
        when (dialog.tag ?: return) {
            PAYEE_NICKNAME_TOOLTIP_TAG -> {
                val title = view.findViewById<TextView>(R.id.mainViewTitleTxt)
                val image = view.findViewById<AppCompatImageView>(R.id.mainViewImg)
                // The shared tooltip layout's image is hidden and its title view is reused for the
                // body text, with a separate content description.
                image.visibility = View.GONE
                title.text = getString(R.string.tooltip_body_payee_nickname)
                title.contentDescription = getString(R.string.tooltip_body_payee_nickname_content_description)
            }
            DELETE_PAYEE_SHEET -> {
                deletePayeeBottomSheetMessage?.let { deletePayeeMessage ->
                    view.findViewById<TextView>(R.id.transfer_complete_text_view).let { tv ->
                        tv.text = deletePayeeMessage.toString(tv.context)
                    }
                }
                // This button only dismisses the sheet, because the back-stack pop to the manage
                // screen already happened when the sheet was requested.
                val buttonReturnToDashboard = view.findViewById<Button>(R.id.buttonReturnToDashboard)
                buttonReturnToDashboard.setOnClickListener {
                    dismissBottomSheetOnContentLoaded(it, dialog)
                }
            }
        }
    }
    /**
     * Dismisses whichever sheet raised the event, including the tooltip whose close icon
     * description is set in showTooltipForNickname.
     */
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }
}
