/*
 * Hosts the card management flow in a nested navigation host and, when opened by a feature link,
 * goes straight to the linked feature. onCreate configures the app bar and updates feature flags;
 * onViewCreated starts collecting blocked-feature messages before it reads the arguments. A
 * decoded link name selects a handler that asks CMLandingViewModel whether the feature may open,
 * copies decoded card JSON into the view model or a bundle, and then swaps the nested graph or
 * navigates inside it. A missing or unknown link name falls back to cm_card_navigation with the
 * account ID argument.
 */
package com.brarario.feature.cardmanagement.ui.landing

import alert.FTDSAlertView
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import appbar.FTDSCollapsingAppBar
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.dalvenia.mobilebanking.ftbcore.extensions.makeClickableSpan
import com.brarario.core.contract.cardmanagement.model.CardData
import com.brarario.core.contract.featurelinking.destinations.CMDeepLinkDestinationArgKey
import com.brarario.core.contract.featurelinking.destinations.CardManagementArgKeys
import com.brarario.core.contract.featurelinking.destinations.CardManagementDestinationFeatures
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentCardManagementLandingBinding
import com.brarario.feature.cardmanagement.launchDarkly.CardManagementFeatureFlagUtils
import com.brarario.feature.cardmanagement.ui.CardManagementRootFragmentDirections
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.LostStolenCardData
import com.brarario.feature.cardmanagement.ui.landing.model.LaunchDarklyMessageDisplay
import viewbinding.viewBinding
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.Logger
import window.AppBarHostActivity

private const val FIFTH_THIRD_LOGIN_BROWSER_URL = "https://onlinebanking.example/olb/#/login?app=mobile"
private const val PHONE_NUMBER = "800–555–0199"
private const val TAG_ALERT_MESSAGE = "TAG_ALERT_MESSAGE"

class CardManagementLandingFragment : Fragment(R.layout.fragment_card_management_landing) {

    private val binding by viewBinding(FragmentCardManagementLandingBinding::bind)

    /**
     * Resolved on first use, after the view exists, from the NavHostFragment in
     * childFragmentManager; the cast throws if no fragment has that ID. Feature handlers navigate
     * this nested controller, while closing the flow uses the outer one.
     */
    private val navHost: NavController by lazy {
        (childFragmentManager.findFragmentById(R.id.card_management_nav_host) as NavHostFragment).navController
    }

    /**
     * Scoped to this fragment, so the stored card data and link flags survive configuration
     * changes for as long as the fragment lives.
     */
    private val cmLandingViewModel: CMLandingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateAppBar()
        // Runs in onCreate, before the feature checks that onViewCreated triggers and that read
        // these flags.
        CardManagementFeatureFlagUtils.updateFeatureFlags()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collector starts first so messages from a blocked check get shown; the view model's
        // replay of one covers a message emitted before collection actually begins.
        setupObservers()
        checkArgsForNavigation()
    }

    private fun checkArgsForNavigation() {
        // With no arguments bundle nothing navigates; a bundle without a link name opens the
        // default flow.
        arguments?.apply {
            getString(CardManagementArgKeys.CM_FEATURE_LINK_NAME.argName)?.let {
                // The link name arrives encoded and is decoded before it is matched against each
                // feature's featureName.
                handleNavigation(it.base64Decode())
            } ?: navigateToCardManagement()
        }
    }

    private fun closeCardManagementNavigation() {
        // findNavController returns the controller that holds this fragment, not navHost, so the
        // whole card management flow closes.
        findNavController().navigate(R.id.cm_close_cm_flow)
    }

    private fun createAlertMessage(
        title: String,
        message: String,
        containsWebsite: Boolean = false,
        containsPhoneNumber: Boolean = false
    ) {
        // The phone link, when requested, replaces the website link
        var updateMessage: CharSequence = message
        // When requested, the webLink text inside the message becomes a span that opens the login
        // page in a browser.
        if (containsWebsite) {
            val webLink = "bank.example"
            updateMessage = message.makeClickableSpan(webLink) {
                navigateUserToDalveNiaInBrowser()
            }
        }

        if (containsPhoneNumber) {
            // Tapping the number calls launchPhoneActivity, whose dial intent prefills the dialer
            // without placing the call.
            updateMessage = message.makeClickableSpan("800–555–0100") {
                launchPhoneActivity("800–555–0100")
            }
        }

        // Only one alert stays on screen: any alert tagged ALERT_TAG is dismissed before the new
        // one is built.
        binding.root.findViewWithTag<FTDSAlertView>(ALERT_TAG)?.dismiss()

        // The builder receives the plain message, and messageLinkInitCallback puts the spanned
        // text on the message view; LinkMovementMethod is what lets those spans react to taps.
        val ftdsAlertView = FTDSAlertView.Builder(requireContext()).apply {
            type = FTDSAlertView.Type.WARNING
            this.title = title
            this.message = message
            messageLinkInitCallback = {
                it.text = updateMessage
                it.movementMethod = LinkMovementMethod.getInstance()
            }
            showCloseButton = false
        }.build()

        binding.alertsContainer.isVisible = true
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_lg)

        ftdsAlertView.tag = ALERT_TAG
        ftdsAlertView.show(binding.alertsContainer, layoutParams)
    }

    private fun handleNavigation(featureName: String) {
        // Each branch navigates only when the view model's check returns true; a false check has
        // already emitted the message that the observer shows.
        when (featureName) {
            CardManagementDestinationFeatures.CM_FEATURE_ACTIVATE_CARD.featureName -> {
                if (cmLandingViewModel.checkLDFlagStatusForFeature(CardManagementDestinationFeatures.CM_FEATURE_ACTIVATE_CARD)) {
                    handleNavigationForActivateCard()
                }
            }

            CardManagementDestinationFeatures.CM_FEATURE_LOST_STOLEN.featureName -> {
                if (cmLandingViewModel.checkLDFlagStatusForFeature(CardManagementDestinationFeatures.CM_FEATURE_LOST_STOLEN)) {
                    handleNavigationForLostStolen()
                }
            }

            CardManagementDestinationFeatures.CM_FEATURE_CARD_LOCK_UNLOCK.featureName -> {
                if (cmLandingViewModel.checkLDFlagStatusForFeature(CardManagementDestinationFeatures.CM_FEATURE_CARD_LOCK_UNLOCK)) {
                    handleNavigationForCardLockUnlock()
                }
            }

            // Change PIN runs its check inside the handler because the locked-card rule needs the
            // card data stored first.
            CardManagementDestinationFeatures.CM_FEATURE_CHANGE_PIN.featureName -> handleNavigationForChangePin()

            CardManagementDestinationFeatures.CM_FEATURE_CARD_TRACKER.featureName -> {
                if (cmLandingViewModel.checkLDFlagStatusForFeature(CardManagementDestinationFeatures.CM_FEATURE_CARD_TRACKER)) {
                    handleNavigationForCardTracker()
                }
            }

            CardManagementDestinationFeatures.CM_FEATURE_ON_BOARDING_ACTIVATE_CARD.featureName -> {
                // Onboarding activation is gated by the activate-card flags, so it is blocked in
                // the same cases as activation from a link.
                if (cmLandingViewModel.checkLDFlagStatusForFeature(CardManagementDestinationFeatures.CM_FEATURE_ACTIVATE_CARD)) {
                    handleOnBoardingActivateCard()
                }
            }


            else -> navigateToCardManagement()
        }
    }

    /**
     * Sets the link flag first; when card data is absent nothing else happens and the nested host
     * keeps its current graph.
     */
    private fun handleNavigationForActivateCard() {
        arguments?.apply {
            cmLandingViewModel.isFromFeatureLinkActivateCard = true
            val cardDataJson = getString(CardManagementArgKeys.CM_CARD_DATA.argName)?.base64Decode()
            if (cardDataJson != null) {
                // A serialization exception from decodeFromString on malformed JSON propagates to
                // the caller; only accountId is kept from the card.
                val cardData = Json.decodeFromString<CardData>(cardDataJson)
                cmLandingViewModel.setLandingCardData(
                    accountId = cardData.accountId
                )

                val activateCardFlow = navHost.navInflater.inflate(R.navigation.cm_activate_card_flow)
                // setGraph replaces the nested graph and its back stack, so activation becomes the
                // host's start destination.
                navHost.setGraph(activateCardFlow, null)
            }
        }
    }

    /**
     * The link flag is set even without card data. The card's id, display fields, product code and
     * lock state go to the view model, while isCreditCard keeps its default false.
     */
    private fun handleNavigationForCardLockUnlock() {
        cmLandingViewModel.isFromFeatureLinkLockUnlock = true
        arguments?.apply {
            val cardDataJson = getString(CardManagementArgKeys.CM_CARD_DATA.argName)?.base64Decode()
            if (cardDataJson != null) {
                val cardData = Json.decodeFromString<CardData>(cardDataJson)
                cmLandingViewModel.setLandingCardData(
                    cardData.id,
                    displayName = cardData.displayName,
                    displayAccountNumber = cardData.displayAccountNumber,
                    productCode = cardData.productCode,
                    isLockedByUser = cardData.isLockedByUser
                )

                // This action starts from the root fragment, so the nested host must be on that
                // destination when it runs.
                navHost.navigate(R.id.action_cmCardManagementRootFragment_to_cmCardLockUnLock)
            }
        }
    }

    private fun handleNavigationForCardTracker() {
        arguments?.apply {
            cmLandingViewModel.isFromFeatureLinkCardTracker = true
            val cardDataJson = getString(CardManagementArgKeys.CM_CARD_DATA.argName)?.base64Decode()
            if (cardDataJson != null) {
                val cardData = Json.decodeFromString<CardData>(cardDataJson)
                // A card without an id leads nowhere; otherwise the id becomes the tracker
                // destination's argument.
                cardData.id?.let {
                    navHost.navigate(
                        CardManagementRootFragmentDirections.actionCmCardManagementRootFragmentToCmCardTrackerFragment(it)
                    )
                }
            }
        }
    }

    private fun handleNavigationForChangePin() {
        arguments?.apply {
            val cardDataJson = getString(CardManagementArgKeys.CM_CARD_DATA.argName)?.base64Decode()
            // Storing the id and lock state before the check lets isCardLockedByUser see this
            // card; without card data the check uses whatever card was stored earlier, or none.
            if (cardDataJson != null) {
                val cardData = Json.decodeFromString<CardData>(cardDataJson)
                cmLandingViewModel.setLandingCardData(
                    cardData.id,
                    isLockedByUser = cardData.isLockedByUser
                )
            }
            //Check the LD flag status for the feature before navigation
            if (cmLandingViewModel.checkLDFlagStatusForFeature(CardManagementDestinationFeatures.CM_FEATURE_CHANGE_PIN)) {
                // Unlike the other handlers, this one sets the link flag only once the feature is
                // allowed.
                cmLandingViewModel.isFromFeatureLinkChangePin = true
                val changePinGraph = navHost.navInflater.inflate(R.navigation.cm_change_pin_flow)
                navHost.setGraph(changePinGraph, null)
            }
        }
    }

    private fun handleNavigationForLostStolen() {
        cmLandingViewModel.isFromFeatureLinkLostStolen = true
        arguments?.apply {
            val cardDataJson = getString(CardManagementArgKeys.CM_CARD_DATA.argName)?.base64Decode()
            if (cardDataJson != null) {
                val cardData = Json.decodeFromString<CardData>(cardDataJson)

                val lostStolenCardData = LostStolenCardData(
                    id = cardData.id,
                    accountId = cardData.accountId,
                    displayName = cardData.displayName,
                    displayAccountNumber = cardData.displayAccountNumber,
                    creditCard = cardData.creditCard
                )

                // setGraph hands this bundle to the lost/stolen graph's start destination, so
                // lostStolenCardData is the key that destination reads.
                val bundle = Bundle().apply {
                    putParcelable(
                        "lostStolenCardData",
                        lostStolenCardData
                    )
                }

                val lostStolenGraph =
                    navHost.navInflater.inflate(R.navigation.cm_lost_stolen_navigation)
                navHost.setGraph(lostStolenGraph, bundle)
            }
        }
    }

    private fun handleOnBoardingActivateCard() {
        arguments?.apply {
            // The account ID comes from the deep-link key set rather than CardManagementArgKeys;
            // when it is absent, null is put under accountId.
            cmLandingViewModel.isFromFeatureLinkOnboardingActivateCard = true
            val accountId =
                getString(CMDeepLinkDestinationArgKey.CM_ACCOUNT_ID.argName)?.base64Decode()
            val bundle = Bundle().apply {
                putString("accountId", accountId)
            }
            // Removing the consumed arguments keeps a later onViewCreated, which sees the same
            // arguments, from navigating a second time.
            arguments?.remove(CMDeepLinkDestinationArgKey.CM_ACCOUNT_ID.argName)
            arguments?.remove(CardManagementArgKeys.CM_FEATURE_LINK_NAME.argName)
            navHost.navigate(R.id.cm_card_navigation, bundle)
        }
    }

    /**
     * Any exception from starting the dialer, such as no app being able to handle it, is logged
     * and swallowed.
     */
    private fun launchPhoneActivity(phoneNumber: String) {
        try {
            val intent = Intent("android.intent.action.DIAL").apply {
                data = "tel:$phoneNumber".toUri()
            }
            requireContext().startActivity(intent)
        } catch (ex: Exception) {
            Logger.error(ex.message)
        }
    }

    private fun navigateToCardManagement() {
        arguments?.apply {
            // Reads the literal key accountID, not the CM_ACCOUNT_ID key, and does nothing without
            // it; removing the key after use stops a repeated call from navigating twice.
            val accountId = getString("accountID")
            accountId?.let {
                val bundle = Bundle().apply {
                    putString("accountId", it)
                }
                arguments?.remove("accountID")
                navHost.navigate(R.id.cm_card_navigation, bundle)
            }
        }
    }

    private fun navigateUserToDalveNiaInBrowser() {
        val intent =
            Intent(
                Intent.ACTION_VIEW,
                "https://onlinebanking.bank.example/olb/#/login?app=mobile".toUri()
            )
        startActivity(intent)
    }

    private fun setupObservers() {
        // flowWithLifecycle collects only while the view is at least STARTED and restarts on each
        // return; getContentIfNotHandled then yields null for the replayed last message, so each
        // message raises a single alert.
        viewLifecycleOwner.lifecycleScope.launch {
            cmLandingViewModel.featureLDFlagMessage
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { launchDarklyMessage ->
                    launchDarklyMessage.getContentIfNotHandled()?.let {
                        showLaunchDarklyMessage(it)
                    }
                }
        }
    }

    /**
     * Replaces the flow with a blocked-feature screen: the alert title formats the feature name
     * into the unavailable string, the name is also shown on its own, and the nested host is
     * hidden, with nothing here showing it again.
     */
    fun showLaunchDarklyMessage(launchDarklyMessage: LaunchDarklyMessageDisplay) {
        createAlertMessage(
            getString(
                R.string.ld_flag_feature_feature_unavailable,
                getString(launchDarklyMessage.titleStringId)
            ),
            getString(launchDarklyMessage.messageStringId),
            launchDarklyMessage.containsWebsiteUrl,
            launchDarklyMessage.containsPhoneNumber
        )

        binding.textFeatureName.text = getString(launchDarklyMessage.titleStringId)
        binding.textFeatureName.isVisible = true
        binding.cardManagementNavHost.isVisible = false
    }

    private fun updateAppBar() {
        (activity as? AppBarHostActivity)?.appBar?.run {
            setExpanded(false)
            type = FTDSCollapsingAppBar.Type.STANDARD
            toolbar?.setNavigationIcon(R.drawable.ic_26_baseline_arrow_back)
            toolbar?.setNavigationOnClickListener {
                closeCardManagementNavigation()
            }
            centerIcon = null
            centerIconContentDescription = ""
            elevation = 0f
            title = ""
            subtitle = ""
        }
    }

    companion object {
        /**
         * Marks the alert view so createAlertMessage can find and dismiss it.
         */
        private const val ALERT_TAG = "TAG_ALERT_MESSAGE"
    }
}
