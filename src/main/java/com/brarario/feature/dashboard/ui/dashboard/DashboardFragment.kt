/*
 * Drives the signed-in dashboard screen. It binds activity-scoped view models to a RecyclerView
 * adapter and turns the adapter's DashboardEvent callbacks into navigation, partner sign-on
 * prompts, dialogs, bottom sheets and analytics. onViewCreated sets up the app bar, back handling
 * and the list, starts flow collectors for alerts, the security banner, accounts and balances,
 * registers LiveData observers in observeDashboard, and then asks the view model for the initial
 * dashboard. Each observer passes its emission to an on...Changed method, which updates the
 * adapter, the swipe-refresh spinner, shared preferences or the host activity. LiveData observers
 * and the view collectors are bound to viewLifecycleOwner, while the balance collector and the
 * fetch calls run in the fragment's own lifecycleScope.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appbar.FTDSCollapsingAppBar
import app.alerts.SmartShieldData
import app.torrevio.TorreVio
import bottomnavigation.FTDSBottomNavigationHost
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.ftbcore.extensions.parseDateWithPattern
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.DashboardNavigationHost
import com.brarario.core.contract.accounts.models.Product
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.core.contract.accounts.models.Rewards
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AccessClaims
import com.brarario.core.contract.deeplinking.DeepLinkHandler
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.deeplinking.NavigationDeepLinking
import com.brarario.core.contract.dto.CustomerType
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.MyAdvanceAccount
import com.brarario.core.contract.dto.MyAdvanceDTO
import com.brarario.core.contract.dto.MyAdvanceTransactionType
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.AccountSecurityDestination
import com.brarario.core.contract.featurelinking.destinations.FeatureLinkDestination
import com.brarario.core.contract.featurelinking.destinations.IdAlertDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.featurelinking.destinations.MyAdvanceDestination
import com.brarario.core.contract.featurelinking.destinations.OpenAccountDestination
import com.brarario.core.contract.featurelinking.destinations.ProfileQuizDestination
import com.brarario.core.contract.featurelinking.destinations.ZelleMainDestination
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.cre.contracts.CREContentProviding
import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREContentAction
import com.brarario.feature.dashboard.DashboardModuleCleanupViewModel
import com.brarario.feature.dashboard.DashboardProfileViewModel
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.ModuleProvider
import com.brarario.feature.dashboard.PartnerConfig
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.analytics.DashboardAnalyticAction
import com.brarario.feature.dashboard.analytics.DashboardAnalyticKey
import com.brarario.feature.dashboard.analytics.DashboardAnalyticState
import com.brarario.feature.dashboard.analytics.trackCREBannerClick
import com.brarario.feature.dashboard.analytics.trackCREBannerDisplayed
import com.brarario.feature.dashboard.analytics.trackCREBannerHide
import com.brarario.feature.dashboard.analytics.trackMMTDisplay
import com.brarario.feature.dashboard.analytics.trackQKAction
import com.brarario.feature.dashboard.databinding.FragmentDashboardBinding
import com.brarario.feature.dashboard.launchdarklyflags.SmartShieldLaunchDarklyProvider
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import app.viewmodel2.activityViewModelBuilder
import com.brarario.feature.dashboard.ui.cre.CRE_NO_ACTION
import com.brarario.feature.dashboard.ui.cre.getSupportedAction
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardAccountCardItem
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardEvent
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardGreetingItem
import com.brarario.feature.dashboard.ui.dashboard.model.Service
import com.brarario.feature.dashboard.ui.dashboard.model.ServiceType
import com.brarario.feature.dashboard.ui.dashboard.model.UnifiedDashboardAccountListItem
import com.brarario.feature.dashboard.util.FTBDialogPrompt
import dates.DateFormats
import event.Event
import featurelink.FeatureLinkAlertHandler
import featurelink.FeatureNavigator
import app.overwrite.FragmentManagerProvider
import window.AppBarHostActivity
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import models.sheet.FTDSBottomSheetOptions
import logging.externalLogger
import navbar.NavigationBarConfigurator
import progressindicator.FTDSSpinner
import shareddata.AlertsDataViewModel
import shareddata.SmartShieldDataViewModel
import quickaction.QuickActionHost
import sheet.FTDSBottomSheetListener
import utils.ViewVisibilityUtils
import sheet.FTDSBottomSheetDialogFragment
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel
import com.brarario.feature.gbs.R as GbsR
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

private const val WEB_URL_TEXT = "bank.example"
private const val ERROR_DIALOG = "ERROR_DIALOG"
private const val LOG_OUT_DIALOG = "LOG_OUT_DIALOG"
/**
 * Tag under which showDialog shows the dialog emitted by digitalCardShowTSYSDialog, so each
 * emission targets the same tag in the fragment manager.
 */
private const val DASHBOARD_LD_DIALOG_MANAGE_CARDS_TAG = "DASHBOARD_LAUNCH_DARKLY_DIALOG_MANAGE_CARDS"

/**
 * Implements FTDSBottomSheetListener so the bottom sheets it shows on childFragmentManager call
 * back into onContentViewLoaded and the dismiss hooks. Implements FragmentManagerProvider so
 * callers can reach that same child manager through provideFragmentManager.
 */
internal class DashboardFragment : DashboardBaseFragment(R.layout.fragment_dashboard),
    FragmentManagerProvider,
    FTDSBottomSheetListener {
    /**
     * Set in onCreateView. The observers and collectors that read it are registered in
     * onViewCreated, which runs after it is set.
     */
    private lateinit var binding: FragmentDashboardBinding
    /**
     * True from the moment the explorer screens are requested until the next onResume, which
     * resets it and reports completion to the view model. It lives on the fragment rather than the
     * view model, so it does not survive recreation of the fragment.
     */
    private var showingExplorerScreens = false

    // Returns the first view model of the given type held by the host activity's store
    private fun <T> findViewModelOfType(clazz: Class<T>): T? {
        val owner = requireActivity()
        // Nothing is created here: a type that no owner has put into the store yet yields null.
        // The lazy properties below cache that first result, so a null found on first access stays
        // null for this fragment instance. When several entries match, key iteration order decides
        // which one is returned.
        return owner.viewModelStore.keys().mapNotNull { key ->
            owner.viewModelStore[key]
                ?.takeIf { clazz.isInstance(it) }
                ?.let(clazz::cast)
        }.firstOrNull()
    }

    /**
     * Resolves both resources before delegating. The body defaults to the maintenance message,
     * which the hardship, LIFE360 and ID alert fallbacks use by passing only a title.
     */
    private fun showGotItMessage(
        @StringRes titleStringRes: Int,
        @StringRes bodyStringRes: Int = R.string.life_360_maintenance_message,
    ) = showGotItMessage(
        title = getString(titleStringRes),
        message = getString(bodyStringRes),
    )

    private fun showGotItMessage(
        title: String,
        message: String,
    ) {
        // Builds a single-button dialog whose button only dismisses it. It is shown on the child
        // fragment manager, so it belongs to this fragment.
        val errorDialog =
            TorreVio.Builder(requireContext()).apply {
                setTitle(title)
                setMessage(message)
                addButton(GbsR.string.got_it_button) { _, _ ->
                    //no-op
                }
            }
        errorDialog.build().show(childFragmentManager, "ERROR_DIALOG")
    }

    /**
     * Fixed screen state passed to every analytics call in this fragment, so all events are
     * attributed to the accounts landing screen.
     */
    internal val analyticState: DashboardAnalyticState = DashboardAnalyticState.ACCOUNTS_LANDING

    /**
     * Created on first use, from onGreetingChanged or onContentViewLoaded, after the view exists.
     * It shares the encrypted preferences held by sharedPreferences, and it requires the
     * application to be a MainApplication, otherwise the cast throws.
     */
    private val newFeatureCallOut by lazy {
        (requireActivity().application as MainApplication)
            .createFragmentPrefsHelper(
                this,
                sharedPreferences,
            )
    }

    /**
     * Activity-scoped, so the adapter, this fragment and any other fragment of the host share one
     * instance and its saved state. The application must be both an AuthApplication and a
     * MainApplication. The view model also receives a private preferences file opened by name.
     */
    internal val dashboardViewModel: DashboardViewModel by activityViewModelBuilder { savedStateHandle ->
        DashboardViewModel(
            savedStateHandle,
            ((requireActivity().application as AuthApplication) as MainApplication).getDashboardProvider(),
            externalLogger(),
            requireContext().getSharedPreferences(
                "userHasLoggedInBefore",
                Context.MODE_PRIVATE,
            ),
            ModuleProvider((requireActivity().application as AuthApplication).sessionCache),
        )
    }

    internal val dashboardProfileViewModel: DashboardProfileViewModel by activityViewModelBuilder { savedStateHandle ->
        // The flag provider's scope lives as long as the view model, not this fragment.
        val scope = MainScope()
        // addCloseable closes the scope when the view model is cleared, so the flag provider's
        // coroutines stop with the activity's view model store rather than on a view or
        // configuration change.
        DashboardProfileViewModel(
            SmartShieldLaunchDarklyProvider(scope),
        ).apply { addCloseable { scope.cancel() } }
    }

    /**
     * Fetched from the activity's provider with the default factory, which gives the same instance
     * that other activity-level code gets for this class. It is lazy, so requireActivity is only
     * called once the fragment is attached.
     */
    internal val mmtOnboardViewModel: MMTOnboardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            MMTOnboardViewModel::class.java,
        )
    }

    /**
     * Activity-shared signal. Its cleanupActiveViewModels event, observed in onViewCreated, wipes
     * the dashboard view model's data once per event.
     */
    private val dashboardModuleCleanupViewModel: DashboardModuleCleanupViewModel by activityViewModels()
    private val authViewModel by lazy {
        (requireActivity().application as AuthApplication).getAuthentication()
    }
    /**
     * Looked up, never created. Each use goes through ?., so a missing view model silently skips
     * the related account requests and collectors; the same holds for the two lookups below.
     */
    internal val zelleGlobalStateViewModel by lazy { findViewModelOfType(ZelleGlobalStateViewModel::class.java) }

    private val smartShieldDataViewModel by lazy { findViewModelOfType(SmartShieldDataViewModel::class.java) }

    private val alertsDataViewModel by lazy { findViewModelOfType(AlertsDataViewModel::class.java) }
    /**
     * Shadows Fragment.getActivity for the rest of the class. It is null whenever the host is not
     * an AppBarHostActivity; then setupAppBar does nothing and the bottom-navigation cast in
     * onBottomNavConfigurationChanged yields null.
     */
    private val activity by lazy {
        getActivity() as? AppBarHostActivity
    }
    /**
     * Built once per fragment instance and kept across view recreation, so values set on it before
     * a view rebuild are still there when onViewCreated reattaches it. Item clicks come back
     * through handleDashboardEvent.
     */
    internal val adapter by lazy {
        DashboardRecyclerViewAdapter(
            this,
            dashboardViewModel,
            ::handleDashboardEvent,
        )
    }
    private val dialogPrompt by lazy { FTBDialogPrompt(requireContext()) }
    /**
     * Opened with the application context, not the activity's. Writes below go through ?.edit.
     */
    private val sharedPreferences by lazy { getEncryptedSharedPref(requireContext().applicationContext) }

    /**
     * Read through the view model on each access, so analytics and creNet always use the providers
     * the current dashboard view model holds.
     */
    internal val analytics: AnalyticsProviding
        get() = dashboardViewModel.analytics
    private val creNet: CREContentProviding
        get() = dashboardViewModel.creProvider

    /**
     * Wraps onCreClicked so that handleDashboardEvent dispatches CRE clicks through the same entry
     * point.
     */
    private val creClickedListener: (CREContent?) -> Unit = { onCreClicked(it) }

    /**
     * Bridges the adapter's QuickAction event to onQuickAction. The action arrives as a raw string
     * and is mapped to a QuickActionType there.
     */
    private val quickActionListener: (DashboardAccountCardItem?, String) -> Unit = { model, action ->
        onQuickAction(model, action)
    }

    /**
     * Public entry point for a banner click. It first records the click and notifies the content
     * provider, then routes on the content's supported action.
     */
    fun onCreClicked(content: CREContent?) {
        // Tracking and the provider notification happen only for non-null content, and before any
        // navigation, so they are already recorded if navigation later throws.
        content?.let {
            analytics.trackCREBannerClick(it, analyticState)
            creNet.notifyContentClicked(it)
        }

        // Null content gives a null action, which lands in one of the two no-op branches whichever
        // value CRE_NO_ACTION has.
        when (val supportedAction = content?.getSupportedAction()) {
            CRE_NO_ACTION -> {
                // no-op
            }

            is CREContentAction.UrlLink -> {
                val urlDeepLink = supportedAction.value.toUri().toString()
                // Only links under DEEPLINK_PREFIX/main_tab go to the activity's deep-link
                // handler, and they get the raw value rather than the re-parsed string.
                // account_open is matched anywhere in the link, and its last path segment becomes
                // the account type: ".../mobile/account_open/abc" gives "abc". Everything else opens
                // as an external ACTION_VIEW.
                if (urlDeepLink.startsWith("$DEEPLINK_PREFIX/main_tab")) {
                    (requireActivity() as? DeepLinkHandler)?.openUrl(supportedAction.value)
                } else if (urlDeepLink.contains("$DEEPLINK_PREFIX/account_open")) {
                    navigateFor(OpenAccountDestination(urlDeepLink.substringAfterLast("/"), null, 2))
                } else {
                    // Any other link goes to the system as a view intent built from the normalised
                    // string.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = urlDeepLink.toUri()
                    }
                    startActivity(intent)
                }
            }

            is CREContentAction.ProductOffer -> {
                // The offer value is wrapped in brackets, so "abc" becomes "[abc]". It is passed
                // as the product, with no account type.
                val product = "[${supportedAction.value}]"
                navigateFor(OpenAccountDestination(null, product, 1))
            }

            is CREContentAction.Offer -> {
                // Stays inside this navigation graph: the generated directions carry the offer's
                // attributes to the offer details screen.
                findNavController().navigate(DashboardFragmentDirections.actionDashboardFragmentToOfferDetailsFragment(supportedAction.value.attributes))
            }

            else -> {
                //no-op
            }
        }
    }

    /**
     * Every action is tracked first, including ones with no branch. Each branch then needs its own
     * data from the card item, and a missing item or a failed lookup ends the action silently
     * unless that branch shows a message.
     */
    private fun onQuickAction(
        dashboardAccountCardItem: DashboardAccountCardItem?,
        actionValue: String,
    ) {
        analytics.trackQKAction(actionValue, analyticState)
        // Types without a branch below only get a short toast that names the raw action value.
        val type = QuickActionType.fromValue(actionValue)
        when (type) {
            QuickActionType.INITIATE_MY_ADVANCE -> {
                // For an advance, the card account is the source and the checking account found by
                // the card's lastFour is the target. Both lookups must succeed, or nothing
                // happens.
                val creditCardAccount: MyAdvanceAccount? =
                    dashboardAccountCardItem?.let {
                        dashboardViewModel.toMyAdvanceAccount(it)
                    }
                val checkingAccount: MyAdvanceAccount? =
                    dashboardAccountCardItem
                        ?.lastFour
                        ?.let(dashboardViewModel::findMyAdvanceChecking)
                if (creditCardAccount != null && checkingAccount != null) {
                    // A missing fee percentage falls back to BigDecimal.ONE, here and in the
                    // payment branch.
                    navigateToMyAdvance(
                        creditCardAccount,
                        checkingAccount,
                        type = MyAdvanceTransactionType.INITIATE,
                        fee = dashboardAccountCardItem?.advanceFeePercentage ?: BigDecimal.ONE,
                    )
                }
            }

            QuickActionType.PAY_MY_ADVANCE -> {
                // Paying an advance reverses the direction: checking is the source and the card is
                // the target, with the same lookups and fee fallback as above.
                val checkingAccount: MyAdvanceAccount? =
                    dashboardAccountCardItem?.lastFour?.let(dashboardViewModel::findMyAdvanceChecking)
                val creditCardAccount: MyAdvanceAccount? =
                    dashboardAccountCardItem?.let(dashboardViewModel::toMyAdvanceAccount)
                if (checkingAccount != null && creditCardAccount != null) {
                    navigateToMyAdvance(
                        checkingAccount,
                        creditCardAccount,
                        type = MyAdvanceTransactionType.PAYMENT,
                        fee = dashboardAccountCardItem?.advanceFeePercentage ?: BigDecimal.ONE,
                    )
                }
            }

            QuickActionType.TRANSFER_FUNDS -> {
                // A card with no accountId does nothing. Otherwise the id becomes the transfer
                // source, while MAKE_PAYMENT below uses it as the payment destination.
                var accountId: String? = null
                dashboardAccountCardItem?.accountId?.let { accountId = it }
                accountId?.let {
                    val intentDTO = MoveMoneyTransferDTO(MMTransferDTO.WithSource(QuickActionTransactionType.TRANSFER, it))
                    handleFeatureLink(MoveMoneyTransferDestination(intentDTO))
                }
            }
            QuickActionType.MAKE_PAYMENT -> {
                var accountId: String? = null
                dashboardAccountCardItem?.accountId?.let { accountId = it }
                accountId?.let {
                    val intentDTO = MoveMoneyTransferDTO(MMTransferDTO.WithDestination(QuickActionTransactionType.PAYMENT, it))
                    handleFeatureLink(MoveMoneyTransferDestination(intentDTO))
                }
            }
            // Statements are opened by the host activity through navigateToQuickAction rather than
            // by a feature link.
            QuickActionType.VIEW_DOCUMENTS -> {
                var accountId: String? = null
                dashboardAccountCardItem?.accountId?.let { accountId = it }
                accountId?.let {
                    navigateToQuickAction(QuickActionTransactionType.STATEMENTS, it)
                }
            }
            QuickActionType.MANAGE_CARD -> {
                // Both arguments are null when the event came without a card item. The choice of
                // screen or dialog is left to the view model.
                dashboardViewModel.handleManageCardNavigation(dashboardAccountCardItem?.isCreditCardsAndLoans(), dashboardAccountCardItem?.accountId)
            }
            QuickActionType.HARDSHIP_ASSISTANCE -> {
                // When disabled, it shows the unavailable title with the default maintenance body.
                // When enabled, it needs a hardship partner config in the fragment arguments, or
                // handleSSOForPartner does nothing.
                if (dashboardViewModel.isHardshipAssistanceEnabled()) {
                    handleSSOForPartner("HARDSHIP_PARTNER_CONFIG_KEY")
                } else {
                    showGotItMessage(
                        R.string.mma_hardship_assistance_unavailable_title,
                    )
                }
            }
            QuickActionType.SEND_WITH_ZELLE -> {
                navigateFor(ZelleMainDestination(true))
            }
            else -> {
                Toast.makeText(context, "$actionValue selected", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Feature-link navigation shared by several branches. It passes childFragmentManager, so any
     * alert or sheet the navigator shows belongs to this fragment.
     */
    private fun navigateFor(destination: FeatureLinkDestination): DeepLinkResult =
        FeatureNavigator.navigateToFeatureLinkDestination(this, destination, childFragmentManager, requireContext())

    /**
     * Enabled destinations become a deep-link request on the host activity; disabled ones show an
     * alert through the handler registered for the move-money module. Any exception, including a
     * host that is not NavigationDeepLinking, is logged and returned as DEEP_LINK_ERROR.
     */
    private fun handleFeatureLink(destination: MoveMoneyTransferDestination): DeepLinkResult {
        val context = requireContext()
        val fragmentManager = childFragmentManager
        return try {
            if (destination.isEnabled()) {
                val request = NavDeepLinkRequest(
                    Uri.parse(destination.buildUri()),
                    null,
                    null,
                )
                (requireActivity() as NavigationDeepLinking).navigateToDeepLink(request)
                DeepLinkResult.SUCCESS
            } else {
                (ViewVisibilityUtils.findHandler(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler)
                    ?.showAlertForFeatureLink(destination, context, fragmentManager)
                // When no FeatureLinkAlertHandler is registered under MOVE_MONEY, no alert
                // appears, and FEATURE_DISABLED is still returned.
                DeepLinkResult.FEATURE_DISABLED
            }
        } catch (e: Exception) {
            Logger.error("Deep Link Error:", e)
            DeepLinkResult.DEEP_LINK_ERROR
        }
    }

    /**
     * Builds a fresh DTO from five fields of each account and goes straight to the deep link, with
     * no enabled check. A host that is not NavigationDeepLinking, or any other exception, is only
     * logged.
     */
    private fun navigateToMyAdvance(
        fromAccount: MyAdvanceAccount,
        toAccount: MyAdvanceAccount,
        type: MyAdvanceTransactionType,
        fee: BigDecimal,
    ) {
        val myAdvanceFeatureLinkingDTO = MyAdvanceDTO(
            MyAdvanceAccount(
                accountId = fromAccount.accountId,
                truncatedAccountNumber = fromAccount.truncatedAccountNumber,
                accountName = fromAccount.accountName,
                availableBalance = fromAccount.availableBalance,
                ledgerBalance = fromAccount.ledgerBalance
            ),
            MyAdvanceAccount(
                accountId = toAccount.accountId,
                truncatedAccountNumber = toAccount.truncatedAccountNumber,
                accountName = toAccount.accountName,
                availableBalance = toAccount.availableBalance,
                ledgerBalance = toAccount.ledgerBalance
            ),
            type,
            fee
        )
        val destination = MyAdvanceDestination(myAdvanceFeatureLinkingDTO)
        val context = requireContext()
        val fragmentManager = childFragmentManager
        try {
            val request = NavDeepLinkRequest(
                Uri.parse(destination.buildUri()),
                null,
                null,
            )
            (requireActivity() as NavigationDeepLinking).navigateToDeepLink(request)
            DeepLinkResult.SUCCESS
        } catch (e: Exception) {
            Logger.error("Deep Link Error:", e)
            DeepLinkResult.DEEP_LINK_ERROR
        }
    }

    /**
     * The bundle carries the type and the account under these two keys. accountId may be null, as
     * it can be when the pair comes from handleQuickAction.
     */
    internal fun navigateToQuickAction(transactionType: QuickActionTransactionType, accountId: String?) {
        val bundle = Bundle().apply {
            putParcelable("quickActionTransactionType", transactionType)
            putString("accountID", accountId)
        }

        // A host that is not a QuickActionHost drops the quick action silently.
        when (val hostActivity = requireActivity()) {
            is QuickActionHost -> hostActivity.handleQuickAction(bundle)
        }
    }

    /**
     * Looks up the partner config under the given key in this fragment's arguments and does
     * nothing when none is present. The prompt is anchored on the parent fragment, so
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private fun handleSSOForPartner(
        partnerKey: String,
        accountId: String? = "",
    ) {
        arguments?.getParcelable<PartnerConfig>(partnerKey)?.let { config ->
            val prompt = dialogPrompt
            // The default empty string counts as non-null, so a brokerage config reached without
            // an id gets "" written into it. Only an explicit null leaves its accountId untouched.
            if (accountId != null && config is PartnerConfig.Brokerage)
                config.accountId = accountId
            prompt.showSSOPrompt(
                config,
                requireParentFragment(),
                childFragmentManager,
            )
        }
    }

    /**
     * Single dispatcher for every event the adapter emits. Each branch either delegates or, for
     * account setup and banner close, acts inline.
     */
    private fun handleDashboardEvent(event: DashboardEvent) {
        when (event) {
            is DashboardEvent.QuickAction -> {
                quickActionListener(event.accountItem, event.action)
            }
            is DashboardEvent.SpecialAccount -> {
                // A special-account event without an item is ignored.
                event.accountItem?.let { handleSpecialAccounts(accountItem = it) }
            }
            is DashboardEvent.Services -> {
                handleServicesEvents(event)
            }
            is DashboardEvent.SetupAccount -> {
                // The account travels under the "account" key, and the click is tracked with the
                // account as context before navigating to setup.
                val bundle = Bundle()
                bundle.putParcelable("account", event.account)
                analytics.track(DashboardAnalyticAction.MMT_ACC_SETUP_CLICKED, analyticState, AnalyticsContextData(event.account))
                findNavController().navigate(R.id.setUpAccount, bundle)
            }
            is DashboardEvent.CreClick -> {
                creClickedListener(event.content)
            }
            is DashboardEvent.CreClose -> {
                // Closing hides the banner by its identifier and tracks the hide. It then notifies
                // the provider through the same notifyContentClicked call that clicks use.
                dashboardViewModel.hideCREBanner(event.content.identifier)
                analytics.trackCREBannerHide(event.content, analyticState)
                dashboardViewModel.creProvider
                    .notifyContentClicked(event.content)
            }
            is DashboardEvent.LastLogin -> {
                showLastLoginSheet()
            }
            is DashboardEvent.CardClick -> {
                handleCardClickEvent(event)
            }
            is DashboardEvent.SmartShieldClick -> {
                handleSmartShield(event.smartShieldInfo)
            }
            is DashboardEvent.SecondaryButton -> {
                // The secondary button only reloads the dashboard.
                dashboardViewModel.refresh()
            }
        }
    }

    /**
     * A null index means the card cannot show details, so the unavailable title and body appear
     * instead. The !! runs only after the null check.
     */
    private fun handleCardClickEvent(event: DashboardEvent.CardClick) {
        if (event.selectedIndex != null) {
            dashboardViewModel.accountCardClickedListener.invoke(event.selectedIndex!!)
        } else {
            showGotItMessage(
                R.string.mma_account_details_unavailable_title,
                R.string.mma_account_details_unavailable_body,
            )
        }
    }

    /**
     * The LIFE360 and ID alert services are gated by their own view model flags. Open account and
     * the security service navigate without a flag check.
     */
    private fun handleServicesEvents(event: DashboardEvent.Services) {
        when (event.service) {
            ServiceType.LIFE360 -> {
                if (dashboardViewModel.isDashboardLife360Enabled()) {
                    handleSSOForPartner("LIFE_360_PARTNER_CONFIG_KEY")
                } else {
                    showGotItMessage(R.string.life_360_title)
                }
            }
            ServiceType.ID_ALERT -> {
                if (dashboardViewModel.isDashboardIdAlertEnabled()) {
                    idAlertAnalytic()
                    // ID alert needs a reference account. Its id is saved on the current
                    // back-stack entry's savedStateHandle before navigating; without an account
                    // only a toast appears. The analytics event is sent first either way.
                    val accountId = dashboardViewModel.getReferenceAccount()
                    if (accountId != null) {
                        val navBackStackEntry = findNavController().currentBackStackEntry
                        navBackStackEntry?.savedStateHandle?.set("ID_ALERT_ACCOUNT_ID_KEY", accountId)
                        navigateFor(IdAlertDestination(accountId))
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.id_alert_account_id_error_message), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    showGotItMessage(R.string.id_alert_title)
                }
            }
            ServiceType.OPEN_ACCOUNT -> {
                // Reads the LiveData's current value synchronously. Before the first emission it
                // is null, so the analytics carry no offer title and the destination gets a null
                // path.
                val openAcctProduct = dashboardViewModel.getOpenAccountProduct().value as Product?
                val productTitle = openAcctProduct?.title
                val analyticsData = if (openAcctProduct != null && productTitle != null) {
                    AnalyticsContextData(mapOf(DashboardAnalyticKey.OPEN_ACC_OFFER to productTitle))
                } else {
                    AnalyticsContextData()
                }
                analytics.track(
                    DashboardAnalyticAction.OPEN_ACC_OFFER_CLICKED,
                    analyticState,
                    analyticsData,
                )
                // Reads the same current value again, this time for the action location.
                val action = (dashboardViewModel.getOpenAccountProduct().value as Product?)?.action
                var path: String? = null
                // The last path segment of the action location becomes the account type, so
                // "a/b/savings" gives "savings". With no action, null is passed.
                action?.location?.let {
                    path = it.substringAfterLast("/")
                }
                navigateFor(OpenAccountDestination(path, null, 2))
            }
            ServiceType.SMART_SHIELD -> {
                // The click is tracked before navigating to account security.
                analytics.track(DashboardAnalyticAction.SMARTSHIELD_CLICK, analyticState)
                navigateFor(AccountSecurityDestination())
            }
        }
    }

    /**
     * Routes the security banner by comparing its key with two string resources, resolved on each
     * call. A null info or key is compared as an empty string, and any key that matches neither
     * resource opens account security.
     */
    private fun handleSmartShield(smartShieldInfo: SmartShieldData?) {
        when (smartShieldInfo?.bannerKey ?: "") {
            getString(R.string.smart_shield_mobile_version) -> {
                // The store-listing intent is restricted with setPackage, so only that one app may
                // handle it.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = "https://play.google.com/store/apps/details?id=com.example.partnerapp&hl=en_US&gl=US".toUri()
                    setPackage("com.android.vending")
                }
                startActivity(intent)
            }
            getString(R.string.smart_shield_quiz) -> navigateFor(ProfileQuizDestination())
            else -> navigateFor(AccountSecurityDestination())
        }
    }

    /**
     * A brokerage account needs the SSO flag and per-account eligibility before the partner prompt
     * appears. Any other special account gets the trust sheet.
     */
    private fun handleSpecialAccounts(accountItem: DashboardAccountCardItem) {
        if (accountItem.isBrokerage()) {
            if (dashboardViewModel.isBrokerageSSOEnabled()) {
                if (accountItem.brokerageSSOEligible) {
                    handleSSOForPartner("BROKERAGE_PARTNER_CONFIG_KEY", accountItem.accountId)
                } else {
                    showGotItMessage(
                        R.string.mma_brokerage_sso_no_eligible_title,
                        R.string.mma_brokerage_sso_no_eligible_description,
                    )
                }
            } else {
                // When brokerage SSO is disabled, it shows the view model's message when there is
                // one. Resource strings fill in a missing title or a missing text separately.
                val data = dashboardViewModel.getBrokerageSSODisabledData()
                showGotItMessage(
                    title = data.message?.title
                        ?: getString(R.string.mma_account_brokerage_unavailable_title),
                    message = data.message?.text
                        ?: getString(R.string.life_360_maintenance_message),
                )
            }
        } else {
            showTrustSheet()
        }
    }

    /**
     * On the first visit it waits for the customer type, hides the spinner, asks a
     * DashboardNavigationHost to show the explorer screens and records them as shown; completion
     * is then reported from onResume through showingExplorerScreens. On later visits it reports
     * completion at once. Preferences are updated in both cases, before the observer has fired.
     */
    private fun handleExploreScreenAndUpdatePreferences() {
        // Update preferences and show the explorer screens
        if (!dashboardViewModel.getExplorerScreensShown()) {
            dashboardViewModel.getCustomerType.observe(viewLifecycleOwner) { customerType ->
                showingExplorerScreens = true
                FTDSSpinner.hide()
                // valueOf throws IllegalArgumentException when the customer type's string matches
                // no CustomerType constant. A host that is not a DashboardNavigationHost skips the
                // screens, yet they are still marked shown.
                when (val hostActivity = requireActivity()) {
                    is DashboardNavigationHost -> hostActivity.showExplorerScreens(bundleOf("customerType" to CustomerType.valueOf(customerType.toString())))
                }
                dashboardViewModel.setExplorerScreensShown(true)
            }
        } else {
            dashboardViewModel.notifyExplorerScreensComplete()
        }

        dashboardViewModel.updateSharedPreferences()
    }

    /**
     * The sheet content comes from bottom_sheet_last_login. Its tag is not one that
     * onContentViewLoaded handles, so no link is added to it.
     */
    private fun showLastLoginSheet() {
        // Fails fast when the fragment is not attached
        requireContext()
        FTDSBottomSheetDialogFragment
            .newInstance(
                FTDSBottomSheetOptions.Builder(
                    requireContext(),
                    null,
                    null,
                    R.drawable.ftds_ic_info,
                    getString(R.string.information),
                    getString(R.string.mma_last_login),
                    null,
                    R.layout.bottom_sheet_last_login,
                    false,
                ).build(),
            )
            .show(childFragmentManager, SHEET_LAST_LOGIN_TAG)
    }

    /**
     * Shown under SHEET_TRUST_TAG, which onContentViewLoaded matches to make the highlight text in
     * the message tappable.
     */
    private fun showTrustSheet() {
        // Fails fast when the fragment is not attached
        requireContext()
        FTDSBottomSheetDialogFragment
            .newInstance(
                FTDSBottomSheetOptions.Builder(
                    requireContext(),
                    null,
                    null,
                    R.drawable.ftds_ic_info,
                    getString(R.string.information),
                    getString(R.string.mma_trust_account),
                    null,
                    R.layout.bottom_sheet_trust,
                    false,
                ).build(),
            )
            .show(childFragmentManager, SHEET_TRUST_TAG)
    }

    private fun idAlertAnalytic() {
        // The member status sent is always the fixed smart_shield_member string.
        analytics.track(
            DashboardAnalyticAction.ID_ALERT_CLICK,
            analyticState,
            AnalyticsContextData(mapOf(DashboardAnalyticKey.MEMBER_STATUS to getString(R.string.smart_shield_member))),
        )
    }

    /**
     * Called on the first touch of the list, from the one-shot listener set up in onViewCreated.
     * It passes false to showAuthScreen on the application.
     */
    private fun hideMessagingUI() {
        (requireActivity().application as MainApplication).showAuthScreen(requireActivity(), false)
    }

    private fun observeDashboard() {
        // Cleared before the observers below attach and receive their current values.
        dashboardViewModel.clearSelectedAccount()
        // LiveData observers bound to viewLifecycleOwner replay their latest value on attach and
        // are removed when the view is destroyed, so calling this once per view is enough.
        dashboardViewModel.getGreetingName().observe(viewLifecycleOwner) { preferredName ->
            onPreferredNameChanged(preferredName)
        }
        dashboardViewModel.dashboardGreeting.observe(viewLifecycleOwner) { greeting ->
            onGreetingChanged(greeting)
        }
        dashboardViewModel.accountListItems.observe(viewLifecycleOwner) { accounts ->
            onAccountListChanged(accounts)
        }
        dashboardViewModel.availableServices.observe(viewLifecycleOwner) { services ->
            onServicesChanged(services)
        }
        dashboardViewModel.getRewards().observe(viewLifecycleOwner) { rewards ->
            onRewardsChanged(rewards)
        }
        dashboardViewModel.getCreContent().observe(viewLifecycleOwner) { content ->
            onCreContentChanged(content)
        }
        dashboardViewModel.swipeRefreshActive.observe(viewLifecycleOwner) { show ->
            onRefreshingChanged(show)
        }
        dashboardViewModel.getErrorState().observe(viewLifecycleOwner) { error ->
            onDashboardErrorState(error)
        }
        dashboardViewModel.showAccountDetails.observe(viewLifecycleOwner) { event ->
            onAccountDetailsChanged(event)
        }
        dashboardViewModel.bottomNavConfiguration.observe(viewLifecycleOwner) { configuration ->
            onBottomNavConfigurationChanged(configuration)
        }
        dashboardViewModel.speedBumpState.observe(viewLifecycleOwner) { state ->
            onSpeedBumpStateChanged(state)
        }

        // The three flows below are collected only while the view is at least STARTED. Each
        // emission builds a fresh collector bound to this fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            dashboardViewModel.dashboardSystemBroadcastBannerResponse.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                BroadcastBannerCollector(this@DashboardFragment).emit(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // handleQuickAction emissions navigate through the host activity, the same way
            // quick-action clicks do.
            dashboardViewModel.handleQuickAction.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                onHandleQuickActionChanged(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            dashboardViewModel.digitalCardShowTSYSDialog.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                showDialog(it, DASHBOARD_LD_DIALOG_MANAGE_CARDS_TAG)
            }
        }
    }

    private fun onPreferredNameChanged(preferredName: String?) {
        // A null name goes through putString, which the platform treats as removing the key.
        sharedPreferences?.edit {
            putString("preferred_name_key", preferredName)
            apply()
        }
    }

    /**
     * A non-null greeting registers a session-state observer. Each claims emission rechecks the
     * new-feature callout (only when claims exist), rewrites the greeting's last-login text and
     * hands the greeting to the adapter. The cast to LiveData of AccessClaims? is unchecked.
     */
    private fun onGreetingChanged(greeting: DashboardGreetingItem?) {
        greeting?.let {
            @Suppress("UNCHECKED_CAST")
            (authViewModel.getSessionState() as LiveData<AccessClaims?>).observe(viewLifecycleOwner) { claims ->
                claims?.let {
                    val hasSeenExplorerScreens = dashboardViewModel.getExplorerScreensShown()
                    val lastLoginTime = claims.lastLoginTimestamp
                    newFeatureCallOut.showCalloutIfNew(
                        dashboardViewModel.referenceAccounts.value ?: emptyList(),
                        lastLoginTime,
                        hasSeenExplorerScreens,
                    )
                }
                // The timestamp is parsed with an ISO-style pattern that has milliseconds and an X
                // zone offset, formatted for display and inserted into the mma_last_login_time
                // template. With null claims, the null timestamp is still passed to
                // parseDateWithPattern.
                greeting.lastLogin = (
                    String.format(
                        getString(R.string.mma_last_login_time),
                        DateFormats.formatLastLogin(
                            claims?.lastLoginTimestamp
                                .parseDateWithPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX"),
                        ),
                    )
                )
                adapter.greeting = greeting
            }
        }
    }

    /**
     * A null list is ignored. Each non-null list replaces the adapter's accounts and starts
     * another unread-count collector, in addition to the one started in onViewCreated.
     */
    private fun onAccountListChanged(
        accounts: List<UnifiedDashboardAccountListItem>?,
    ) {
        accounts?.let {
            adapter.accounts = it
            viewLifecycleOwner.lifecycleScope.launch {
                alertCountObserver()
            }
        }
    }

    /**
     * Public hook. A null value leaves the current services in place.
     */
    fun onServicesChanged(
        services: List<Service>?,
    ) {
        if (services != null) {
            adapter.services = services
        }
    }

    /**
     * Unlike services and accounts, a null value here reaches the adapter and clears the rewards.
     */
    private fun onRewardsChanged(rewards: Rewards?) {
        adapter.rewards = rewards
    }

    /**
     * A null value clears the banner. Every non-null emission, including a repeat of the same
     * content, is tracked as displayed. onStart later checks the adapter's content to decide
     * whether to refresh.
     */
    private fun onCreContentChanged(content: CREContent?) {
        adapter.cre = content
        content?.let {
            analytics.trackCREBannerDisplayed(it, analyticState)
        }
    }

    private fun onRefreshingChanged(show: Boolean?) {
        if (show != null) {
            // A null value leaves the spinner as it is.
            binding.swipeRefresh.isRefreshing = show
        }
    }

    /**
     * getContentIfNotHandled consumes the event, so the spinner is stopped once per error even if
     * the value replays after a view rebuild. The error text itself is not shown here.
     */
    private fun onDashboardErrorState(error: Event<String>?) {
        if (error != null && error.getContentIfNotHandled() != null) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun onAccountDetailsChanged(event: Event<Boolean>?) {
        event?.let {
            // Navigates once per event. When the arguments lack them, the build variant defaults
            // to "release" and the SSO value to a fixed address.
            if (it.getContentIfNotHandled() == true) {
                val bundle =
                    bundleOf(
                        BUILD_VARIANT_TYPE to
                            (arguments?.getString(BUILD_VARIANT_TYPE) ?: "release"),
                        SSO_URL to
                            (arguments?.getString(SSO_URL) ?: "https://sso.bank.example/idp/startSSO.ping"),
                        // The summary's hardship assistance reads the partner config handed to the dashboard.
                        PartnerConfig.HARDSHIP_PARTNER_CONFIG_KEY to
                            arguments?.getParcelable<PartnerConfig>(PartnerConfig.HARDSHIP_PARTNER_CONFIG_KEY),
                    )
                findNavController().navigate(R.id.accountSummaryFragment, bundle)
            }
        }
    }

    private fun onBottomNavConfigurationChanged(configuration: Int?) {
        sharedPreferences?.edit {
            // Precondition: configuration must be non-null, since the !! throws
            // NullPointerException otherwise. The value is saved under
            // NAVIGATION_CONFIGURATION_KEY before the host's navigation bar is configured.
            putInt("NAVIGATION_CONFIGURATION_KEY", configuration!!)
            apply()
        }
        (activity as? FTDSBottomNavigationHost)?.let { NavigationBarConfigurator.configure(it, configuration!!) }
    }

    /**
     * Maps states 1, 2 and 3 to the secure, sync and customize messages. State 2, for example,
     * shows a full-screen spinner with the sync text over the surface colour. Any other value,
     * null included, hides the spinner.
     */
    private fun onSpeedBumpStateChanged(state: Int?) {
        val message =
            when (state) {
                1 -> getString(R.string.speed_bump_secure)
                2 -> getString(R.string.speed_bump_sync)
                3 -> getString(R.string.speed_bump_customize)
                else -> null
            }

        if (message != null) {
            val config = FTDSSpinner.FullScreenOptions(
                FTDSSpinner.Color.BRAND_PRIMARY,
                message,
                ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.ftds_controller_surface_primary_03)),
            ).apply {
                visible = true
                icon = ContextCompat.getDrawable(binding.root.context, R.drawable.ftds_ic_54)
            }

            FTDSSpinner.show(
                binding.root.context,
                config,
            )
        } else {
            FTDSSpinner.hide()
        }
    }

    private fun onHandleQuickActionChanged(handleQuickAction: Pair<QuickActionTransactionType, String?>?) {
        // The pair destructures into a type and a possibly null account id. A null pair is
        // ignored.
        handleQuickAction?.let { (transactionType, accountId) ->
            navigateToQuickAction(transactionType, accountId)
        }
    }

    private fun onShowTSYSDialogChanged(showTSYSDialog: Event<Boolean>?) {
        // Navigates to digital card settings once per event, forwarding the variant and SSO
        // arguments as they are, or null when absent.
        if (showTSYSDialog?.getContentIfNotHandled() == true) {
            findNavController().navigate(
                R.id.fragmentDigitalCardSettings,
                Bundle().apply {
                    putString(BUILD_VARIANT_TYPE, arguments?.getString(BUILD_VARIANT_TYPE))
                    putString(SSO_URL, arguments?.getString(SSO_URL))
                },
            )
        }
    }

    /**
     * Starts a view-scoped collector of the unread count. It pauses below STARTED, ends with the
     * view, and emits each count through a new AlertCountCollector.
     */
    private fun alertCountObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            dashboardProfileViewModel.unreadAlertsCount.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                AlertCountCollector(this@DashboardFragment).emit(it)
            }
        }
    }

    private fun fetchAlertsDataInfo() {
        // Runs in the fragment's scope, not the view's. What the screen collects is
        // alertsDataFlow, in handleAlertsDataInfo.
        lifecycleScope.launch {
            alertsDataViewModel?.getUnReadAlerts()
        }
    }

    private fun fetchSmartShieldBannerInfo() {
        lifecycleScope.launch {
            // With either flag off, the adapter's banner is cleared at once. With both on, banner
            // data comes from smartShieldDataFlow as collected in handleSmartShieldInfo.
            if (dashboardProfileViewModel.isSmartShieldEnabled && dashboardProfileViewModel.isSmartShieldBannerEnabled) {
                smartShieldDataViewModel?.smartShieldInfo
            } else {
                adapter.smartShieldBannerInfo = null
            }
        }
    }

    private fun handleAlertsDataInfo() {
        // Launched in the fragment's scope but gated on the view lifecycle: collection pauses
        // below STARTED and the flow completes when this view is destroyed, so onViewCreated
        // starts a fresh one for each new view. Each value updates the unread-alerts dot.
        lifecycleScope.launch {
            alertsDataViewModel?.alertsDataFlow?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)?.collect {
                dashboardProfileViewModel.loadUnreadAlertsDot(it)
            }
        }
    }

    private fun handleSmartShieldInfo() {
        lifecycleScope.launch {
            // A null value clears the banner in the adapter instead of being emitted to a
            // collector.
            smartShieldDataViewModel?.smartShieldDataFlow?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)?.collect {
                it?.let { SmartShieldCollector(this@DashboardFragment).emit(it) } ?: run { adapter.smartShieldBannerInfo = null }
            }
        }
    }

    private fun handleZelleAccountsLoaded() {
        // Uses the same scope and view gating as handleAlertsDataInfo. Nothing is collected if
        // zelleGlobalStateViewModel was not found.
        lifecycleScope.launch {
            zelleGlobalStateViewModel
                ?.zelleAccountsResponse
                ?.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                ?.collect {
                    ZelleAccountsCollector(this@DashboardFragment).emit(it)
                }
        }
    }

    // Collected for the fragment's life, not its view's: the balances refreshed after a Zelle
    // payment or accepted request arrive while Zelle is shown over this fragment.
    private var zelleBalancesJob: Job? = null

    private fun handleUpdateZelleAccountBalances() {
        // Cancelling the previous job keeps a single balances collector per fragment, even though
        // onViewCreated calls this for each new view.
        zelleBalancesJob?.cancel()
        zelleBalancesJob = lifecycleScope.launch {
            dashboardViewModel.accountBalances.collect(ZelleBalancesCollector(this@DashboardFragment))
        }
    }

    private fun setupAppBar() {
        // Runs only for an AppBarHostActivity that has an app bar. Clearing the tint lists keeps
        // the logo and the header image in their own colours.
        activity?.appBar?.let { appBar ->
            activity?.setDefaultAppBarOptions()
            appBar.toolbar?.setNavigationIcon(R.drawable.ic_ftds_design_nav_logo_dark)
            appBar.toolbar?.navigationIcon?.setTintList(null)
            appBar.setExpanded(true)
            appBar.binding.headerImage.imageTintList = null
            appBar.centerIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_53_logo)
            appBar.type = FTDSCollapsingAppBar.Type.STANDARD
        }
    }

    private fun setupOnBackPressed() {
        // Bound to the view lifecycle, so the callback is removed along with the view. While it is
        // registered, pressing back on the dashboard asks whether to log out instead of leaving
        // the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner) {
            onBackPressedLogout()
        }
    }

    private fun onBackPressedLogout() {
        // Cancel only dismisses. Log out first sets DIRECT_LOGOUT on the authentication object,
        // then records the logout date on the dashboard view model.
        val logoutDialog =
            TorreVio.Builder(requireContext()).apply {
                setTitle(R.string.log_out)
                setMessage(R.string.log_out_warning_message)
                addButton(R.string.cancel) { _, _ ->
                    // no-op
                }
                addButton(R.string.log_out) { _, _ ->
                    authViewModel.setLoginStatus(
                        Authentication.LoginStatus
                            .DIRECT_LOGOUT,
                    )
                    dashboardViewModel.updateLoginDateOnLogout()
                }
            }
        logoutDialog.build().show(childFragmentManager, "LOG_OUT_DIALOG")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching it; the container adds the returned root.
        val theBinding = FragmentDashboardBinding.inflate(inflater, container, false)
        binding = theBinding
        return theBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume. The onboarding display is tracked only once
        // reference accounts are loaded, together with the onboarding view model's current data
        // state.
        analytics.track(analyticState)
        dashboardViewModel.referenceAccounts.value?.let {
            analytics.trackMMTDisplay(analyticState, it, mmtOnboardViewModel.dataState.value)
        }
        // Returning from the explorer screens resumes this fragment, which clears the flag and
        // reports completion once.
        if (showingExplorerScreens) {
            showingExplorerScreens = false
            dashboardViewModel.notifyExplorerScreensComplete()
        }
    }

    override fun onStart() {
        super.onStart()

        // The first load is left to onViewCreated. On later starts, the dashboard, the onboarding
        // data and the banner are refreshed only when CRE content is already in the adapter;
        // otherwise nothing is refreshed here.
        if (!dashboardViewModel.getFirstTimeLoading()) {
            if (adapter.cre != null) {
                dashboardViewModel.refresh()
                mmtOnboardViewModel.refreshData()
                fetchSmartShieldBannerInfo()
            }
        }
    }

    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment,
    ) {
        // Called by a sheet once its content view exists, and the tag picks what to do. Sheets
        // with tags not listed here, such as the last-login sheet, are left as they are.
        when (dialog.getTag()) {
            SHEET_BROKERAGE_TAG,
            "ACCESS_360_BOTTOM_SHEET",
            SHEET_TRUST_TAG,
            -> {
                val contentText: TextView = view.findViewById(R.id.content_message)
                // The access sheet highlights a different text from the other two sheets. Only the
                // first occurrence of that text in the message becomes tappable.
                val highLightText =
                    when (dialog.getTag()) {
                        "ACCESS_360_BOTTOM_SHEET" -> "bank.example/360info"
                        else -> "bank.example"
                    }
                val styleText =
                    addLinkToTextView(
                        contentText.text.toString(),
                        highLightText,
                    ) {
                        // The tap opens a tagged address taken from a string resource chosen by
                        // the same tag, not the highlighted text itself.
                        val taggedUrl =
                            when (dialog.getTag()) {
                                SHEET_TRUST_TAG -> getString(R.string.mma_trust_cid_tagging)
                                "ACCESS_360_BOTTOM_SHEET" -> getString(R.string.access360_cid_tagging)
                                SHEET_BROKERAGE_TAG -> getString(R.string.mma_brokerage_cid_tagging)
                                else -> ""
                            }
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = taggedUrl.toUri()
                        }
                        startActivity(intent)
                    }
                // LinkMovementMethod is needed for taps to reach a ClickableSpan's onClick. The
                // text is then set as SPANNABLE so the span is kept.
                contentText.movementMethod =
                    LinkMovementMethod.getInstance()
                contentText.setText(styleText, TextView.BufferType.SPANNABLE)
            }

            "NEW_FEATURE_CALLOUT_DIALOG" -> {
                // Fills the callout sheet with the current reference accounts, or with an empty
                // list before they load.
                newFeatureCallOut.showCallout(
                    dialog,
                    dashboardViewModel.referenceAccounts.value.orEmpty(),
                )
            }
        }
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        // no action to handle
    }

    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
        // no action to handle
    }

    override fun onLeftIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        // no action to handle
    }

    /**
     * The right icon closes the sheet, while the other three hooks do nothing.
     */
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) = dialog.dismiss()

    /**
     * Makes the first occurrence of clickableText tappable. For the message "Tap here now" and
     * clickableText "here", startIndex is 4 and endIndex is 8, so only those four characters
     * respond. When the text is missing, the message is returned without a link.
     */
    private fun addLinkToTextView(
        message: String,
        clickableText: String,
        goToNext: () -> Unit,
    ): Spannable {
        val spannableString = SpannableString.valueOf(message)
        val startIndex = spannableString.toString().indexOf(clickableText)
        if (startIndex < 0) {
            return spannableString
        }
        val endIndex = startIndex + clickableText.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span out of the link.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    goToNext()
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannableString
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()
        setupOnBackPressed()
        alertCountObserver()
        handleUpdateZelleAccountBalances()
        // The ID alert partner config from the arguments is stored on this fragment's back-stack
        // entry, where it can be read from the savedStateHandle. A missing config stores null.
        val partnerConfig = arguments?.getParcelable<PartnerConfig>("ID_ALERT_PARTNER_CONFIG_KEY")
        val navBackStackEntry = findNavController().currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.set(
            "ID_ALERT_PARTNER_CONFIG_KEY",
            partnerConfig,
        )
        handleZelleAccountsLoaded()
        handleSmartShieldInfo()
        handleAlertsDataInfo()
        viewLifecycleOwner.lifecycleScope.launch { observeMmtOnboarding() }
        // Fragment-scoped request for the accounts that handleZelleAccountsLoaded collects.
        lifecycleScope.launch {
            zelleGlobalStateViewModel?.getZelleAccounts()
        }
        fetchAlertsDataInfo()
        fetchSmartShieldBannerInfo()
        binding.apply {
            dashboardRecyclerView.adapter = this@DashboardFragment.adapter
            // The adapter receives the security flag before the list's first bind.
            this@DashboardFragment.adapter.isSmartShieldEnabled = dashboardProfileViewModel.isSmartShieldEnabled
            dashboardRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // One-shot listener: the first touch hides the messaging UI, removes the listener and
            // returns false, so the touch still reaches the list items.
            dashboardRecyclerView.addOnItemTouchListener(
                object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(
                        rv: RecyclerView,
                        e: MotionEvent,
                    ): Boolean {
                        hideMessagingUI()
                        // This removes listener once it's used
                        dashboardRecyclerView.removeOnItemTouchListener(this)
                        return false
                    }

                    override fun onTouchEvent(
                        rv: RecyclerView,
                        e: MotionEvent,
                    ) {
                    }

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    }
                },
            )
            // A pull-to-refresh reloads the dashboard, the onboarding data and the banner
            // together.
            swipeRefresh.setOnRefreshListener {
                dashboardViewModel.swipeRefreshListener.onRefresh()
                mmtOnboardViewModel.refreshData()
                fetchSmartShieldBannerInfo()
            }

            // The observers attach before the initial load request further down.
            observeDashboard()
            // The cleanup event is consumed once, so a replay after a view rebuild does not clear
            // the data again.
            dashboardModuleCleanupViewModel
                .cleanupActiveViewModels
                .observe(
                    viewLifecycleOwner,
                ) { event ->
                    if (event != null && event.getContentIfNotHandled() == true) {
                        dashboardViewModel.clearData()
                    }
                }

            handleExploreScreenAndUpdatePreferences()
            // The speed-bump check runs before the initial load. Its state reaches
            // onSpeedBumpStateChanged through speedBumpState.
            dashboardViewModel.triggerSpeedBumpIfNeeded()
            dashboardViewModel.getInitialDashboard()

            mmtOnboardViewModel.refreshData()
        }
    }

    /**
     * Gives FragmentManagerProvider callers the child manager, the same one that the dialogs and
     * sheets in this class use.
     */
    override fun provideFragmentManager(): FragmentManager = childFragmentManager

    companion object {
        const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.example.partnerapp&hl=en_US&gl=US"
        const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"
        /**
         * Argument keys read in onAccountDetailsChanged and onShowTSYSDialogChanged and forwarded
         * to the next screen.
         */
        const val BUILD_VARIANT_TYPE = "BUILD_VARIANT_TYPE"
        const val SSO_URL = "SSO_URL"
        /**
         * Prefix that onCreClicked checks for the main_tab and account_open links.
         */
        const val DEEPLINK_PREFIX = "https://www.bank.example/mobile"

        /**
         * Sheet tags shared between the calls that show the sheets and the matching in
         * onContentViewLoaded.
         */
        const val SHEET_BROKERAGE_TAG = "BROKERAGE_BOTTOM_SHEET"
        const val SHEET_TRUST_TAG = "TRUST_BOTTOM_SHEET"
        const val SHEET_LAST_LOGIN_TAG = "LAST_LOGIN_BOTTOM_SHEET"
    }
}
