/*
 * Shows the user's alert subscriptions as a list grouped by account or by alert type, and opens
 * the matching detail screen when a row is tapped. On view creation it asks the host activity to
 * check push registration, stores the early pay flag on the view model, attaches the adapter,
 * starts the backend load, then subscribes to the view model's streams. Subscription items either
 * fill the list or, when the view model reports maintenance, hide it behind a warning alert.
 * Separate events show or dismiss the full-screen spinner and raise the generic load error.
 */
package com.brarario.feature.alerts.ui.fragments

import viewbinding.viewBinding
import alert.FTDSAlertView.Type
import android.view.View
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.viewmodel2.activityViewModelBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.core.contract.push.PushEnrollmentHandler
import com.brarario.core.contract.push.models.PushEnrollmentAction
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.Account
import com.brarario.feature.alerts.viewmodel.ManageAlertsViewModel
import com.brarario.feature.common.adapters.ListItemRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.launchdarklyflags.EarlyPayLaunchDarklyResolver
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentManageAlertsBinding
import customer.CustomerProvider
import progressindicator.FTDSSpinner

class ManageAlertsFragment : BaseFragment(R.layout.fragment_manage_alerts) {

    /**
     * Picks which of the two navigation actions a tapped row triggers.
     */
    enum class ManageByType {
        ACCOUNT, ALERT_TYPE
    }

    /**
     * One list row: ACCOUNT rows pass only account on tap and ALERT_TYPE rows pass only alertType,
     * so each row should fill the field its type uses.
     */
    data class AdapterItem(
        val itemType: ManageByType,
        val account: Account? = null,
        val alertType: String? = null,
        val numberOfActiveSubscriptions: Int,
        val subscriptionId: String? = null
    )

    private val viewModel: ManageAlertsViewModel by activityViewModelBuilder {
        ManageAlertsViewModel(AlertsRepositoryImp())
    }

    private val binding: FragmentManageAlertsBinding by viewBinding(FragmentManageAlertsBinding::bind)

    private val earlyPayLDResolver = EarlyPayLaunchDarklyResolver(FFLDManager)

    /**
     * Lazy because resources needs an attached fragment; first use is in onViewCreated. The click
     * callback ignores null items and routes the rest by itemType.
     */
    private val recyclerViewAdapter: ListItemRecyclerViewAdapter<AdapterItem> by lazy {
        ListItemRecyclerViewAdapter(
            listItems = listOf(),
            sectionHeaderGutterSize = resources.getDimensionPixelSize(R.dimen.layout_spacing_gutter_left_small)
        ) { item ->
            if (item != null) {
                when (item.itemType) {
                    ManageByType.ACCOUNT -> {
                        onAccountSelected(item.account)
                    }
                    ManageByType.ALERT_TYPE -> {
                        onAlertTypeSelected(item.alertType)
                    }
                }
            }
        }
    }

    /**
     * Only records the flag on the view model; nothing in this fragment reloads the list when the
     * value changes.
     */
    private fun configureForFlagState(isEnabled: Boolean) {
        if (isEnabled) {
            viewModel.shouldShowEarlyPayAlerts = true
        } else {
            viewModel.shouldShowEarlyPayAlerts = false
        }
    }

    internal fun onAccountSelected(account: Account?) {

        // bundleOf accepts null, but a non-null Account must be a type Bundle can hold, or
        // bundleOf throws.
        val args = bundleOf("account" to account)
        navController.navigate(
            R.id.action_manageAlertsFragment_to_accountAlertSubscriptionDetails,
            args
        )
    }

    internal fun onAlertTypeSelected(subscriptionType: String?) {
        val args = bundleOf("subscription_type" to subscriptionType)
        navController.navigate(
            R.id.action_manageAlertsFragment_to_subscribedAlertTypeFragment,
            args
        )
    }

    /**
     * A plain failure shows the default loading-error title and message as an informational alert.
     */
    private fun onLoadFailed() {
        onLoadFinished(true)
    }

    private fun onLoadFinished(
        loadFailed: Boolean,
        titleResource: Int = R.string.loading_error_alert_title,
        messageResource: Int = R.string.loading_error_alert_message,
        type: Type = Type.INFORMATIONAL
    ) {
        // Exactly one of the alert and the list is visible at a time.
        binding.loadingAlert.visibility = if (loadFailed) View.VISIBLE else View.GONE
        binding.manageAlertsRecyclerView.visibility = if (!loadFailed) View.VISIBLE else View.GONE
        // Alert text is only rewritten on failure; on success the old text stays, hidden.
        if (loadFailed) {
            binding.loadingAlert.title = getString(titleResource)
            binding.loadingAlert.message = getString(messageResource)
            binding.loadingAlert.type = type
        }
    }

    private fun setupFlagObservers() {
        // A null update list is ignored; the flag is re-read only when the updated keys include
        // the early pay alert flag.
        FFLDManager.flagUpdatedListFlow.observe(viewLifecycleOwner) {
            when {
                (it == null) -> {
                    return@observe
                }
                (it.contains("digital-client-profile-enable-early-pay-alert-subscription")) -> {
                    configureForFlagState(earlyPayLDResolver.isEarlyPayEnabled())
                }
            }
        }
    }

    private fun setupObservers() {
        binding.loadingAlert.showCloseButton = false
        viewModel.subscriptionListItems.observe(viewLifecycleOwner, {
            // A null emission throws here. When maintenance applies the adapter is not updated, so
            // any earlier rows stay in it behind the warning.
            if (viewModel.shouldShowMaintenanceAlert(it!!)) {
                onLoadFinished(
                    loadFailed = true,
                    titleResource = R.string.maintenance_in_progress,
                    messageResource = R.string.manage_alerts_unavailable_alert_message,
                    type = Type.WARNING
                )
            } else {
                recyclerViewAdapter.updateItems(it)
                onLoadFinished(false)
            }
        })
        viewModel.loadingEvent.observe(viewLifecycleOwner, {
            // true shows a branded full-screen spinner with empty text; false dismisses it.
            it?.getContentIfNotHandled()?.let { shouldShowSpinner ->
                binding.apply {
                    when (shouldShowSpinner) {
                        true -> FTDSSpinner.FullScreen.show(
                            requireContext(),
                            FTDSSpinner.FullScreenOptions(
                                FTDSSpinner.Color.BRAND_PRIMARY,
                                spinnerText = "",
                                background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.tag_logo
                                )
                            )
                        )
                        false -> FTDSSpinner.FullScreen.dismiss()
                    }
                }
            }
        })

        viewModel.loadFailedEvent.observe(viewLifecycleOwner, {
            // Only a true value acts; false leaves any alert already shown in place.
            it?.getContentIfNotHandled()?.let { didLoadFail ->
                if (didLoadFail) onLoadFailed()
            }
        })
    }

    // region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Register for push notifications if needed
        val customerProvider = activity?.application as? CustomerProvider
        // Enrollment is skipped when the application is not a CustomerProvider, and silently when
        // the activity is not a PushEnrollmentHandler.
        if (customerProvider != null) {
            val customerId = customerProvider.customerId
            val pushEnrollmentHandler = activity as? PushEnrollmentHandler
            pushEnrollmentHandler?.enroll(PushEnrollmentAction.CHECK_IF_REGISTERED_THEN_REGISTER_IF_NEEDED,
                customerId, null
            )
        }
        // Set before the load starts below; the flag observer handles later changes.
        configureForFlagState(earlyPayLDResolver.isEarlyPayEnabled())
        setupFlagObservers()

        val title = getString(R.string.alerts_manage_alerts_list_item)
        setupAppBar(title, showBackIcon = true, showExitIcon = false)

        binding.manageAlertsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is attached before observers run, so updateItems always has a list to fill.
        binding.manageAlertsRecyclerView.adapter = recyclerViewAdapter
        // Starting the load before observing is fine because a lifecycle-bound observer receives
        // the latest value once the view is active.
        viewModel.loadSubscriptionsFromBackend()
        setupObservers()
    }
    // endregion
}
