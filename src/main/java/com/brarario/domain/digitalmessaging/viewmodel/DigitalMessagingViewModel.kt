/*
 * Drives sign-in to the messaging SDK and publishes what the conversation screen needs.
 * fetchMessagingToken gets an SSO response, whose final URL's "code" parameter becomes the auth
 * key in authTokenSuccess. That then fetches engagement details from the monitoring SDK, and its
 * onSuccess or onError callback reaches logoutOfMessagingIfNeeded. There, flags in
 * SharedPreferences decide whether to log out, log in, or build conversation parameters straight
 * away. Shared state is engagementState, checkForLogoutAfterEngagement, the engagement fields and
 * deviceToken; results leave through LiveData events and a SharedFlow of SDK errors.
 */
package com.brarario.domain.digitalmessaging.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AuthProvider
import app.pusher.RegisterPusherCommand
import monitor.MonitoringSdk
import com.brarario.core.contract.messaging.MessagingData
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.domain.digitalmessaging.DigitalMessagingAuthWrapper
import com.brarario.domain.digitalmessaging.DigitalMessagingConstants
import com.brarario.domain.digitalmessaging.EngagementState
import com.brarario.domain.digitalmessaging.darkly.MessagingFlagProvider
import com.brarario.domain.digitalmessaging.network.repository.DigitalMessagingRepository
import com.brarario.feature.digitalmessaging.BuildConfig
import com.brarario.feature.digitalmessaging.R
import com.evdedex.infra.CampaignInfo
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.LPConversationHistoryMaxDaysDateType
import com.evdedex.infra.MessagingInitProperties
import com.evdedex.infra.PushType
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LogLevel
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.network.ServerHosts
import com.evdedex.messaging.sdk.api.EvdeDex
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import logout.LogoutListener
import messaging.response.AppComponent
import callback.LivePersonInitListener
import monitoring.AppInstallId
import monitoring.MonitoringParams
import callback.EngagementCallback
import model.Identity
import okhttp3.Response
import org.json.JSONArray
import page.session.PageSessionInfo

/**
 * Acts as the listener for engagement fetches, messaging init and logout, so all three SDK results
 * come back through the override methods below.
 */
class DigitalMessagingViewModel(
    private val sharedPreferences: SharedPreferences,
    private val messagingData: MessagingData,
    private val messagingRepository: DigitalMessagingRepository,
    private val networkApplication: AuthProvider,
    private val messagingFlagProvider: MessagingFlagProvider,
    application: Application
) : AndroidViewModel(application), EngagementCallback, LivePersonInitListener, LogoutListener {


    /**
     * Picks the engagement whose id equals messagingData.engagementID, else the first one; e.g.
     * ids [5, 7] with engagementID 7 gives 7, and with 9 gives 5. A null or empty list leaves the
     * fields unchanged, but the state still becomes Success.
     */
    override fun onSuccess(lpEngagementResponse: PageSessionInfo) {
        lpEngagementResponse.engagementDetails?.let {
            val engagementDetails = it.find { engagement ->
                engagement.engagementId.toLong() == messagingData.engagementID
            } ?: it.firstOrNull() ?: return@let

            engagementCampaignId = engagementDetails.campaignId.toLong()
            engagementConnectorId = engagementDetails.connectorId
            engagementContextId = engagementDetails.contextId
            engagementId = engagementDetails.engagementId.toLong()
            sessionId = lpEngagementResponse.sessionId.orEmpty()
            visitorId = lpEngagementResponse.visitorId.orEmpty()
        }
        // The state is set before checkForLogout, so a later authTokenSuccess skips the engagement
        // fetch and goes straight to the session check.
        engagementState = EngagementState.Success
        checkForLogout()
    }

    override fun onError(errorType: MonitoringErrorType, exception: Exception?) {
        // Error lets a later authTokenSuccess retry the fetch. The session check still runs, with
        // campaign info left at its defaults or at values from an earlier success.
        engagementState = EngagementState.Error
        checkForLogout()
    }

    private fun callEngagementSdk() {
        // Wraps a single entry point made of "android-" plus the flag value; a flag value "x"
        // gives ["android-x"].
        val entryPointsArray: JSONArray = JSONArray(listOf("android-" + messagingFlagProvider.useNewFeatureForKey("digital-client-messaging-entrypoint-value")))
        // Only customerId is filled in, from deviceToken; every other attribute value is a fixed
        // literal.
        val engagementAttributesJSON = JSONArray(
            """
            [{
            		"type": "ctmrinfo",
            		"info": {
            			"ctype": "type/tier",
            			"companyBranch": "ANDROID",
            			"customerId": "$deviceToken"
            		}
            	},
            	{
            		"type": "personal",
            		"personal": {
            			"firstname": "given_name",
            			"lastname": "family_name",
            			"contacts": [{
            				"email": "email",
            				"phone": "phone_number"
            			}],
            			"gender": "gender"
            		}
            	},
             {
               "type": "mrktInfo",
                 "info": {
                   "campaignId": "Mobile Modernization"
               }
             }
            ]
            """.trimIndent()
        )
        val monitoringParams = MonitoringParams(entryPoints = entryPointsArray, engagementAttributes = engagementAttributesJSON)
        // Uses the same deviceToken as customerId, paired with the brand issuer chosen by
        // networkApplication.isEnabled.
        val identityList = listOf(
            Identity(
                deviceToken,
                DigitalMessagingConstants(networkApplication.isEnabled).brandIssuer
            )
        )
        // Fetching is set before the call, so an authTokenSuccess arriving meanwhile only sets the
        // flag and does not start a second fetch.
        engagementState = EngagementState.Fetching
        getEngagement(identityList, monitoringParams)
    }

    private fun checkForLogout() {
        // The flag is cleared before the session check, so each armed flag runs
        // logoutOfMessagingIfNeeded once even if both callbacks arrive.
        if (checkForLogoutAfterEngagement) {
            checkForLogoutAfterEngagement = false
            logoutOfMessagingIfNeeded()
        }
    }

    /**
     * Failures are reported synchronously through onError, so in those cases the session check
     * runs inside this call.
     */
    private fun getEngagement( identityList: List<Identity>, params: MonitoringParams?) {

        val context: Context? = getApplication()
        if (!MonitoringSdk.isInitialized) {
            Logger.warn(
                "EvdedexMonitoring",
                "getEngagement: not initialized"
            )
            onError(MonitoringErrorType.NOT_INITIALIZED, null)
        } else if (context == null) {
            Logger.warn("EvdedexMonitoring", "Context is null. Aborting.")
            onError(
                MonitoringErrorType.PARAMETER_MISSING,
                Exception("Context parameter is missing")
            )
        } else {
            MonitoringSdk.fetchEngagement(context, identityList ,params, this)
        }
    }

    /**
     * Set by authTokenSuccess while engagement is pending or about to start, and consumed by
     * checkForLogout when the fetch ends.
     */
    var checkForLogoutAfterEngagement: Boolean = false
    /**
     * These engagement fields feed CampaignInfo in initConversation; until a successful fetch they
     * stay at 0, null and empty strings.
     */
    private var engagementCampaignId: Long = 0
    private var engagementConnectorId: String? = null
    private var engagementContextId: String = ""
    var engagementId: Long = 0
        private set
    private var sessionId = ""
    private var visitorId = ""

    /**
     * Empty until updateDeviceToken is called; an empty value skips push registration.
     */
    private var deviceToken = ""

    /**
     * Uses setValue rather than postValue, so it must be called on the main thread.
     */
    private fun handleInitResponse(initResponse: DigitalMessagingAuthWrapper) {
        _showLoading.value = Event(false)
        _digitalMessagingSDKResponse.value = Event(initResponse)
    }

    /**
     * One shared object: authTokenSuccess fills its authKey, and it then goes to push registration
     * and into every conversation wrapper.
     */
    val authParams = LPAuthenticationParams(LPAuthenticationType.AUTH)

    init {
        // authTokenSuccess only accepts final URLs that start with this same address.
        authParams.hostAppRedirectUri = "https://publisher.evdedex.net/auth/index.html"
        authParams.issuerDisplayName = if (networkApplication.isEnabled) "NP Identity Provider" else "PROD Identity Provider"
    }

    private val _networkException = MutableLiveData<Event<Exception>>()
    val messagingException: LiveData<Event<Exception>> = _networkException

    /**
     * A SharedFlow with default settings keeps no replay, so errors emitted while nothing collects
     * are dropped.
     */
    private val _evdeDexException = MutableSharedFlow<Event<Exception>>()
    val evdeDexException: SharedFlow<Event<Exception>> = _evdeDexException

    private val _showLoading = MutableLiveData(Event(false))
    val showLoading: LiveData<Event<Boolean>> = _showLoading

    private val _digitalMessagingSDKResponse = MutableLiveData<Event<DigitalMessagingAuthWrapper>>()
    val digitalMessagingSDKResponse: LiveData<Event<DigitalMessagingAuthWrapper>> =
        _digitalMessagingSDKResponse

    /**
     * Chooses what authTokenSuccess does: fetch engagement, wait for it, or go straight to the
     * session check.
     */
    var engagementState = EngagementState.Initial

    private fun handleSSOResponse(response: NetworkResult<okhttp3.Response>) {
        when (response) {
            is NetworkResult.Error -> {
                _showLoading.postValue(Event(false))
                // HTTP 455 only hides the loading indicator and posts no exception. Other errors
                // post the inner original exception when one exists.
                if (response.httpCode != 455) {
                    val e = response.originalException.originalException ?: response.originalException
                    _networkException.postValue(Event(e))
                }
            }

            is NetworkResult.Success -> {

                // The URL is that of the response's request, and its "code" query parameter
                // becomes the auth key; if it is missing, an empty string is used.
                val url = response.response.request.url
                val authToken = url.queryParameter("code")
                authTokenSuccess(url.toString(), authToken ?: "")
            }
        }
    }

    /**
     * The SDK answers through onInitSucceed or onInitFailed. Exceptions thrown synchronously here
     * go to the error flow instead.
     */
    private fun logIntoMessaging() {
        // The SDK refuses properties without the app id, so this passes it as the footer's own start does.
        val config = MessagingInitProperties(messagingData.brandID, AppInstallId(messagingData.appInstallID), this)

        try {
            // initialize messaging sdk
            EvdeDex.initialize(getApplication(), config)

            // Set logger level
            EvdeDex.LogLevelSetter.setLogLevel(if (BuildConfig.DEBUG) LogLevel.DEBUG else LogLevel.NONE)
        } catch (e: Exception) {
            // emit suspends, so it needs a coroutine.
            viewModelScope.launch {
                _showLoading.postValue(Event(false))
                _evdeDexException.emit(Event(e))
            }
        }
    }

    private fun logoutOfMessaging() {
        // The outcome arrives through onLogoutSucceed or onLogoutFailed; success goes on to log in
        // again.
        EvdeDex.logout(getApplication(), messagingData.brandID, this)
    }

    /**
     * If a new session is requested or the last logout failed, the new-session flag is cleared
     * first. Then a logged-in user is logged out (and logged back in on success), and anyone else
     * is logged in. With neither flag set, the existing session is reused and conversation params
     * are published at once.
     */
    private fun logoutOfMessagingIfNeeded() {
        val loggedIntoMessaging =
            sharedPreferences.getBoolean("LOGGED_INTO_MESSAGING_KEY", false)
        val shouldStartNewMessagingSession =
            sharedPreferences.getBoolean(
                "SHOULD_START_NEW_MESSAGING_SESSION_KEY",
                false
            )
        val messagingLogoutFailed =
            sharedPreferences.getBoolean("MESSAGING_LOGOUT_FAILED", false)
        if (shouldStartNewMessagingSession || messagingLogoutFailed) {
            sharedPreferences.edit().putBoolean(
                "SHOULD_START_NEW_MESSAGING_SESSION_KEY",
                false
            )
                .apply()
            if (loggedIntoMessaging) {
                logoutOfMessaging()
            } else {
                logIntoMessaging()
            }
        } else {
            handleInitResponse(initConversation())
        }
    }

    private fun registerForPush() {
        val brandID = messagingData.brandID
        // Reads the token into a local once, so the check, the command and the analytics all see
        // the same value.
        val deviceToken = this.deviceToken

        Logger.info("EvdeDex", "Registering for Push Notifications")

        // When the SDK is not initialized, only the analytics event is recorded, with the reason
        // as its message, and no registration is sent.
        if (!EvdeDex.isInitialized()) {
            Logger.error(
                "EvdeDex",
                ErrorCode.ERR_0000011F,
                "SDK is not initialized. Cancelling registration."
            )
            LPAnalyticsFacadeWrapper.trackRegisterPusher(
                LPAPIVersion.VERSION_2,
                brandID,
                PushType.FCM,
                authParams,
                !TextUtils.isEmpty(deviceToken),
                "SDK is not initialized. Cancelling registration."
            )
            return
        }

        val command = RegisterPusherCommand(
            AppComponent.instance.messagingComponents,
            brandID,
            deviceToken,
            PushType.FCM,
            authParams
        )
        command.execute()
        // Tracked after execute with a null message; the flag argument reports whether a device
        // token was present.
        LPAnalyticsFacadeWrapper.trackRegisterPusher(
            LPAPIVersion.VERSION_2,
            brandID,
            PushType.FCM,
            authParams,
            !TextUtils.isEmpty(deviceToken),
            null
        )
    }

    fun authTokenSuccess(requestUrl: String, code: String) {
        // Only the redirect URI set in init is accepted. Any other final URL posts a generic
        // exception and leaves the auth key unchanged.
        // With the bank.server setting the page may also be the stand-in's copy of it.
        val redirect = "https://publisher.evdedex.net/auth/index.html"
        if (requestUrl.startsWith(redirect) || requestUrl.startsWith(ServerHosts.url(redirect))) {
            authParams.authKey = code
            // The state reached here decides whether the engagement fetch runs before the session
            // check.
            when (engagementState) {
                // Sets the flag before fetching, so the result callback goes on to the session
                // check.
                EngagementState.Initial,
                EngagementState.Error -> {
                    // sign into engagement
                    checkForLogoutAfterEngagement = true
                    callEngagementSdk()
                }

                EngagementState.Fetching -> {
                    // A fetch is already running; its onSuccess or onError will run the session
                    // check.
                    checkForLogoutAfterEngagement = true
                }

                EngagementState.Success -> {
                    // Engagement data is already stored, so no new fetch is made.
                    logoutOfMessagingIfNeeded()
                }
            }
        } else {
            _showLoading.postValue(Event(false))
            _networkException.postValue(Event(Exception()))
        }
    }

    fun fetchMessagingToken() {
        viewModelScope.launch {
            // The loading indicator is hidden by the error branch of handleSSOResponse, by the
            // failure paths, or later by handleInitResponse.
            _showLoading.postValue(Event(true))
            // The result is handled on the same coroutine.
            val ssoTokenResponse = messagingRepository.getSSOToken()
            handleSSOResponse(ssoTokenResponse)
        }
    }

    /**
     * Builds the view params from the current flag value and engagement fields, and pairs them
     * with the shared authParams.
     */
    fun initConversation(): DigitalMessagingAuthWrapper {
        val authPrams = authParams

        val conversationViewParams = ConversationViewParams()
        conversationViewParams.historyConversationsMaxDays = -1
        conversationViewParams.historyConversationMaxDaysType =
            LPConversationHistoryMaxDaysDateType.startConversationDate

        // Used only to read the string resources that the flag value is compared with.
        val context = networkApplication.getAuthApplication()

        conversationViewParams.lpWelcomeMessage = LPWelcomeMessage(
            if (messagingFlagProvider.useNewFeatureForKey("digital-client-messaging-entrypoint-value") == context.getString(R.string.mobilemod))
                "Hi! Welcome to Example Bank\nMessaging. I'm Nova, your\nVirtual Assistant.\n\nHow can I help you?"
            else
                "Before we get started, do you need help with your business or personal account?"
        )
        conversationViewParams.lpWelcomeMessage.messageFrequency =
            LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION

        // Only the R.string.retail_bb value adds the two account-type options; other values show
        // the welcome text with no options.
        if (messagingFlagProvider.useNewFeatureForKey("digital-client-messaging-entrypoint-value") == context.getString(R.string.retail_bb)) {
            conversationViewParams.lpWelcomeMessage.messageOptions = listOf(
                MessageOption("Business Account", ""),
                MessageOption("Personal Account", "")
            )
        }
        conversationViewParams.lpWelcomeMessage.numberOfItemsPerRow = 2
        conversationViewParams.isReadOnlyMode = false

        // Carries the engagement chosen in onSuccess; after a failed fetch it holds earlier or
        // default values.
        conversationViewParams.campaignInfo = CampaignInfo(
            engagementCampaignId,
            engagementId,
            engagementContextId,
            engagementConnectorId,
            sessionId,
            visitorId
        )

        return DigitalMessagingAuthWrapper(authPrams, conversationViewParams)
    }

    /**
     * Marking the user as not logged in means the next forced session reset logs in directly
     * instead of logging out first.
     */
    override fun onInitFailed(exception: Exception) {
        viewModelScope.launch {
            sharedPreferences
                .edit()
                .putBoolean("LOGGED_INTO_MESSAGING_KEY", false)
                .apply()

            _showLoading.postValue(Event(false))
            _evdeDexException.emit(Event(exception))
        }
    }

    override fun onInitSucceed() {
        // Its all good here. We can now launch conversation screen.
        handleInitResponse(initConversation())
        sharedPreferences
            .edit()
            .putBoolean("LOGGED_INTO_MESSAGING_KEY", true)
            .apply()
    }

    /**
     * The failed flag makes the next session check reset the session even when no new session was
     * requested.
     */
    override fun onLogoutFailed() {
        viewModelScope.launch {
            sharedPreferences
                .edit()
                .putBoolean("MESSAGING_LOGOUT_FAILED", true)
                .apply()

            _showLoading.postValue(Event(false))
            _evdeDexException.emit(Event(Exception("DigitalMessagingViewModel logout failed.")))
        }
    }

    /**
     * Both flags are cleared before logging in again, which completes the logout-then-login reset.
     */
    override fun onLogoutSucceed() {
        sharedPreferences
            .edit()
            .putBoolean("LOGGED_INTO_MESSAGING_KEY", false)
            .apply()

        sharedPreferences
            .edit()
            .putBoolean("MESSAGING_LOGOUT_FAILED", false)
            .apply()

        logIntoMessaging()
    }

    fun registerForPushNotificationsIfNeeded() {
        // Registration needs a token, so nothing happens until updateDeviceToken sets one.
        if (deviceToken.isNotEmpty()) {
            registerForPush()
        }
    }

    /**
     * The token is read when callEngagementSdk builds its attributes and identity, so a token set
     * after that is not part of that engagement request.
     */
    fun updateDeviceToken(deviceToken: String) {
        this.deviceToken = deviceToken
    }
}
