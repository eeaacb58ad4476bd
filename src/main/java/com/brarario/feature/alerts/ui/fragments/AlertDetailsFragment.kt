/*
 * Shows one alert's details: the Alert read from the fragment arguments is handed to an
 * activity-scoped AlertDetailsViewModel, whose view state then drives the title, description,
 * detail rows, transactions list, main action buttons and related-action cards. onViewCreated sets
 * up the recycler views and observers before calling setAlert, so the first state the view model
 * emits lands on a ready layout. One-shot events from the view model flow back into the shared
 * AlertsListViewModel (read marking, action results), show a result dialog, toggle loading, or
 * open a web view that carries a cookie. Related-action cards either deep link into the move money
 * flow or navigate to alert management.
 */
package com.brarario.feature.alerts.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.GridLayout

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.LinearLayoutManager

import app.torrevio.TorreVio

import com.brarario.core.contract.deeplinking.NavigationDeepLinking
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.Alert
import com.brarario.feature.alerts.network.model.AlertAction
import com.brarario.feature.alerts.network.model.AlertType
import com.brarario.feature.alerts.ui.adapters.AlertDetailsAdapter
import com.brarario.feature.alerts.viewmodel.ActionTakenEvent
import com.brarario.feature.alerts.viewmodel.AlertDetailsViewModel
import com.brarario.feature.alerts.viewmodel.AlertsListViewModel
import com.brarario.feature.common.adapters.TransactionListDataItem
import com.brarario.feature.common.adapters.TransactionListItemRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.StyleableFormattableString
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.common.util.resolve
import com.brarario.feature.common.util.resolveWithStyling
import com.brarario.feature.common.views.SmallCardButton
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.BuildConfig
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentAlertDetailsBinding

import featurelink.FeatureLinkAlertHandler
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import logging.Logger
import utils.ViewVisibilityUtils.findHandler as getSharedModuleData
import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder

class AlertDetailsFragment : BaseFragment(R.layout.fragment_alert_details) {

    /**
     * Obtained through activityViewModelBuilder with an AlertsRepositoryImp; onStop resets its
     * trial count each time this fragment stops.
     */
    private val viewModel: AlertDetailsViewModel by activityViewModelBuilder {
        AlertDetailsViewModel(AlertsRepositoryImp())
    }
    /**
     * Shared through the activity with the alerts list; this fragment only pushes read and
     * action-taken updates into it so the list can reflect them.
     */
    private val alertsListViewModel by activityViewModels<AlertsListViewModel>()
    private val binding by viewBinding(FragmentAlertDetailsBinding::bind)
    /**
     * Created once per fragment instance and kept across view recreations; each new view state
     * replaces its items as a whole.
     */
    private val detailsAdapter = AlertDetailsAdapter()
    /**
     * Both main action buttons are gated on the same boolean flag read from this provider.
     */
    private val ldProvider = ProfileLaunchDarklyProvider(lifecycleScope)

    /**
     * Throws through error() when the argument is missing or is not an Alert, and requireArguments
     * throws if there are no arguments at all, so callers must pass an Alert under
     * ALERT_DETAILS_BUNDLE_KEY.
     */
    private fun getAlertFromArguments(): Alert {
        return requireArguments().getParcelable<Alert>(ALERT_DETAILS_BUNDLE_KEY)
            ?: error("AlertDetailsFragment requires an '$ALERT_DETAILS_BUNDLE_KEY' argument of type Alert.")
    }

    /**
     * Handles the outcome of an action on the alert: a successful event that carries an alert
     * updates the list view model, and a dialog built from the event's title, message and button
     * resources is shown unless the alert is a signature-required alert; the dialog button calls
     * the event's onConfirmButtonPressed.
     */
    private fun handleActionTakenOnAlert(actionTaken: ActionTakenEvent) {
        // wasSuccessful is compared with true, so a null value counts as not successful.
        if (actionTaken.wasSuccessful == true && actionTaken.alert != null) {
            alertsListViewModel.updateAlertForActionTaken(actionTaken.alert)
        }
        // The type is compared with SIGNATURE_REQUIRED_ALERT.toString(); a null alert gives a null
        // type, which differs, so the dialog is still shown in that case.
        if(actionTaken.alert?.type != AlertType.SIGNATURE_REQUIRED_ALERT.toString()){
            // The dialog is built DELAY_MILLIS (250 ms) after the event, on the main thread, and
            // only while the view is resumed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                delay(DELAY_MILLIS)
                TorreVio.Builder(context = requireContext())
                    .setTitle(actionTaken.titleRes)
                    .setMessage(actionTaken.messageRes)
                    .addButton(
                        actionTaken.confirmButtonTextRes
                    ) { _, _ -> actionTaken.onConfirmButtonPressed() }
                    .build()
                    .show(childFragmentManager, "ACTION_TAKEN_DIALOG")
            }
        }
    }

    private fun setupDescription(description: StyleableFormattableString) {
        binding.alertDescriptionTextView.text = description.resolveWithStyling(requireContext())
    }

    /**
     * Each button is shown only when the flag is on and its text resource is non-null, and is
     * hidden otherwise, so a later state without that action hides a button an earlier state
     * showed. The listeners only forward the press to the view model.
     */
    private fun setupMainActions(primaryActionTextRes: Int?, destructiveActionTextRes: Int?) {
        binding.apply {
            if (ldProvider.getBooleanFlagValue("digital-client-profile-enable-actionable-alerts") && primaryActionTextRes != null) {
                alertPrimaryActionButton.setText(primaryActionTextRes)
                alertPrimaryActionButton.setOnClickListener { viewModel.handlePrimaryButtonPress() }
                alertPrimaryActionButton.isVisible = true
            } else {
                alertPrimaryActionButton.isVisible = false
            }
            // The flag is read again here with the same key, so both buttons always follow the
            // same flag value source.
            if (ldProvider.getBooleanFlagValue("digital-client-profile-enable-actionable-alerts") && destructiveActionTextRes != null) {
                alertDestructiveActionButton.setText(destructiveActionTextRes)
                alertDestructiveActionButton.setOnClickListener { viewModel.handleDestructiveButtonPress() }
                alertDestructiveActionButton.isVisible = true
            } else {
                alertDestructiveActionButton.isVisible = false
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again on the next onViewCreated. Streams that wrap an event use
     * getContentIfNotHandled, so an event already consumed is not acted on twice after
     * re-observing, whereas alertDetailsViewState is re-applied in full.
     */
    private fun setupObservers() {
        with(viewModel) {
            alertDetailsViewState.observe(viewLifecycleOwner) { detailsViewState ->
                detailsViewState ?: return@observe
                setupTitle(detailsViewState.titleText)
                setupDescription(detailsViewState.descriptionText)
                setupMainActions(
                    detailsViewState.primaryActionTextRes,
                    detailsViewState.destructiveActionTextRes
                )
                // When this build switch is off, the related actions section stays GONE whatever
                // actions the state lists.
                if(BuildConfig.enableRelatedActions) {
                    setupRelatedActions(detailsViewState.relatedActions)
                } else {
                    binding.alertRelatedActions.visibility = View.GONE
                }
                // Assigning the list is how the adapter receives new rows; it was attached to the
                // list in setupRecyclerViews.
                detailsAdapter.alertDetailsItems = detailsViewState.detailItems
                setupTransactionsListItems(detailsViewState.transactions)
            }

            alertMarkedReadEvent.observe(viewLifecycleOwner) { alertEvent ->
                alertEvent?.getContentIfNotHandled()?.let { alert ->
                    alertsListViewModel.markAlertReadIfNeeded(alert)
                }
            }

            isLoadingEvent.observe(viewLifecycleOwner) { isLoadingEvent ->
                isLoadingEvent?.getContentIfNotHandled()?.let { isLoading ->
                    handleLoadingEvent(requireContext(), isLoading)
                }
            }

            actionTakenEvent.observe(viewLifecycleOwner) { actionTakenEvent ->
                actionTakenEvent?.getContentIfNotHandled()?.let { actionTaken ->
                    handleActionTakenOnAlert(actionTaken)
                }
            }

            // Unlike the other event streams, this one is not unwrapped through
            // getContentIfNotHandled; the observer returns on null and calls clearToken right
            // after navigating.
            quickTokenHttpCookie.observe(viewLifecycleOwner) { quickTokenEvent ->
                quickTokenEvent ?: return@observe

                val cookieName = quickTokenEvent.name
                val cookieValue = quickTokenEvent.value
                val cookieDomain = quickTokenEvent.domain
                val cookiePath = quickTokenEvent.path

                // The URL is always SIGN_ON_URL_PROD here, and the cookie name, value, domain and
                // path are passed on as received under the KEY_ names the destination reads.
                val args = bundleOf(
                    "KEY_URL" to SIGN_ON_URL_PROD,
                    "KEY_COOKIE_NAME" to cookieName,
                    "KEY_COOKIE_VALUE" to cookieValue,
                    "KEY_COOKIE_DOMAIN" to cookieDomain,
                    "KEY_COOKIE_PATH" to cookiePath,
                )

                navController.navigate(R.id.webviewCookieFragment, args, null)
                viewModel.clearToken()
            }

        }
    }

    /**
     * Both lists stack vertically; only the details list gets its adapter here, because the
     * transactions adapter is built from data in setupTransactionsListItems.
     */
    private fun setupRecyclerViews() {
        binding.apply {
            alertDetailsRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            alertTransactionsRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            alertDetailsRecyclerView.adapter = detailsAdapter
        }
    }

    /**
     * Rebuilds the related action cards on every call: removeAllViews comes first so cards do not
     * pile up when the view state is emitted again, and an empty list hides the whole section
     * after clearing it.
     */
    private fun setupRelatedActions(actions: List<AlertAction>) {
        binding.alertRelatedActionsContainer.removeAllViews()
        if (actions.isEmpty()) {
            binding.alertRelatedActions.visibility = View.GONE
            return
        }
        binding.alertRelatedActions.visibility = View.VISIBLE
        actions.forEach { alertAction ->
            binding.alertRelatedActionsContainer.addView(
                SmallCardButton
                    .create(
                        requireContext(),
                        alertAction.iconRes,
                        alertAction.textRes
                    )
                    .apply {
                        // The alert is read from the view model when the card is clicked, not when
                        // the card was built.
                        setOnClickListener {
                            when (alertAction) {
                                AlertAction.MAKE_PAYMENT -> {
                                    // If the alert, its account or the accountId is null, the
                                    // click does nothing.
                                    val accountId = viewModel.getAlert()?.account?.accountId
                                    accountId?.let {
                                        // For a payment the account is the target of the money
                                        // movement (WithDestination), whereas TRANSFER_FUNDS below
                                        // uses it as the source (WithSource).
                                        val paymentTransferDestination =
                                            MoveMoneyTransferDestination(
                                                MoveMoneyTransferDTO(
                                                    MMTransferDTO.WithDestination(
                                                        QuickActionTransactionType.PAYMENT,
                                                        accountId
                                                    )
                                                )
                                            )
                                        val context = requireContext()
                                        val fragmentManager = childFragmentManager
                                        // Exceptions from building or parsing the URI, from the
                                        // cast of the activity to NavigationDeepLinking or from
                                        // navigation are caught and logged, so a failed deep link
                                        // leaves the user on this screen.
                                        try {
                                            // Deep link when the feature is available, else let the move money module explain why not
                                            if (paymentTransferDestination.isEnabled()) {
                                                val request = NavDeepLinkRequest.Builder
                                                    .fromUri(Uri.parse(paymentTransferDestination.buildUri()))
                                                    .build()
                                                (requireActivity() as NavigationDeepLinking).navigateToDeepLink(request)
                                            } else {
                                                (getSharedModuleData(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler)
                                                    ?.showAlertForFeatureLink(paymentTransferDestination, context, fragmentManager)
                                            }
                                        } catch (e: Exception) {
                                            Logger.e(e, "Deep Link Error:")
                                        }
                                    }
                                }
                                // Same flow as MAKE_PAYMENT, with the TRANSFER type and the
                                // alert's account as source.
                                AlertAction.TRANSFER_FUNDS -> {
                                    val accountId = viewModel.getAlert()?.account?.accountId
                                    accountId?.let {
                                        val transferDestination =
                                            MoveMoneyTransferDestination(
                                                MoveMoneyTransferDTO(
                                                    MMTransferDTO.WithSource(
                                                        QuickActionTransactionType.TRANSFER,
                                                        accountId
                                                    )
                                                )
                                            )
                                        val context =
                                            requireContext()
                                        val fragmentManager =
                                            childFragmentManager
                                        try {
                                            // When the destination is disabled and the MOVE_MONEY
                                            // shared data is not a FeatureLinkAlertHandler, the
                                            // as? cast yields null and nothing is shown.
                                            if (transferDestination.isEnabled()) {
                                                val request = NavDeepLinkRequest.Builder
                                                    .fromUri(Uri.parse(transferDestination.buildUri()))
                                                    .build()
                                                (requireActivity() as NavigationDeepLinking).navigateToDeepLink(request)
                                            } else {
                                                (getSharedModuleData(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler)
                                                    ?.showAlertForFeatureLink(transferDestination, context, fragmentManager)
                                            }
                                        } catch (e: Exception) {
                                            Logger.e(e, "Deep Link Error:")
                                        }
                                    }
                                }

                                AlertAction.MANAGE_ALERT -> {
                                    // Opens alert management with no arguments and no navigation
                                    // options.
                                    navController.navigate(R.id.action_alertDetailsFragment_to_manageAlertsFragment, null, null)
                                }

                                else -> Unit
                            }
                        }
                    },
                // Zero width with weight 1 lets the cards share the row equally
                GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f)
                ).apply { width = 0 }
            )
        }
        // A single action gets an invisible placeholder so it only takes half of the row
        if (actions.size == 1) {
            binding.alertRelatedActionsContainer.addView(
                SmallCardButton.create(
                    requireContext(),
                    iconRes = R.drawable.ic_placeholder_icon_lg,
                    textRes = R.string.label_development_progress_alerts_related_actions
                ).apply {
                    // INVISIBLE rather than GONE keeps the placeholder's cell in the layout, so
                    // with two weighted cells the real card takes half the row; its icon and text
                    // are never seen.
                    visibility = View.INVISIBLE
                },
                GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f)
                ).apply { width = 0 }
            )
        }
    }

    /**
     * If the title resolves to null, the elvis return leaves setupAppBar uncalled and the app bar
     * as it was.
     */
    private fun setupTitle(titleText: StyleableFormattableString) {
        setupAppBar(
            titleText.resolve(requireContext()) ?: return,
            showBackIcon = true,
            showExitIcon = true
        )
    }

    /**
     * A null list keeps any earlier adapter but hides the list; an empty list gets a new adapter
     * yet is hidden too. Example: null gives hidden with the old adapter kept, an empty list gives
     * a new empty adapter and hidden, one item gives a new adapter and visible.
     */
    private fun setupTransactionsListItems(transactions: List<TransactionListDataItem<Any>>?) {
        transactions?.let {
            binding.alertTransactionsRecyclerView.adapter =
                TransactionListItemRecyclerViewAdapter(it)
        }
        binding.alertTransactionsRecyclerView.isVisible = !transactions.isNullOrEmpty()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the app goes to the background, not only when leaving
        // this screen.
        viewModel.resetTrialCount()
    }

    /**
     * Observers are registered before setAlert so the state and events that setAlert and
     * markAlertReadIfNeeded trigger are caught by this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        setupObservers()
        viewModel.setAlert(getAlertFromArguments())
        // Called on each view creation, including after recreation; any alertMarkedReadEvent it
        // produces is forwarded to the list view model by the observer above.
        viewModel.markAlertReadIfNeeded()
    }

    companion object {
        /**
         * Argument key read by getAlertFromArguments; whoever opens this screen must store the
         * Alert under it.
         */
        const val ALERT_DETAILS_BUNDLE_KEY = "alert"
        const val DELAY_MILLIS = 250L
        /**
         * The only sign-on URL the quick token navigation passes to the web view.
         */
        const val SIGN_ON_URL_PROD = "https://consent.bank.example/app/ui/entrance"
        const val SIGN_ON_URL_QA = "https://consent-qa.bank.example/app/ui/entrance"
    }
}
