/*
 * Shows a messaging call-to-action footer, either a support variant or a standard one chosen by
 * the arguments, and starts the messaging SDK from it. A support click tracks analytics and asks
 * the activity for push enrollment. The returned device token goes to the view model, the SDK is
 * initialized, and on success the link callback is set and a messaging token is fetched. The view
 * model's SDK response opens the conversation, while its loading, exception and SDK-error streams
 * toggle the spinner or show alerts. Links tapped in the conversation are routed once the activity
 * resumes, and a badge follows the shared badge count.
 */
package com.brarario.domain.digitalmessaging.cta

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.badge.BadgeCounter
import app.badge.BadgeHost
import callback.LivePersonInitListener
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.deeplinking.DeepLink
import com.brarario.core.contract.deeplinking.DeepLinkDestination
import com.brarario.core.contract.deeplinking.deepLinkThroughHostActivityNavGraph
import com.brarario.core.contract.messaging.MessagingData
import com.brarario.core.contract.push.PushEnrollmentHandler
import com.brarario.core.contract.push.models.PushEnrollmentAction
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.domain.digitalmessaging.DigitalMessagingAuthWrapper
import com.brarario.domain.digitalmessaging.DigitalMessagingTransparentAlertActivity
import com.brarario.domain.digitalmessaging.analytics.MessagingAnalyticAction
import com.brarario.domain.digitalmessaging.analytics.MessagingAnalyticState
import com.brarario.domain.digitalmessaging.darkly.MessagingFlagProvider
import com.brarario.domain.digitalmessaging.featurelinking.FeatureLinking
import com.brarario.domain.digitalmessaging.model.MessagingUtils
import com.brarario.domain.digitalmessaging.network.repository.DigitalMessagingRepositoryImpl
import com.brarario.domain.digitalmessaging.viewmodel.DigitalMessagingViewModel
import com.brarario.feature.digitalmessaging.R
import com.brarario.feature.digitalmessaging.databinding.FragmentMessagingFooterBinding
import com.evdedex.infra.MessagingInitProperties
import com.evdedex.messaging.sdk.api.EvdeDex
import event.Event
import viewbinding.viewBinding
import app.torrevio.TorreVio
import featurelink.FeatureNavigator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import monitoring.AppInstallId
import app.auth.AuthProvider

/**
 * removeCtaFragment looks up a fragment by this same string value in the activity's fragment
 * manager.
 */
const val MESSAGING_FOOTER_TAG = "MESSAGING_FOOTER_TAG"

/**
 * Fragment class for CTA of Messaging feature.
 */
class MessagingCtaFooterFragment : Fragment(R.layout.fragment_messaging_footer) {

    private val binding by viewBinding(FragmentMessagingFooterBinding::bind)
    private val viewModel by lazy { createViewModel(this) }
    private val badgePreference by lazy { createBadgePreference(this) }
    private val analytics: AnalyticsProviding by lazy { createAnalyticsProvider() }
    private var featureLinking: FeatureLinking = FeatureLinking()

    private val messagingLinkListener: MessagingLinkListener by lazy {
        createMessagingLinkListener(this)
    }

    private var messagingData: MessagingData? = null
    /**
     * Set from the arguments in onViewCreated. Until then it is false, so handleProgressBar would
     * toggle the standard indicator.
     */
    private var isSupportPage = false

    companion object {
        const val REMOVE_ASK_US_TEXT = "REMOVE_ASK_US_TEXT"
        const val IS_SUPPORT_PAGE = "IS_SUPPORT_PAGE"

        /**
         * Create a new instance of the [fragment][MessagingCtaFooterFragment]
         *
         * @property messagingData - Messaging Data
         *
         * @return [MessagingCtaFooterFragment]
         */
        fun newInstance(
            messagingData: MessagingData,
            removeAskUsText: Boolean = false,
            isSupportPage: Boolean = false
        ): MessagingCtaFooterFragment =
            MessagingCtaFooterFragment().apply {
                // createViewModel reads the data key back as a literal. Both flags are always
                // written, so the true fallbacks in onViewCreated apply only when arguments is
                // missing entirely.
                arguments = bundleOf(
                    "DIGITAL_MESSAGING_DATA_KEY" to messagingData,
                    REMOVE_ASK_US_TEXT to removeAskUsText,
                    IS_SUPPORT_PAGE to isSupportPage
                )
            }

        /**
         * The application must be both an AuthApplication and an AuthProvider, or the casts throw.
         * The factory runs only when the fragment's store holds no DigitalMessagingViewModel yet;
         * otherwise get returns the stored instance.
         */
        private fun createViewModel(fragment: MessagingCtaFooterFragment): DigitalMessagingViewModel {
            val application = fragment.requireActivity().application as AuthApplication
            val authProvider = fragment.requireActivity().application as AuthProvider
            val sharedPreferences = application.getSharedPreferences(
                "com.brarario.domain.digitalmessaging", Context.MODE_PRIVATE
            )

            // API 33 and above read through MessagingDataExtractor and lower levels through
            // getParcelable. Missing arguments or a missing key fall back to
            // MessagingUtils.default with the provider's isEnabled flag.
            fragment.messagingData = (if (Build.VERSION.SDK_INT >= 33) {
                fragment.arguments?.let { MessagingDataExtractor.getMessagingData(it) as MessagingData? }
            } else {
                fragment.arguments?.getParcelable<MessagingData>("DIGITAL_MESSAGING_DATA_KEY")
            }) ?: MessagingUtils.default(authProvider.isEnabled)

            return ViewModelProvider(fragment,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        @Suppress("UNCHECKED_CAST")
                        return DigitalMessagingViewModel(
                            sharedPreferences = sharedPreferences,
                            messagingData = fragment.messagingData
                                ?: MessagingUtils.default(authProvider.isEnabled),
                            messagingRepository = DigitalMessagingRepositoryImpl(),
                            networkApplication = authProvider,
                            messagingFlagProvider = MessagingFlagProvider(fragment.lifecycleScope),
                            application = application
                        ) as T
                    }
                }
            ).get(DigitalMessagingViewModel::class.java)
        }

        /**
         * The application must implement BadgeHost. The counter is the application's own property,
         * so every footer shares it.
         */
        private fun createBadgePreference(fragment: MessagingCtaFooterFragment): BadgeCounter {
            val application = fragment.requireActivity().application as BadgeHost
            return application.badgeCounter
        }

        private fun createAnalyticsProvider(): AnalyticsProvider =
            AnalyticsProvider()

        private fun createMessagingLinkListener(fragment: MessagingCtaFooterFragment) =
            MessagingLinkListener { link: String ->
                onMessagingLink(fragment, link)
            }

        /**
         * Only a non-null result from getContentIfNotHandled reaches the progress bar.
         */
        private fun onLoadingChanged(fragment: MessagingCtaFooterFragment, event: Event<Boolean>) {
            event.getContentIfNotHandled()?.let { isLoading ->
                fragment.handleProgressBar(isLoading)
            }
        }

        /**
         * A null event, or one yielding no content, starts nothing.
         */
        private fun onShowTransparentAlert(fragment: MessagingCtaFooterFragment, event: Event<*>?) {
            if (event?.getContentIfNotHandled() != null) {
                val intent = Intent(
                    fragment.context?.applicationContext,
                    DigitalMessagingTransparentAlertActivity::class.java
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.context?.startActivity(intent)
            }
        }

        /**
         * The content is cast to DigitalMessagingAuthWrapper; a null result passes through and
         * launchDigitalMessaging ignores it.
         */
        private fun onAuthWrapperChanged(fragment: MessagingCtaFooterFragment, event: Event<*>) {
            fragment.launchDigitalMessaging(event.getContentIfNotHandled() as DigitalMessagingAuthWrapper?)
        }

        private fun onSupportFooterClick(
            fragment: MessagingCtaFooterFragment,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            fragment.analytics.track(
                MessagingAnalyticAction.JEANIE_CLICK,
                MessagingAnalyticState.PROFILE_SUPPORT
            )
            fragment.openLiverPerson()
        }

        /**
         * The token is forwarded whether or not enrollment was denied.
         */
        private fun onDeviceTokenReceived(
            fragment: MessagingCtaFooterFragment,
            @Suppress("UNUSED_PARAMETER") isDenied: Boolean,
            deviceToken: String
        ) {
            // Touching viewModel here fills messagingData before initEvdeDex reads its
            // appInstallID and brandID, so these two calls must keep this order.
            fragment.viewModel.updateDeviceToken(deviceToken)

            fragment.initEvdeDex()
        }

        private fun onMessagingLink(
            fragment: MessagingCtaFooterFragment,
            link: String
        ) {
            if (fragment.activity != null) {
                EvdeDex.hideConversation(fragment.activity)
            }
            // Using the activity's lifecycleScope with repeatOnLifecycle(RESUMED) defers handling
            // until the activity is resumed. Cancelling the launching coroutine keeps the block
            // from running again on a later resume. requireActivity throws if the fragment is
            // detached.
            fragment.requireActivity().lifecycleScope.launch {
                fragment.requireActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    fragment.handleMessagingLink(link)
                    // stop the outer coroutine once the link was handled
                    try {
                        this@launch.cancel()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    // fetch the messaging token
    private fun fetchReferenceId() {
        // Only onInitSucceed calls this, so the token is requested after the SDK has been
        // initialized.
        viewModel.fetchMessagingToken()
    }

    /**
     * Called on each view creation. The LiveData observers bind to the view lifecycle and go away
     * with the view, and the SDK-error flow is collected only while that view is at least STARTED.
     */
    private fun configureObservers() {
        viewModel.showLoading.observe(viewLifecycleOwner) { loading ->
            onLoadingChanged(this, loading)
        }

        viewModel.digitalMessagingSDKResponse.observe(viewLifecycleOwner) { response ->
            onAuthWrapperChanged(this, response)
        }

        viewModel.messagingException.observe(viewLifecycleOwner) { event ->
            onShowTransparentAlert(this, event)
        }

        lifecycleScope.launch {
            viewModel.evdeDexException
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    showEvdeDexErrorDialog()
                }
        }
    }

    /**
     * Also hides whichever loading indicator is active. The dialog cannot be cancelled, its one
     * button runs no code of its own, and it is shown in childFragmentManager under the tag
     * generic-dialog.
     */
    fun showEvdeDexErrorDialog() {
        handleProgressBar(false)
        TorreVio.Builder(requireContext()).apply {
            setTitle(R.string.messaging_unavailable)
            setMessage(R.string.we_re_working_to_resolve_this_as_soon_as_possible_please_try_again_later)
            addButton(R.string.got_it) { _, _ ->

            }
            cancelable = false
        }.build().show(childFragmentManager, "generic-dialog")
    }

    private fun handleProgressBar(show: Boolean) {
        if(isSupportPage){
            binding.supportLoadingIndicator.isVisible = show
        }else {
            binding.loadingIndicator.isVisible = show
        }
    }

    /**
     * Both button margins become the ftds_spacing_3x dimension, converted to whole pixels by
     * getDimensionPixelSize.
     */
    private fun hideAskUs() {
        binding.messagingCtaFooterText.visibility = View.GONE
        // adjust button's start and end margins
        val margin = resources.getDimensionPixelSize(R.dimen.ftds_spacing_3x)
        binding.messagingCtaFooterButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = margin
            marginEnd = margin
        }
    }

    /**
     * EvdeDex functions
     */

    private fun initEvdeDex() {
        // messagingData is read as it stands: when it is null, the brand ID is null and
        // AppInstallId gets null. On success, messagingLinkListener is registered before the token
        // is fetched, so links are routed from the first conversation on.
        val appInstallid = AppInstallId(messagingData?.appInstallID)
        EvdeDex.initialize(
            requireContext(),
            MessagingInitProperties(
                messagingData?.brandID,
                appInstallid,
                object : LivePersonInitListener {
                    override fun onInitFailed(e: Exception) {
                        showEvdeDexErrorDialog()
                    }

                    override fun onInitSucceed() {
                        EvdeDex.setCallback(messagingLinkListener)
                        fetchReferenceId()
                    }
                })
        )
    }

    /**
     * Launch EvdeDex messaging service
     */
    private fun launchDigitalMessaging(authWrapper: DigitalMessagingAuthWrapper?) {
        // A null wrapper does nothing. Push registration is requested only when notification
        // permission is held, and the badge is cleared and the spinner hidden before the
        // conversation opens.
        authWrapper?.apply {
            if (isNotificationPermissionGranted()) {
                viewModel.registerForPushNotificationsIfNeeded()
            }
            badgePreference.clearBadgeCount() // update badge count
            handleProgressBar(false)
            EvdeDex.showConversation(
                activity,
                authParams,
                conversationViewParams
            )
        }
    }

    /**
     * Miscellaneous functions
     */

    private fun handleMessagingLink(link: String) {
        // Feature links go through FeatureLinking, and one with no destination is dropped. Other
        // links must equal a DeepLinkDestination uriPath exactly; a link matching none maps to
        // UNKNOWN and returns without navigating.
        if (featureLinking.isContainsFeatureLinks(link)) {
            // Find matching deep link destination for the feature link
            val destination = featureLinking.findDeeplinkForDestination(link)
            destination?.let { deepLinkDestination ->
                if (featureLinking.linkShowsAlert(link)) {
                    // Show alert if needed
                    val context = requireContext()
                    val fragmentManager = parentFragmentManager

                    FeatureNavigator.navigateToFeatureLinkDestination(
                        this,
                        deepLinkDestination, fragmentManager, context
                    )
                } else {
                    // Navigate directly if no alert is needed
                    FeatureNavigator.navigateToFeatureLinkDestination(this, deepLinkDestination)
                }
            }
        } else {
            // Proceed with normal Deep Link handling if not a Feature Link
            val destination =
                DeepLinkDestination.values().firstOrNull { it.uriPath == link }
                    ?: DeepLinkDestination.UNKNOWN
            if (destination == DeepLinkDestination.UNKNOWN) {
                return
            }
            deepLinkThroughHostActivityNavGraph(DeepLink(destination))
        }
    }

    /**
     * Reads the count synchronously from the shared counter instead of waiting for the badgeCount
     * flow.
     */
    fun fetchBadgeCountAndUpdate() {
        updateBadgeCount(badgePreference.getBadgeCountSync()) // update badge count
    }

    /**
     * A count of zero or less hides the badge. binding needs a live view, so this must run while
     * the fragment's view exists.
     */
    private fun updateBadgeCount(count: Int) {
        lifecycleScope.launch {
            binding.messagingCtaFooterBadge.visibility =
                if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Below API 33, POST_NOTIFICATIONS is not a runtime permission, so the result is true without
     * a check.
     */
    @VisibleForTesting
    fun isNotificationPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            badgePreference.badgeCount
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    updateBadgeCount(it)
                }
        }

        // On a present bundle, getBoolean returns false for an absent key, so the true fallbacks
        // apply only when arguments is null. Example: a fragment created with no arguments shows
        // the support footer.
        val removeAskUsText = arguments?.getBoolean(REMOVE_ASK_US_TEXT) ?: true
        isSupportPage = arguments?.getBoolean(IS_SUPPORT_PAGE) ?: true

        if (isSupportPage) {
            binding.messagingSupportCtaFooter.visibility = View.VISIBLE
            binding.messagingCtaFooter.visibility = View.GONE

            // Only the support footer gets a click handler here.
            binding.messagingSupportCtaFooter.setOnClickListener {
                onSupportFooterClick(this, it)
            }
        } else {
            binding.messagingSupportCtaFooter.visibility = View.GONE
            binding.messagingCtaFooter.visibility = View.VISIBLE
        }

        if (!isSupportPage && removeAskUsText) {
            // remove the 'Ask us' text.
            hideAskUs()
        }

        configureObservers()
    }

    override fun onDestroy() {
        // The SDK keeps the link listener until it is replaced: a destroyed footer takes its own off.
        if (EvdeDex.linkListener === messagingLinkListener) EvdeDex.setCallback(null)
        super.onDestroy()
    }

    /**
     * Does nothing unless the activity implements PushEnrollmentHandler. The enrollment callback
     * continues the start-up through onDeviceTokenReceived.
     */
    fun openLiverPerson() {
        (activity as? PushEnrollmentHandler)
            ?.enroll(
                PushEnrollmentAction.REGISTER_DIGITAL_MESSAGING,
                null
            ) { isDenied, deviceToken ->
                onDeviceTokenReceived(this, isDenied, deviceToken)
            }
    }

    fun removeAskUs() {
        // Leaves support pages and an already hidden text untouched. binding requires the view to
        // exist.
        if (!isSupportPage && binding.messagingCtaFooterText.visibility == View.VISIBLE) {
            hideAskUs()
        }
    }

    /**
     * Acts only when the view has a parent. It detaches the view, then removes whatever fragment
     * the activity's manager holds under that tag. commitAllowingStateLoss lets the removal run
     * even after the activity state was saved, though the removal is then not kept in that saved
     * state.
     */
    fun removeCtaFragment() {
        val thisFragmentView = view
        val viewParent = (if (thisFragmentView != null && thisFragmentView.parent != null) thisFragmentView.parent else null) as ViewGroup?
        if (viewParent != null) {
            viewParent.removeView(thisFragmentView)

            if (activity != null) {
                val parentFragmentManager = activity?.supportFragmentManager
                val footerFragment =
                    parentFragmentManager?.findFragmentByTag("MESSAGING_FOOTER_TAG")

                if (footerFragment != null) {
                    parentFragmentManager!!
                        .beginTransaction()
                        .remove(footerFragment).commitAllowingStateLoss()
                }
            }
        }
    }

}
