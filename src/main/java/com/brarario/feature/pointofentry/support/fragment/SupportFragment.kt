/*
 * Runs the support screen: a list of support rows and a chat footer, whose visibility follows
 * login progress and a feature flag. On each view creation it first looks for a one-time
 * customerType argument on the grandparent fragment. If present, it stores the value in the shared
 * customer-type holder, removes the argument and asks the common support view model to open the
 * explore features pager. It then adds the messaging footer if it is missing, and sets up the
 * list. Last, it observes login progress and the support items for as long as the view lives. Row
 * taps go to SupportFragmentListItemClickHandler together with commonSupportViewModel.
 */
package com.brarario.feature.pointofentry.support.fragment

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.core.contract.dto.CustomerType
import com.brarario.core.contract.messaging.MessagingProvider
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeFragmentSupportBinding
import com.brarario.feature.pointofentry.support.SupportServiceLocator
import com.brarario.feature.pointofentry.support.adapter.SupportItemsRecyclerViewAdapter
import com.brarario.feature.pointofentry.support.navigation.SupportNavigationState
import com.brarario.feature.pointofentry.support.navigation.SupportNavigator
import com.brarario.feature.pointofentry.support.viewmodel.SupportViewModel
import com.brarario.feature.pointofentry.utils.PoeFeatureFlagProvider
import kotlinx.coroutines.MainScope
import state.CustomerTypeState
import unnamed.CustomerTypeHolder

internal class SupportFragment : BaseSupportFragment(R.layout.poe_fragment_support) {

    private val binding by viewBinding(PoeFragmentSupportBinding::bind)

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance. The
     * factory only runs when the activity's store has no SupportViewModel yet.
     */
    private val viewModel: SupportViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                createViewModel()
            }
        }
    }

    override fun getTitleResId(): Int? = R.string.poe_support

    /**
     * Fetches the authentication view model through the service locator with the application, and
     * wraps it in a new SupportViewModel.
     */
    private fun createViewModel(): SupportViewModel {
        val application = requireActivity().application
        val authenticationViewModel =
            SupportServiceLocator.provideAuthenticationViewModel(application)
        return SupportViewModel(authenticationViewModel)
    }

    /**
     * The icon shows if the base class asks for it or if the navigator says this activity always
     * needs it.
     */
    override fun showNavIcon(): Boolean {
        return super.showNavIcon() || SupportNavigator.alwaysShowNavIcon(requireActivity())
    }

    /**
     * Has three outcomes. While login is in progress, the no-chat message shows and the footer
     * container hides, and poeLiveMessaging keeps whatever visibility it had. After login with the
     * hide flag set, all three views are gone. Otherwise live messaging and the footer show and
     * the message hides.
     */
    private fun applyChatVisibility(featureFlagService: PoeFeatureFlagProvider, inProgress: Boolean) {
        if (inProgress) {
            binding.poeNoJeanieToChat.visibility = View.VISIBLE
            binding.poeJeanieCtaFrameLayout.visibility = View.GONE
        } else if (!inProgress &&
            featureFlagService.getFlagValue("digital-client-poe-hide-support-live-messaging")
        ) {
            binding.poeLiveMessaging.visibility = View.GONE
            binding.poeNoJeanieToChat.visibility = View.GONE
            binding.poeJeanieCtaFrameLayout.visibility = View.GONE
        } else {
            binding.poeLiveMessaging.visibility = View.VISIBLE
            binding.poeNoJeanieToChat.visibility = View.GONE
            binding.poeJeanieCtaFrameLayout.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val featureFlagService = PoeFeatureFlagProvider(
            MainScope(),
        )

        // The argument lives two fragment levels up. If this fragment is not nested that deep,
        // this is null and the whole customer-type step is skipped.
        val exploreFeaturesFragment = parentFragment?.parentFragment

        val arguments = exploreFeaturesFragment?.arguments
        val customerTypeArgument = arguments?.get("customerType")

        // The cast throws if the stored value is not a CustomerType. Removing the key afterwards
        // consumes it, so a later view creation does not navigate to the pager again.
        if (customerTypeArgument != null) {
            val customerType = customerTypeArgument as CustomerType
            CustomerTypeHolder.instance.customerType = customerType
            CustomerTypeState.holder =
                CustomerTypeHolder.instance

            arguments?.remove("customerType")
            commonSupportViewModel.navigateTo(SupportNavigationState.EXPLORE_FEATURES_VIEWPAGER)
        }

        // The application class must implement MessagingProvider, or this cast throws.
        val messagingProvider = requireActivity().application as MessagingProvider
        val messagingFragment = MessagingCtaFooterFragment.newInstance(
            messagingProvider.messagingData,
            isSupportPage = true
        )

        // The footer goes inside poeJeanieCtaFrameLayout, so applyChatVisibility hides or shows it
        // with that container. The child manager keeps the footer added on an earlier view (back
        // to Support), which then shows again in the new container.
        if (childFragmentManager.findFragmentById(R.id.poeJeanieCtaFrameLayout) == null) childFragmentManager
            .beginTransaction()
            .add(
                R.id.poeJeanieCtaFrameLayout,
                messagingFragment
            )
            .commit()

        // A vertical list, not reversed, so the first item sits at the top.
        binding.supportRecyclerView.layoutManager = LinearLayoutManager(
            requireActivity(),
            LinearLayoutManager.VERTICAL,
            false
        )

        // Observing with viewLifecycleOwner ties updates to this view. Each new login-progress
        // value re-runs applyChatVisibility with the same flag provider.
        val authenticationViewModel =
            SupportServiceLocator.provideAuthenticationViewModel(requireActivity().application)
        authenticationViewModel.loginInProgressLiveData().observe(
            viewLifecycleOwner,
        ) { loginInProgress ->
            applyChatVisibility(featureFlagService, loginInProgress)
        }

        // Every emission builds a fresh adapter from the new list and replaces the old one. Each
        // row click passes the item, this fragment and commonSupportViewModel to the click
        // handler.
        viewModel.supportItems.observe(viewLifecycleOwner) {
            binding.supportRecyclerView.adapter = SupportItemsRecyclerViewAdapter(
                it, requireContext()
            ) { item ->
                SupportFragmentListItemClickHandler.onSupportItemClick(
                    item,
                    this,
                    commonSupportViewModel
                )
            }
        }

    }
}
