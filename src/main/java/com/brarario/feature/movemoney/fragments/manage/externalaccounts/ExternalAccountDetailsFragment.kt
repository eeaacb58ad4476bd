/*
 * Shows one external account's details, its action buttons and its nickname tooltip, all fed by an
 * ExternalAccountDetailsViewModel shared across the manage-external-accounts navigation graph.
 * That view model is built with a ManageAccountSharedViewModel taken from the grandparent
 * fragment, so account data chosen elsewhere reaches this screen. onViewCreated calls
 * viewModel.prepare() and then registers one LiveData observer per view-data stream plus the click
 * listeners. Edit and delete clicks navigate straight away, while transfer, verify and
 * view-activity clicks go to the view model, and navigation comes back through the
 * navigationDestination and curatedActivityInfo observers. The fragment is also the listener for
 * the tooltip bottom sheet.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import extensions.toVisibility
import viewbinding.viewBinding
import alert.FTDSAlertView
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.dto.CuratedActivityListDTO
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountDetailsBinding
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.fragments.NavigationDestination
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toDirectionalTtsSpan
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.FormattedSpannableStringFactory
import com.brarario.feature.movemoney.model.generic.InlineAlertViewData
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.ExternalAccountsInteractor
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.viewmodel.ManageAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountDetailsViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

/**
 * The layout id passed to the base class is the view that the binding below binds to.
 */
class ExternalAccountDetailsFragment :
    MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_details), FTDSBottomSheetListener {

    private val binding by viewBinding(FragmentMmExternalAccountDetailsBinding::bind)
    /**
     * Lazy, so the grandparent lookup happens on first use, which is inside the view model factory
     * when viewModel is first read in onViewCreated; by then the parent fragments are attached.
     */
    internal val manageExternalAccountDataProvider: ManageExternalAccountDataProvider by lazy {
        provideManageAccountViewModel()
    }
    /**
     * Scoped to the navigation graph's back stack entry, so every fragment in that graph gets the
     * same instance and the factory runs only when none exists yet.
     */
    private val viewModel: ExternalAccountDetailsViewModel by navGraphViewModels(R.id.mm_manage_external_accounts_navigation) { provideViewModelFactory() }

    // The shared view model is scoped to the grandparent fragment
    private fun provideManageAccountViewModel(): ManageAccountSharedViewModel {
        // requireParentFragment throws IllegalStateException when there is no parent, so this
        // fragment must sit two fragment levels deep.
        val viewModelOwner = requireParentFragment().requireParentFragment()
        val viewModelFactory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds ManageAccountSharedViewModel, which
            // is correct only because it is requested for that class alone.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ManageAccountSharedViewModel() as T
        }
        // Returns the instance already stored in the grandparent's ViewModelStore if there is one,
        // so all children of that grandparent share it.
        return ViewModelProvider(viewModelOwner, viewModelFactory)[ManageAccountSharedViewModel::class.java]
    }

    private fun provideViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            /**
             * ErrorMessageResolver gets its own scope on Dispatchers.Default with a SupervisorJob,
             * so one failed child coroutine does not cancel the others in that scope.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ExternalAccountDetailsViewModel(
                ExternalAccountsInteractor(
                    ErrorMessageResolver(
                        CoroutineScope(Dispatchers.Default + SupervisorJob()),
                        NetworkErrorReader((requireActivity().application as AuthApplication).applicationContext)
                    ),
                    ExternalAccountRepository()
                ),
                manageExternalAccountDataProvider
            ) as T
        }
    }
	
	private fun setObserveForAccountDetailListItemsViewData() {
        viewModel.accountDetailListItemsViewData.observe(viewLifecycleOwner) {
            handleAccountDetailListItems(it)
        }
    }

    /**
     * A null emission changes nothing. Only the nickname row gets a click handler, which opens the
     * tooltip sheet.
     */
    private fun handleAccountDetailListItems(data: ExternalAccountDetailsViewModel.ExternalAccountDetailsViewData?) {
        data?.let {
            buildListItem(binding.accountName, data.accountNameListItem)
            buildListItem(binding.accountType, data.accountTypeListItem)
            buildListItem(binding.accountNumber, data.accountNumberListItem)
            buildListItem(binding.routingNumber, data.routingNumberListItem)
            buildListItem(binding.accountStatus, data.accountStatusListItem)
            buildListItem(binding.accountNickname, data.accountNicknameListItem, onClickListener = ::onAccountNicknameTooltipClick)
        }
    }
    
    /**
     * Shows the tooltip sheet under ACCOUNT_NICKNAME_TOOLTIP_TAG in the child fragment manager.
     * Its body is filled in onContentViewLoaded, and its right close icon is handled by
     * onRightIconClicked.
     */
    private fun onAccountNicknameTooltipClick(view: View) {
        // Bottom sheet with a close icon, the nickname title and the tooltip layout as content
        FTDSBottomSheetOptions.Builder(
                requireContext(),
                headerRightIconDrawable = R.drawable.ic_close_24,
                headerRightIconContentDescription = "Account Nickname tooltip window close button. Tap here to close the tooltip window.",
                titleText = requireContext().resources.getString(R.string.tooltip_title_account_nickname),
                contentViewResId = R.layout.fragment_tooltip_tool_tip_view
            ).build().let {
            FTDSBottomSheetDialogFragment.newInstance(it)
                .show(childFragmentManager, ACCOUNT_NICKNAME_TOOLTIP_TAG)
        }
    }
	
	private fun setObserveForAccountFetchError() {
        viewModel.fetchExternalAccountsErrorAlertViewData.observe(viewLifecycleOwner) {
            handleAccountFetchError(it)
        }
    }
    /**
     * A null value is ignored, so no dialog is shown for it.
     */
    private fun handleAccountFetchError(data: PopUpAlertViewData?) {
        data?.let {
            showAlertDialog(data)
        }
    }

    private fun setObserveForAlertViewData() {
        viewModel.inlineAlertViewData.observe(viewLifecycleOwner) {
            handleAlertViewData(it)
        }
    }

    private fun handleAlertViewData(data: InlineAlertViewData?) {
        // Null means there is no alert to show, so nothing is built.
        data ?: return

        val alertView = FTDSAlertView.Builder(requireContext()).apply {
            title = data.title.toString(context)
            message = data.message.toString(context)
            type = data.type
            // The spoken description uses the directional TTS span of the message rather than the
            // plain message text.
            messageContentDescription = data.message.toString(context).toDirectionalTtsSpan().toString()
            showCloseButton = false
            messageLinkInitCallback = { handleAlertMessageLinks(it) }
        }.build()

        alertView.show(binding.viewForAlertVerificationRequired)

        // For an error alert the secondary delete button is swapped for the primary one, and both
        // open the same delete screen. handleButtonViewData also writes buttonDelete but never
        // buttonDeletePrimary, so the final visibility depends on which observer runs last.
        if (data.type == FTDSAlertView.Type.ERROR) {
            binding.buttonDelete.visibility = View.GONE
            binding.buttonDeletePrimary.visibility = View.VISIBLE
        }
    }

    /**
     * Turns web links and phone numbers in the alert message into tappable links.
     */
    private fun handleAlertMessageLinks(messageTextView: TextView) {
        HyperlinkHandler().setupMessageTextLink(
            requireContext(),
            listOf(HyperlinkHandler.WEB_LINK, HyperlinkHandler.PHONE_NUMBER),
            messageTextView
        )
    }

	/**
	 * Called from the setObserveForAppBarInfo override. A null info leaves the app bar as it is.
	 */
	private fun handleAppBarInfo(info: MMAppBarInfo?) {
        info?.let { setupAppBar(info) }
    }

    private fun setObserveForButtonViewData() {
        viewModel.buttonViewData.observe(viewLifecycleOwner) {
            handleButtonViewData(it)
        }
    }

    /**
     * A null data object or a null flag hides that view. Both quick-action cards follow
     * showQuickActions, so showEdit=true with showQuickActions=false shows Edit and hides both
     * cards.
     */
    private fun handleButtonViewData(data: ExternalAccountDetailsViewModel.ButtonViewData?) {
        binding.buttonEdit.visibility = data?.showEdit?.toVisibility() ?: View.GONE
        binding.buttonVerify.visibility = data?.showVerify?.toVisibility() ?: View.GONE
        binding.buttonDelete.visibility = data?.showDelete?.toVisibility() ?: View.GONE
        binding.cardTransfer.visibility = data?.showQuickActions?.toVisibility() ?: View.GONE
        binding.cardViewActivity.visibility = data?.showQuickActions?.toVisibility() ?: View.GONE
    }
	
	private fun setObserveForCuratedActivityInfo() {
        viewModel.curatedActivityInfo.observe(viewLifecycleOwner) {
            handleCuratedActivityInfo(it)
        }
    }

    private fun handleCuratedActivityInfo(dto: CuratedActivityListDTO?) {
        dto?.let {
            // Only id and displayName are copied into a new DTO, which is passed under the key
            // "curated_activity" to the view-activity graph.
            val curatedActivityList = listOf(Pair("curated_activity", CuratedActivityListDTO(it.id, it.displayName)))
            navigateToDestination(NavigationDestination(R.id.mm_view_activity_navigation, true, bundleOptions = curatedActivityList))
        }
    }
	
	private fun setObserveForLoading() {
        viewModel.loading.observe(viewLifecycleOwner) {
            handleLoading(it)
        }
    }
	
	private fun handleLoading(loading: Boolean?) {
        // Null is treated as not loading, so the indicator is hidden.
        binding.layoutLoadingIndicator.visibility = if (loading == true) View.VISIBLE else View.GONE
    }
	
	private fun setObserveForNavigationDestination() {
        viewModel.navigationDestination.observe(
            viewLifecycleOwner
        ) { handleNavigationDestination(it) }
    }

    private fun handleNavigationDestination(destination: NavigationDestination?) {
        destination?.let {
            navigateToDestination(destination)
        }
    }
	
	private fun setObserveForTransferAccount() {
        viewModel.isTransferAccount.observe(viewLifecycleOwner) {
            handleTransferAccount(it)
        }
    }

    /**
     * True shows the account actions and hides the payment-account disclaimer; false does the
     * reverse. The inline message link text is set on every emission either way.
     */
    private fun handleTransferAccount(it: Boolean) {
        binding.flexboxAccountActions.visibility = it.toVisibility()
        binding.paymentAccountDisclaimer.visibility = (!it).toVisibility()
        binding.textInlineMessage.text = FormattedSpannableStringFactory.buildHtmlLinkSpan(requireContext(), R.string.inline_payment_account_details)
        // LinkMovementMethod is what makes the spans built from the HTML string respond to taps.
        binding.textInlineMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setObserveForTransferButtonCardText() {
        viewModel.transferFundsButtonText.observe(viewLifecycleOwner) {
            handleTransferButtonCardText(it)
        }
    }

    /**
     * Null leaves the card's text unchanged.
     */
    private fun handleTransferButtonCardText(resource: StringResource?) {
        resource?.let {
            binding.textViewEdit.text = it.toString(context)
        }
    }

    private fun setOnClickForEdit() {
        binding.buttonEdit.setOnClickListener { onEditClick(it) }
    }
    
    /**
     * Navigates directly without asking the view model first.
     */
    private fun onEditClick(view: View) {
        navigateToDestination(R.id.mmAction_manageExternalAccountDetailsFragment_to_externalAccountEditFragment)
    }
	
	private fun setOnClickListenerForDeleteAccount() {
        binding.buttonDelete.setOnClickListener {
            onDeleteAccountClick(it)
        }
        binding.buttonDeletePrimary.setOnClickListener {
            onDeleteAccountSecondaryClick(it)
        }
    }

    /**
     * The keyboard is dismissed before leaving so it does not stay open over the delete screen.
     */
    private fun onDeleteAccountClick(view: View) {
        dismissKeyboard()
        navigateToDestination(
            R.id.mmAction_manageExternalAccountDetailsFragment_to_externalAccountDeleteFragment
        )
    }
	
	/**
	 * Reached from buttonDeletePrimary, the one shown after an error alert; it goes to the same
	 * destination as onDeleteAccountClick.
	 */
	private fun onDeleteAccountSecondaryClick(view: View) {
        dismissKeyboard()
        navigateToDestination(
            R.id.mmAction_manageExternalAccountDetailsFragment_to_externalAccountDeleteFragment
        )
    }
	
	private fun setOnClickListenerForTransferCard() {
        binding.cardTransfer.setOnClickListener { onTransferCardClick(it) }
    }

    /**
     * Unlike edit and delete, these cards and the verify button only notify the view model, which
     * decides what to emit next.
     */
    private fun onTransferCardClick(view: View) {
        viewModel.pressedTransferFundsButton()
    }
	
	private fun setOnClickListenerForVerifyAccountButton() {
        binding.buttonVerify.setOnClickListener { onVerifyAccountClick(it) }
    }

    private fun onVerifyAccountClick(view: View) {
        viewModel.pressedVerifyButton()
    }

    private fun setOnClickListenerForViewActivityCard() {
        binding.cardViewActivity.setOnClickListener { onViewActivityCardClick(it) }
    }

    private fun onViewActivityCardClick(view: View) {
        viewModel.pressedViewActivityButton()
    }

    /**
     * Pass-through to the listener's default behaviour, as are onDismissed and onLeftIconClicked
     * below.
     */
    override fun onCanceled(fragment: FTDSBottomSheetDialogFragment) {
        super.onCanceled(fragment)
    }

    /**
     * Runs when the tooltip layout is inflated. It hides that layout's header image and fills the
     * body text and its spoken description from string resources.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        // Fill the tooltip body and hide its header image
        view.findViewById<TextView>(R.id.body).apply {
            view.findViewById<AppCompatImageView>(R.id.header).visibility = View.GONE
            text = getString(R.string.tooltip_body_account_nickname)
            contentDescription = getString(R.string.tooltip_body_account_nickname_content_description)
        }
    }

    override fun onDismissed(fragment: FTDSBottomSheetDialogFragment) {
        super.onDismissed(fragment)
    }

    override fun onLeftIconClicked(fragment: FTDSBottomSheetDialogFragment) {
        super.onLeftIconClicked(fragment)
    }

    /**
     * The right icon is the close icon set in onAccountNicknameTooltipClick, so tapping it
     * dismisses the sheet.
     */
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prepare runs before the observers are registered. LiveData still delivers the latest
        // value to each observer once it becomes active, so values set during prepare are not
        // lost.
        viewModel.prepare()
        
        setObserveForAccountDetailListItemsViewData()
        setObserveForLoading()
        setObserveForAccountFetchError()
        setObserveForButtonViewData()
        setObserveForNavigationDestination()
        setObserveForTransferButtonCardText()
        setObserveForCuratedActivityInfo()
        setObserveForAlertViewData()
        setObserveForTransferAccount()
        setOnClickForEdit()
        setOnClickListenerForTransferCard()
        setOnClickListenerForViewActivityCard()
        setOnClickListenerForVerifyAccountButton()
        setOnClickListenerForDeleteAccount()
    }
	
	/**
	 * Override of the base-class hook. It routes app bar info through handleAppBarInfo to
	 * setupAppBar and, like the other observers, is tied to viewLifecycleOwner.
	 */
	override fun setObserveForAppBarInfo() {
        viewModel.appBarInfo.observe(viewLifecycleOwner) {
            handleAppBarInfo(it)
        }
    }

    companion object {
        /**
         * Tag used when showing the tooltip sheet, so the child fragment manager can find that
         * sheet by tag.
         */
        const val ACCOUNT_NICKNAME_TOOLTIP_TAG = "ACCOUNT_NICKNAME_TOOLTIP_TAG"
    }
}
