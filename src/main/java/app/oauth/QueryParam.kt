package app.oauth

/**
 * A base class for representing an HTTP query parameter.
 */
sealed class QueryParam {
    /**
     * A method for getting the key of the parameter.
     */
    abstract fun key(): String

    /**
     * A method for getting the value of the parameter.
     */
    abstract fun value(): String

    /** The key, as a property. */
    open val key: String
        get() = key()

    /** The value, as a property. */
    open val value: String
        get() = value()

    /**
     * An [QueryParam] for providing a custom key and value.
     *
     * @property key The key.
     * @property value The value.
     */
    data class CustomQueryParam(override val key: String, override val value: String) : QueryParam() {

        /** @suppress */
        override fun key(): String {
            // CustomQueryParam is a data class with value equality, unlike the other query
            // parameters, which compare by identity.
            return key
        }

        /** @suppress */
        override fun value(): String {
            return value
        }
    }

    /**
     * An [QueryParam] for representing the scope query parameter.
     *
     * @property scope The scope.
     */
    class ScopeQueryParam(private val scope: String?): QueryParam() {
        /** @suppress */
        override fun key(): String {
            return "scope"
        }

        /** @suppress */
        override fun value(): String {
            return scope.orEmpty()
        }
    }

    /**
     * An [QueryParam] for representing the response type parameter.
     *
     * @property responseType The response type.
     */
    class ResponseTypeQueryParam(private val responseType: String = "code") : QueryParam() {
        /** @suppress */
        override fun key(): String {
            // The default "code" requests an authorization code, which matches the default
            // grant_type of authorization_code used at the token exchange.
            return "response_type"
        }

        /** @suppress */
        override fun value(): String {
            return responseType
        }
    }

    /**
     * An [QueryParam] for representing the response mode parameter.
     *
     * @property responseMode The response mode.
     */
    class ResponseModeQueryParam(private val responseMode: String = "pi.flow") : QueryParam() {
        /** @suppress */
        override fun key(): String {
            // The defaults apply only when no argument is passed; an explicit empty string is sent
            // as an empty value.
            return "response_mode"
        }

        /** @suppress */
        override fun value(): String {
            return responseMode
        }
    }

    /**
     * An [QueryParam] for representing the login type parameter.
     *
     * @property loginType The login type.
     */
    class LoginTypeQueryParam(private val loginType: String = "biometrics") : QueryParam() {
        /** @suppress */
        override fun key(): String {
            return "login_type"
        }

        /** @suppress */
        override fun value(): String {
            return loginType
        }
    }

    /**
     * An [QueryParam] for representing the client id parameter.
     *
     * @property clientId The client ID value.
     */
    class ClientIdQueryParam(private val clientId: String) : QueryParam() {
        /** @suppress */
        override fun key(): String {
            // Under OAuth, the client_id sent here must match the client_id sent with the later
            // token request.
            return "client_id"
        }

        /** @suppress */
        override fun value(): String {
            return clientId
        }
    }
    /**
     * An [QueryParam] for representing the code challenge method.
     *
     * @property codeChallengeMethod The code challenge method.
     */
    class CodeChallengeMethodQueryParam(private val codeChallengeMethod: String = "S256") : QueryParam() {
        /** @suppress */
        override fun key(): String {
            // With S256, code_challenge must be the base64url encoding, without padding, of the
            // SHA-256 hash of the code verifier. For example, the 32-byte hash always encodes to
            // 43 characters.
            return "code_challenge_method"
        }

        /** @suppress */
        override fun value(): String {
            return codeChallengeMethod
        }
    }
    /**
     * An [QueryParam] for representing the code challenge.
     *
     * @property codeChallenge The code challenge value.
     */
    class CodeChallengeQueryParam(private val codeChallenge: String) : QueryParam() {
        /** @suppress */
        override fun key(): String {
            // This must be derived from the verifier later sent as code_verifier, using the method
            // in code_challenge_method; a mismatch fails the token exchange.
            return "code_challenge"
        }

        /** @suppress */
        override fun value(): String {
            return codeChallenge
        }
    }
}
