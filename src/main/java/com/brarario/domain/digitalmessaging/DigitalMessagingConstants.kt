/*
 * Picks the messaging settings for a debug or production build from one flag: the SSO base URL,
 * brand issuer, app install ID, brand ID and engagement ID. The companion holds shared keys,
 * display texts and fixed parts of the SSO authorization URL. getFullSSOURL joins those parts onto
 * a base URL.
 */
package com.brarario.domain.digitalmessaging

/**
 * isDebug is the only constructor property, so two instances are equal exactly when their flags
 * match.
 */
data class DigitalMessagingConstants (private val isDebug : Boolean) {
    val digitalMessagingOauth2BaseUrl : String = if (isDebug) "https://np.sso.bank.example" else "https://sso.bank.example"
    val brandIssuer = if (isDebug) DEBUG_BRAND_ISSUER else PROD_BRAND_ISSUER
    internal val digitalMessagingAppInstallId = if(isDebug) "YOUR_DEBUG_APP_INSTALL_ID" else DIGITAL_MESSAGING_APP_INSTALL_ID_PROD
    internal val digitalMessagingBrandId = if(isDebug) "YOUR_DEBUG_BRAND_ID" else DIGITAL_MESSAGING_BRAND_ID_PROD
    /**
     * Both engagement IDs exceed Int.MAX_VALUE (2147483647), so they are Long constants. For
     * example, 3914250338 cannot fit in an Int.
     */
    internal val targetEngagementId = if(isDebug) DEBUG_ENGAGEMENT_ID else PROD_ENGAGEMENT_ID

    companion object {
        const val DIGITAL_MESSAGING_DATA_ACTION = "com.brarario.domain.digitalmessaging.data.action"
        const val DIGITAL_MESSAGE_BADGE_COUNT = "DIGITAL_MESSAGE_BADGE_COUNT"
        const val DIGITAL_MESSAGING_APP_ID = "YOUR_APP_ID"
        const val DIGITAL_MESSAGING_DATA_KEY = "DIGITAL_MESSAGING_DATA_KEY"
        const val LOGGED_INTO_MESSAGING_KEY = "LOGGED_INTO_MESSAGING_KEY"
        const val QUICK_REPLY_1 = "Business Account"
        const val QUICK_REPLY_2 = "Personal Account"
        const val SHOULD_START_NEW_MESSAGING_SESSION_KEY = "SHOULD_START_NEW_MESSAGING_SESSION_KEY"
        /**
         * A mutable companion property, shared by every instance and by all code in the process.
         */
        var vendorName = ""

        // DEBUG
        const val DEBUG_ISSUER_DISPLAY_NAME = "NP Identity Provider"
        const val DEBUG_BRAND_ISSUER = "NP Identity Provider"
        private const val DEBUG_ENGAGEMENT_ID = 3914250338

        // PROD
        const val PROD_ISSUER_DISPLAY_NAME = "PROD Identity Provider"
        const val PROD_BRAND_ISSUER = "ExampleBankMobileBanking_BrandIssuer_Prod"
        private const val DIGITAL_MESSAGING_BRAND_ID_PROD = "YOUR_PROD_BRAND_ID"
        private const val DIGITAL_MESSAGING_APP_INSTALL_ID_PROD = "YOUR_PROD_APP_INSTALL_ID"
        private const val PROD_ENGAGEMENT_ID = 3885230738

        const val AUTH_CODE_FETCH_FAILURE = "AUTH_CODE_FETCH_FAILURE"
        const val B53_WELCOME_MESSAGE = "Before we get started, do you need help with your business or personal account?"
        const val GENERIC_DIALOG = "generic-dialog"
        const val MESSAGING_LOGOUT_FAILED = "MESSAGING_LOGOUT_FAILED"
        const val WELCOME_MESSAGE = "Hi! Welcome to Example Bank\nMessaging. I'm Jeanie, your\nVirtual Assistant.\n\nHow can I help you?"
        private const val AUTH_VERIFY_SERVICE_URL = "as/authorization.oauth2"
        const val PREFERENCE_NAME = "com.brarario.domain.digitalmessaging"

        const val DIGITAL_MESSAGING_CLIENT_ID = "EvdeDex"
        const val DIGITAL_MESSAGING_PRE_ID_REDIRECT_URL = "https://publisher.evdedex.net/auth/index.html"
        /**
         * The query asks for an authorization code with the openid, fullName and directoryId
         * scopes.
         */
        private const val PING_URL_PORTION = "client_id=$DIGITAL_MESSAGING_CLIENT_ID&response_type=code&scope=openid&scope=fullName&scope=directoryId"
        private const val REDIRECT_PORTION  = "&redirect_uri="
        private const val REF_PORTION       = "&REF="
        const val SCOPE = "openid"

        internal fun getFullSSOURL(baseURL: String): String {
            return "$baseURL/$AUTH_VERIFY_SERVICE_URL?$PING_URL_PORTION$REDIRECT_PORTION$DIGITAL_MESSAGING_PRE_ID_REDIRECT_URL$REF_PORTION"
        }
    }
}
