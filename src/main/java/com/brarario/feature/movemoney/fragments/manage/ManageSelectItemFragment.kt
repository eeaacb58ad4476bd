/*
 * Builds the manage screen that lists external accounts and payees and links each row to its own
 * navigation flow. ManageViewModel and PayeesViewModel are shared at activity scope and
 * SharedViewModel at move-money graph scope. onViewCreated starts the external-account fetch,
 * registers every observer and then prepares payees, after which LiveData and flows push view data
 * into the binding. Flows are collected only while the view is STARTED. Feature-flag statuses from
 * SharedViewModel swap descriptions for inline warnings and decide whether tapping payees
 * navigates or opens a dialog, while pull-to-refresh reloads both lists.
 */
package com.brarario.feature.movemoney.fragments.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.ViewMmManageSelectItemBinding
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.generic.InlineAlertViewData
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.network.PayeeRepository
import com.brarario.feature.movemoney.repository.GlobalPayeeInteractor
import com.brarario.feature.movemoney.utils.featureflags.BillPayFeatureStatus
import com.brarario.feature.movemoney.utils.featureflags.ExternalTransfersFeatureStatus
import com.brarario.feature.movemoney.utils.featureflags.getBillPayDisabledDialog
import com.brarario.feature.movemoney.viewmodel.SharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.ManageViewModel
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeesViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewAlertViewData
import kotlinx.coroutines.SupervisorJob
import registry.ContractsRegistry
import extensions.toVisibility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sheet.FTDSBottomSheetListener

class ManageSelectItemFragment: MoveMoneyBaseFragment(R.layout.view_mm_manage_select_item), SwipeRefreshLayout.OnRefreshListener,
    FTDSBottomSheetListener {

    /**
     * Assigned in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewMmManageSelectItemBinding

    /**
     * activityViewModels keeps one instance per activity, so the factory runs only when none
     * exists yet and later fragments reuse the same data.
     */
    private val manageViewModel: ManageViewModel by activityViewModels { createManageViewModelFactory() }
    private val payeesViewModel: PayeesViewModel by activityViewModels { createPayeesViewModelFactory() }
    /**
     * Scoped to the mm_move_money_navigation back stack entry, so that graph must be on the back
     * stack when this is first read.
     */
    private val sharedViewModel by navGraphViewModels<SharedViewModel>(R.id.mm_move_money_navigation) {
        createSharedViewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the returned root itself, which is why attachToParent is
        // false.
        binding = ViewMmManageSelectItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the external accounts row enters the nested external-accounts graph.
        binding.ManageExternalAccounts.setOnClickListener {
            navigateToDestination(R.id.mm_manage_external_accounts_navigation)
        }

        // refresh initial External Accounts data
        manageViewModel.fetchExternalAccounts()

        // The fragment itself is the listener, so pulls are handled by onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // These observers are registered after the fetch call, but LiveData redelivers its latest
        // value to a new active observer, so an early result is not lost.
        setObserveForExternalAccountViewData()
        setObserveForPayeeFetchFailure()
        setObserveForExternalAccountFetchErrorInlineAlertViewData()
        observeFeatureFlagStates()
        observeBillPayStatus()
        observeHidePayees()

        // prepare payees for the current customer type when a provider is available
        val customerTypeProvider = ContractsRegistry.instance.contracts
        // With no contracts registered, payees are prepared without a customer type.
        if (customerTypeProvider != null) {
            // prepare runs only inside this callback, so payees wait until a customer type is
            // delivered.
            customerTypeProvider.currentCustomerType { customerType ->
                payeesViewModel.prepare(customerType)
            }
        } else {
            payeesViewModel.prepare()
        }
        // Sets only text and the accessibility delegate; visibility and the row's click handler
        // come from updatePayeeDescription once bill pay is enabled.
        payeesViewModel.payeeDescriptionViewData.observe(viewLifecycleOwner) { payeeViewData: PayeesViewModel.PayeeViewData? ->
            binding.PayeesDescription.text = payeeViewData?.payeeText?.toString(context)
            binding.PayeesDescription.contentDescription = payeeViewData?.payeeContentDescription?.toString(context)

            ViewCompat.setAccessibilityDelegate(binding.ManagePayees, accessibilityDelegate)
        }
    }

    /**
     * Null app bar info is ignored, so the previous app bar stays in place.
     */
    override fun setObserveForAppBarInfo() {
        manageViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo: MMAppBarInfo? ->
            if (appBarInfo != null) {
                setupAppBar(appBarInfo)
            }
        }
    }

    override fun onRefresh() {
        // Reset payees and External Accounts on refresh
        payeesViewModel.refreshPayees()
        manageViewModel.refreshExternalAccounts()
        // Cleared at once rather than when data arrives, so the spinner hides even while both
        // reloads are still running.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun createManageViewModelFactory(): ViewModelProvider.Factory {
        // modelClass is ignored and the result is cast to T, which works only because this factory
        // is requested for ManageViewModel.
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
               // Throws ClassCastException if the application is not an AuthApplication.
               val authApplication: AuthApplication = requireActivity().application as AuthApplication

                // The resolver gets its own IO scope with a SupervisorJob, so one failing child
                // job does not cancel the others in that scope.
                return ManageViewModel(
                    ExternalAccountRepository(),
                    ErrorMessageResolver(
                        CoroutineScope(Dispatchers.IO + SupervisorJob()),
                        NetworkErrorReader(authApplication.applicationContext))
                ) as T
            }
        }
    }

    private fun createPayeesViewModelFactory(): ViewModelProvider.Factory {
        // Like the ManageViewModel factory, it ignores modelClass and relies on being requested
        // for PayeesViewModel.
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val authApplication: AuthApplication = requireActivity().application as AuthApplication

                // Each view model gets its own ErrorMessageResolver and CoroutineScope; nothing is
                // shared with ManageViewModel.
                return PayeesViewModel(
                    GlobalPayeeInteractor(
                    ErrorMessageResolver(
                        CoroutineScope(Dispatchers.IO + SupervisorJob()),
                        NetworkErrorReader(authApplication.applicationContext)),
                        PayeeRepository())
                ) as T
            }
        }
    }

    private fun createSharedViewModelFactory(): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // SharedViewModel needs no dependencies, so the factory only constructs it.
                return SharedViewModel() as T
            }
        }
    }

    private fun observeBillPayStatus() {
        // Collection restarts each time the view returns to STARTED, so each start re-runs the
        // branch for the current status.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.billPayStatus
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { billPayFeatureStatus ->
                    // observe payee descriptions
                    if (billPayFeatureStatus == BillPayFeatureStatus.ENABLED) {
                        binding.payeesInlineMessage.visibility = View.GONE

                        // Each ENABLED emission adds an observer on the payee description
                        // LiveData, and each observer calls updatePayeeDescription with the latest
                        // value.
                        payeesViewModel.payeeDescriptionViewData.observe(viewLifecycleOwner) {

                            updatePayeeDescription(it)
                        }
                    }
                    else {
                        binding.payeesInlineMessage.visibility = View.VISIBLE
                        // Replaces any navigation listener set earlier, so a tap shows the dialog
                        // instead.
                        binding.ManagePayees.setOnClickListener {
                            showBillPayAlert(billPayFeatureStatus)
                        }
                    }
                }
        }
    }

    private fun updatePayeeDescription(payeeViewData: PayeesViewModel.PayeeViewData?) {
        // update payee descriptions
        binding.PayeesDescription.text = payeeViewData?.payeeText?.toString(context)
        binding.PayeesDescription.contentDescription = payeeViewData?.payeeContentDescription?.toString(context)
        // Made visible here because this path runs only when bill pay is enabled.
        binding.PayeesDescription.visibility = View.VISIBLE

        ViewCompat.setAccessibilityDelegate(binding.ManagePayees, accessibilityDelegate)
        binding.ManagePayees.setOnClickListener {
            navigateToDestination(R.id.mmAction_manageSelectItemFragment_to_payeesNavigation)
        }
    }

    private fun showBillPayAlert(billPayFeatureStatus: BillPayFeatureStatus?) {
        // If the status is null or the extension returns no dialog data, nothing is shown.
        val alertData = billPayFeatureStatus?.getBillPayDisabledDialog()
        if (alertData != null) {
            showAlertDialog(alertData)
        }
    }

    private fun observeFeatureFlagStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.externalStatus
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { externalTransfersFeatureStatus ->
                    if (externalTransfersFeatureStatus != null) {
                        updateExtAccountsDescription(externalTransfersFeatureStatus)
                    }
                }
        }

    }

    private fun observeHidePayees() {
        viewLifecycleOwner.lifecycleScope.launch {
            payeesViewModel.showPayees
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { showPayees ->
                    binding.ManagePayees.visibility = showPayees.toVisibility()
                    binding.ManagePayeesDivider.visibility = showPayees.toVisibility()
                }
        }
    }

    private fun setObserveForExternalAccountFetchErrorInlineAlertViewData() {
        manageViewModel.externalAccountFetchErrorInlineAlertViewData.observe(viewLifecycleOwner) { inlineAlertViewData: InlineAlertViewData? ->
            if (inlineAlertViewData != null) {
                binding.topPageInlineAlert.visibility = View.VISIBLE
                binding.topPageInlineAlert.title = inlineAlertViewData.title.toString(context)
                // The message string is parsed as HTML in compact mode, so markup in it renders as
                // styled text.
                binding.topPageInlineAlert.message = HtmlCompat.fromHtml(
                        inlineAlertViewData.message.toString(context),
                        HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                binding.topPageInlineAlert.visibility = View.GONE
            }
        }
    }

    private fun setObserveForExternalAccountViewData() {
        manageViewModel.externalAccountViewData.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the previous description stays on screen.
            if (it == null) return@observe

            // update a description
            binding.ExternalAccountsDescription.text = it.transferAndPayAccountsString.toString(context)
            val contentDescription = it.transferAndPayAccountsContentDescription
            // When the new data has no content description, the one set earlier is kept.
            if (contentDescription != null) {
                binding.ExternalAccountsDescription.contentDescription = contentDescription.toString(context)
            }

            // show the pending verification notice only when an account is unverified
            val unverifiedAccountString = it.unverifiedAccountString
            // Only an account pending verification yields this string; without it the notice is
            // hidden.
            if (unverifiedAccountString != null) {
                binding.layoutPendingAccountVerification.visibility = View.VISIBLE
                binding.textViewExternalAccountVerification.text = unverifiedAccountString.toString(context)
            }
            else {
                binding.layoutPendingAccountVerification.visibility = View.GONE
            }

            ViewCompat.setAccessibilityDelegate(binding.ManageExternalAccounts, accessibilityDelegate)
        }
    }

    private fun setObserveForPayeeFetchFailure() {
        payeesViewModel.payeeProfileErrorViewData.observe(viewLifecycleOwner) { alertViewData: ReviewAlertViewData? ->
            alertViewData ?: return@observe

            // A payee profile failure is shown through ManageViewModel's external-account failure
            // alert, so both lists share the top-of-page inline alert.
            manageViewModel.showExternalAccountFetchFailureAlert()
        }
    }

    private fun updateExtAccountsDescription(externalTransfersFeatureStatus: ExternalTransfersFeatureStatus) {
        when (externalTransfersFeatureStatus) {
            // These three statuses mean external accounts can't be reached normally, so the
            // description gives way to one shared warning.
            ExternalTransfersFeatureStatus.OLB_REDIRECT,
            ExternalTransfersFeatureStatus.PLANNED_MAINTENANCE,
            ExternalTransfersFeatureStatus.HELP_CENTER_REDIRECT -> {
                binding.ExternalAccountsDescription.visibility = View.GONE
                binding.externalAccountsInlineWarning.visibility = View.VISIBLE
                binding.externalAccountsInlineWarning.message = getString(R.string.mm_one_or_more_of_your_accounts_are_unavailable)
            }

            // Hides the warning and restores the description, undoing the three statuses above.
            ExternalTransfersFeatureStatus.ENABLED ->
            {
                binding.externalAccountsInlineWarning.visibility = View.GONE
                binding.ExternalAccountsDescription.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shared by the payees and external accounts rows to give their click action a custom spoken
     * label.
     */
    val accessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The action is added only to clickable nodes, so rows without a click listener get no
            // extra action.
            if (info.isClickable) {
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        getString(R.string.cd_view))
                )
            }
        }
    }

}
