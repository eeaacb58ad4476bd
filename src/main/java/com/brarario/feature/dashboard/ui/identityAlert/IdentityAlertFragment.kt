/*
 * Shows the identity alert account page. On view creation it decodes the account id argument, asks
 * IdAlertViewModel for the account details and sets up the host app bar. When the page flag is on
 * and maintenance is off, it observes the view model's details and loading state and opens a
 * partner prompt from the button. Otherwise it shows a maintenance banner, disables the button,
 * hides the group and fills the fields from a default AccountDetails. fillViewFields writes the
 * account number, status, last billed amount and a reformatted next billing date into the binding.
 */
package com.brarario.feature.dashboard.ui.identityAlert

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appbar.FTDSCollapsingAppBar
import app.overwrite.WarningAlertHelper
import viewbinding.viewBinding
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.dalvenia.mobilebanking.ftbcore.extensions.formatAmount
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.accounts.provider.DashboardRepository
import com.brarario.feature.dashboard.PartnerConfig
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.FragmentIdentityAlertBinding
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.brarario.feature.dashboard.network.model.AccountDetails
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import com.brarario.feature.dashboard.util.DashboardFeatureFlagProvider
import com.brarario.feature.dashboard.util.FTBDialogPrompt
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.util.showLoadState
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import window.AppBarHostActivity

class IdentityAlertFragment :
    DashboardBaseFragment(R.layout.fragment_identity_alert) {

    /**
     * Built on first access. ViewModelProvider keeps the instance in this fragment's store, so the
     * factory runs only when none is stored and later calls return the same IdAlertViewModel.
     */
    private val viewModel: IdAlertViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds an IdAlertViewModel; the unchecked cast
                // holds only because the provider is asked for that class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return IdAlertViewModel(
                        AccountDetailsRepositoryImpl()
                    ) as T
                }
            }
        )[IdAlertViewModel::class.java]
    }

    private val flagProvider: DashboardFeatureFlagProvider by lazy { DashboardFeatureFlagProvider() }

    val navArgs: IdentityAlertFragmentArgs by navArgs()

    private val binding: FragmentIdentityAlertBinding by viewBinding { view ->
        FragmentIdentityAlertBinding.bind(view)
    }

    /**
     * Requires the host application to be a MainApplication, otherwise the cast throws on first
     * access.
     */
    val dashboardProvider: DashboardRepository by lazy {
        val application = requireActivity().application as AuthApplication
        val mainApplication = application as MainApplication
        mainApplication.dashboardProvider
    }

    /**
     * Null when the activity does not implement AppBarHostActivity, in which case the app bar
     * setup below is skipped.
     */
    private val appBarHost: AppBarHostActivity? by lazy {
        activity as? AppBarHostActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dashboard destination must be on the back stack or getBackStackEntry throws. Its
        // saved state carries the partner config for the prompt, and a missing entry leaves it
        // null.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.dashboardFragment)
        val bottomSheetOptions: PartnerConfig? = navBackStackEntry.savedStateHandle.get("ID_ALERT_PARTNER_CONFIG_KEY")

        // The account id argument goes through base64Decode before it is sent to the view model.
        val encodedAccountId = navArgs.accountId.base64Decode()
        viewModel.getAccountDetails(encodedAccountId)

        appBarHost?.appBar?.apply {
            setExpanded(true)
            type = FTDSCollapsingAppBar.Type.STANDARD
            toolbar?.setNavigationIcon(2131230912)
            toolbar?.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            title =
                getString(
                    R.string.sso_id_alert_title
                )
        }

        val isIdAlertEnabled = flagProvider.isIdAlertPageEnable()
        val isIAPMaintenance = flagProvider.isIdAlertInMaintenance()

        // The live view is shown only when the page flag is enabled and the maintenance flag is
        // off; failing either check leads to the maintenance branch.
        if (isIdAlertEnabled && !isIAPMaintenance) {
            // Observers are bound to viewLifecycleOwner so they detach when the view is destroyed
            // and never write into a stale binding.
            viewModel.accountDetails.observe(viewLifecycleOwner) { accountDetails ->
                fillViewFields(accountDetails)
            }

            viewModel.loadingState.observe(viewLifecycleOwner) { loadingState ->
                showLoadState(loadingState)
            }

            binding.identityAlertButton.setOnClickListener {
                // Without a stored partner config the click does nothing.
                bottomSheetOptions?.let { options ->
                    FTBDialogPrompt(requireContext())
                        .showSSOPrompt(
                            options,
                            this,
                            childFragmentManager
                        )
                }
            }
        } else {
            WarningAlertHelper.showWarning(binding.maintenanceBanner, getString(R.string.identity_alert_feature_name))
            binding.identityAlertButton.apply {
                isEnabled = false
            }
            // No data is loaded in this branch, so the load state is set to COMPLETE to end any
            // loading display.
            showLoadState(LoadingState.COMPLETE)
            binding.group.visibility = View.GONE

            // Fields are written only when the nested details and resource are non-null, so a
            // default AccountDetails may leave them untouched.
            fillViewFields(AccountDetails())
        }
    }

    /**
     * Returns the binding from apply. Every write is nested under null checks on accountDetails
     * and resource, so a missing level leaves all fields as they were.
     */
    private fun fillViewFields(accountDetails: AccountDetails) = binding.apply {
        accountDetails.accountDetails?.let {
            it.apply {
                resource.let { data ->
                    data?.let {
                        accountNumberText.setText(it.memberAccountNumber)
                        creditBureauMonitoringActiveText.setText(it.internalDetailList?.dalveNiaStatus)
                        // A null amount shows the not applicable string instead of a formatted
                        // number.
                        val lastBilledAmount = it.internalDetailList?.lastBilledAmount
                        lastBilledAmountText.setText(
                            if (lastBilledAmount != null) {
                                lastBilledAmount.toString().formatAmount()
                            } else {
                                getString(R.string.not_applicable)
                            }
                        )
                        try {
                            val locale = Locale.ENGLISH
                            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
                            val outputFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy", locale)

                            // Parse the str according to the format
                            val parsedDateTime = it.internalDetailList?.nextBillingDate?.let { nextBillingDate ->
                                if (nextBillingDate.trim().endsWith('z', ignoreCase = true)) {
                                    // Values ending in Z are read with the millisecond UTC
                                    // pattern, keeping only the date part. They are then printed
                                    // in English as the full month name, a two-digit day and the
                                    // year.
                                    val localDate = LocalDate.parse(nextBillingDate, inputFormatter)
                                    outputFormatter.format(localDate)
                                } else {
                                    // Other values are parsed as an ISO local date-time and shown
                                    // in ISO date form, not in the long month format.
                                    val localDateTime = LocalDateTime.parse(nextBillingDate)
                                    val localDate = localDateTime.toLocalDate()
                                    localDate.toString()
                                }
                            }

                            // A null next billing date gives a null result here and shows not
                            // applicable.
                            val parsedDate = if (parsedDateTime.isNullOrEmpty()) {
                                getString(R.string.not_applicable)
                            } else {
                                parsedDateTime
                            }

                            nextBillDateText.setText(parsedDate)
                        } catch (e: Exception) {
                            // Any parse failure in either branch lands here and shows the error
                            // string instead of crashing the view.
                            nextBillDateText.setText(getString(R.string.error))
                        }
                    }
                }
            }
        }
    }
}
