package config

/**
 * The hosts and identity of the app as the network and sign-in code see them. MainApplication
 * fills it once (see bankServerUrl there for the bank.server setting); NetworkClientProvider
 * keeps it for building request URLs.
 */
class NetworkConfig {
    /** The API gateway: UrlType.BASE requests go here. */
    var baseUrl: String = ""

    /** The sign-in server (OAuth issuer): UrlType.AUTH requests go here. */
    var ftbServiceIssuer: String = ""
    var olbBaseUrl: String = ""
    var pingAuthUrl: String = ""
    var ftbWebsiteUrl: String = ""
    var osName: String = ""
    var appVersion: String = ""
    var olbMbeBaseUrl: String = ""
    var olbMbeUrl: String = ""

    /** The account-opening web application, and the host of its product catalogue and disclosures. */
    var openAccountBaseUrl: String = ""
    var contentUrl: String = ""

    /** The OAuth client of the app, as FormParam.ClientIdFormParam sends it by default. */
    var clientId: String = "YOUR_CLIENT_ID"

    /** Sent as X-Client-Version. */
    val clientVersion: String
        get() = appVersion

    /** The single sign-on host (the sign-in server): UrlType.SSO requests and the web SSO cookie. */
    val ssoUrl: String
        get() = ftbServiceIssuer
}
