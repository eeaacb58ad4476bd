/*
 * Shows the direct-deposit screen and runs its two set-up paths for a chosen deposit account.
 * While the view is started, dashboard balances are filtered to checking and savings types and
 * pushed into the view model. When a button is tapped, chooseAccount reads that list. Automatic
 * set-up posts the account's last four digits for a public token, starts the transact activity
 * with it and records onboarding completion. Manual set-up and viewing routing navigate to the
 * account's routing deep link. Failures show the generic error dialog, except HTTP 429, which
 * shows a single rate-limit dialog.
 */
package com.brarario.feature.directdeposit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.torrevio.TorreVio
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.accounts.provider.DashboardProvider
import com.brarario.core.contract.featurelinking.destinations.AccountRoutingDestination
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitJsonRequest
import com.brarario.feature.directdeposit.databinding.FragmentMmDirectDepositBinding
import com.brarario.feature.directdeposit.model.AtomicPostBody
import com.brarario.feature.directdeposit.model.AtomicToken
import com.brarario.feature.directdeposit.network.DirectDepositPost
import com.brarario.feature.directdeposit.util.showSomethingNotRightError
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.dalvenia.mobilebanking.digital.MainApplication
import financial.atomic.transact.Config
import financial.atomic.transact.activity.TransactActivity
import kotlinx.coroutines.launch

/**
 * HTTP 429 Too Many Requests; an error with this code shows the rate-limit dialog instead of the
 * generic error.
 */
const val RATE_LIMITING_RESPONSE_CODE = 429
/**
 * Bundle key under which chosenAccountNumber is saved in onSaveInstanceState and read back in
 * onCreate.
 */
const val ACCOUNT_NUMBER_KEY = "accountNumber"
/**
 * Tag the rate-limit dialog is shown under, so showRateLimitDialog can find one already on screen
 * and not stack a second.
 */
const val RATE_LIMIT_DIALOG_TAG = "RATE_LIMIT_DIALOG_TAG"

/**
 * The direct-deposit page (Move Money's "Set up direct deposit" card, or its feature link):
 * automatic set-up switches the paycheck through the payroll-switch (transact) flow, opened with a
 * public token that the bank issues for the chosen account; manual set-up shows the account and
 * routing numbers for the employer's form. Which buttons work follows the maintenance flag.
 */
class DirectDepositFragment : Fragment(AppResources.layout.fragment_mm_direct_deposit) {

    private val args: DirectDepositFragmentArgs by navArgs()

    /**
     * Scoped to this fragment, so the account list outlives view recreation; built through the
     * companion factory.
     */
    private val viewModel: DirectDepositViewModel by viewModels { createViewModelFactory() }

    /**
     * Created on first use while the screen is composed; its construction loads both flags and
     * starts listening for flag updates.
     */
    private val featureFlagProvider: FeatureFlagProvider by lazy { createFeatureFlagProvider() }

    /** The last four digits of the account chosen for automatic set-up, kept across recreation. */
    private var chosenAccountNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation savedInstanceState is null, so no account is chosen yet.
        chosenAccountNumber = savedInstanceState?.getString(ACCOUNT_NUMBER_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ACCOUNT_NUMBER_KEY, chosenAccountNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = getString(AppResources.string.dd_page_title)
        val binding = FragmentMmDirectDepositBinding.bind(view)
        binding.root.setContent {
            // Flag values come from the provider's cache at composition. Set-up and view-routing
            // both open routing details, and only the automatic button requests a token.
            DirectDepositScreen(
                maintenanceStatus = featureFlagProvider.directDepositMaintenanceStatus(),
                showAutomaticButton = featureFlagProvider.automaticSetupEnabled(),
                onAutomaticClick = { chooseAccount { startAutomaticSetUp(it) } },
                onSetupClick = { chooseAccount { openRoutingDetails(it) } },
                onViewRoutingClick = { chooseAccount { openRoutingDetails(it) } }
            )
        }
        // Collection starts each time the view reaches STARTED and is cancelled when it stops, so
        // balances are not collected in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                resolveDashboardProvider(this@DirectDepositFragment).balancesFlow().collect { accounts ->
                    viewModel.updateAccounts(accounts.filter { it.isDirectDepositAccount() })
                }
            }
        }
    }

    /**
     * Runs [onChosen] with the account of the page's accountId argument, the only deposit account,
     * or the one the customer picks; with no deposit account the error dialog is shown.
     */
    private fun chooseAccount(onChosen: (Account) -> Unit) {
        // A snapshot of the current list: if balances have not arrived yet it is empty and the
        // error dialog is shown.
        val accounts = viewModel.accounts.value
        // The argument is decoded from base64 and matched by accountId; an id that matches no
        // listed account falls through to the later cases.
        val argumentAccount = resolveAccountId(this)?.let { id -> accounts.firstOrNull { it.accountId == id } }
        when {
            // Order matters: a matching argument wins even when several accounts exist, and a
            // single account skips the picker.
            argumentAccount != null -> onChosen(argumentAccount)
            accounts.size == 1 -> onChosen(accounts.first())
            accounts.isEmpty() -> showSomethingNotRightError()
            else -> TorreVio.Builder(requireContext()).apply {
                setTitle(AppResources.string.select_account)
                setCancelable(true)
                accounts.forEach { account ->
                    addButtonText("${account.accountName.orEmpty()} ...${account.accountNumberLastFour.orEmpty()}") { _, dialog ->
                        dialog.dismiss()
                        onChosen(account)
                    }
                }
            }.build().show(childFragmentManager, "SELECT_ACCOUNT")
        }
    }

    /** Asks the bank for a payroll-switch token for [account] and opens the transact flow with it. */
    private fun startAutomaticSetUp(account: Account) {
        // Saved before the request so it is restored if the fragment is recreated meanwhile.
        chosenAccountNumber = account.accountNumberLastFour
        viewLifecycleOwner.lifecycleScope.launch {
            // The request runs in the view's lifecycle scope, so it is cancelled if the view is
            // destroyed before it returns.
            when (val result = DirectDepositPost(AtomicPostBody(account.accountNumberLastFour)).submitJsonRequest<AtomicToken>()) {
                is NetworkResult.Success -> {
                    // The transact activity gets the production environment name and the public
                    // token from the response as intent extras.
                    startActivity(
                        Intent(requireContext(), TransactActivity::class.java)
                            .putExtra("environment", Config.Environment.PRODUCTION.name)
                            .putExtra("token", result.response.publicToken)
                    )
                    // Completion is recorded in the activity-scoped onboarding view model as soon
                    // as the flow is launched, not when it finishes.
                    provideMmtOnboardViewModel(this@DirectDepositFragment).recordCompletion(
                        MMTOnboardTask(MMTOnboardItem.DIRECT_DEPOSIT, null),
                        MMTOnboardCompletionType.REALTIME,
                        account
                    )
                }
                is NetworkResult.Error -> if (result.httpCode == RATE_LIMITING_RESPONSE_CODE) {
                    // Only the exact 429 code leads here; every other error code shows the generic
                    // error.
                    showRateLimitDialog()
                } else {
                    showSomethingNotRightError()
                }
            }
        }
    }

    private fun showRateLimitDialog() {
        if (childFragmentManager.findFragmentByTag(RATE_LIMIT_DIALOG_TAG) != null) return
        TorreVio.Builder(requireContext()).apply {
            setTitle(AppResources.string.rate_limit_dialog_title)
            setMessage(AppResources.string.rate_limit_dialog_body)
            // OK only dismisses the dialog; no retry is started.
            addButton(AppResources.string.ok) { button, dialog -> handleRateLimitDismiss(button, dialog) }
        }.build().show(childFragmentManager, RATE_LIMIT_DIALOG_TAG)
    }

    /** The account and routing numbers of [account], through its feature link. */
    private fun openRoutingDetails(account: Account) {
        try {
            // The account's id is built into a deep-link URI; navigate throws
            // IllegalArgumentException when no destination in the graph matches, which shows the
            // generic error instead.
            findNavController().navigate(AccountRoutingDestination(account.accountId).buildUri().toUri())
        } catch (e: IllegalArgumentException) {
            showSomethingNotRightError()
        }
    }

    /**
     * These companion functions gather the fragment's outside dependencies in one place.
     */
    companion object {
        @JvmStatic
        fun createViewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
            initializer { DirectDepositViewModel() }
        }

        @JvmStatic
        fun createFeatureFlagProvider(): FeatureFlagProvider = FeatureFlagProvider()

        @JvmStatic
        fun resolveAccountId(fragment: DirectDepositFragment): String? = fragment.args.accountId?.base64Decode()

        @JvmStatic
        fun resolveDashboardProvider(fragment: DirectDepositFragment): DashboardProvider =
            (fragment.requireActivity().application as MainApplication).getDashboardProvider()

        @JvmStatic
        fun provideMmtOnboardViewModel(fragment: DirectDepositFragment): MMTOnboardViewModel =
            ViewModelProvider(fragment.requireActivity())[MMTOnboardViewModel::class.java]

        @JvmStatic
        fun handleRateLimitDismiss(button: Button, dialog: TorreVio) {
            dialog.dismiss()
        }

        /** Checking and savings accounts take direct deposits. */
        private fun Account.isDirectDepositAccount(): Boolean =
            accountType?.lowercase() in setOf("savings", "sav", "dda", "checking")
    }
}
