/*
 * Shows the alert subscriptions of one type in a vertical list and opens a details screen when a
 * row is tapped. onViewCreated reads the type from the fragment arguments and stores it in the
 * activity-scoped ManageAlertsViewModel. It then sets the app bar title, attaches a lazily built
 * adapter to the RecyclerView, and observes alertSubscriptionsByType, whose non-null lists replace
 * the adapter's items. The arguments must hold a string under SUBSCRIPTION_TYPE before the view is
 * created, or the fragment throws.
 */
package com.brarario.feature.alerts.ui.fragments

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.alerts.viewmodel.ManageAlertsViewModel
import com.brarario.feature.common.adapters.ListItemRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentSubscriptionByTypeBinding

class SubscriptionsByTypeFragment : BaseFragment(R.layout.fragment_subscription_by_type) {

    companion object {
        /**
         * Argument key read by getAlertTypeFromArgs; whoever opens this screen must put the type
         * string under it.
         */
        const val SUBSCRIPTION_TYPE = "subscription_type"
    }

    // Shared with the hosting activity so the other alert screens see the same state
    private val viewModel: ManageAlertsViewModel by activityViewModels {
        viewModelFactory {
            initializer { ManageAlertsViewModel(AlertsRepositoryImp()) }
        }
    }

    /**
     * Throws IllegalStateException when there are no arguments or no string under
     * SUBSCRIPTION_TYPE, so a null type never reaches the view model or the title.
     */
    private fun getAlertTypeFromArgs(): String {
        return requireArguments().getString(SUBSCRIPTION_TYPE)
            ?: throw IllegalStateException("SubscriptionsByTypeFragment requires an 'subscribed_type' argument of type String?.")
    }

    private val binding: FragmentSubscriptionByTypeBinding by viewBinding(
        FragmentSubscriptionByTypeBinding::bind
    )

    /**
     * Built on first access, once resources can be read. It starts empty and is filled only by the
     * observer; the trailing lambda sends each tapped row to onAlertTypeSelected.
     */
    private val recyclerViewAdapter: ListItemRecyclerViewAdapter<AlertSubscription> by lazy {
        ListItemRecyclerViewAdapter(
            emptyList(),
            resources.getDimensionPixelSize(R.dimen.layout_spacing_gutter_left_small)
        ) {
            onAlertTypeSelected(it)
        }
    }

    internal fun onAlertTypeSelected(data: AlertSubscription) {
        // Hands the tapped subscription to the details screen under "subscribed_alert", with no
        // nav options.
        navController.navigate(
            R.id.action_subscriptionByType_to_subscribedAlertDetailsFragment,
            bundleOf("subscribed_alert" to data),
            null,
        )
    }

    private fun setupObservers() {

        viewModel.alertSubscriptionsByType.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the list keeps whatever items it last showed.
            it?.let {
                recyclerViewAdapter.updateItems(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getAlertTypeFromArgs()
        // Called before setupObservers, so the shared view model already holds this type when this
        // screen starts observing its list.
        viewModel.setSelectedSubscriptionType(title)

        // The type "Document" is titled "Documents"; any other type, such as "Payment", is shown
        // unchanged.
        setupAppBar(if (title == "Document") "${title}s" else title, showBackIcon = true, showExitIcon = true)

        binding.alertsByType.layoutManager = LinearLayoutManager(requireContext())
        binding.alertsByType.adapter = recyclerViewAdapter

        setupObservers()
    }
}
