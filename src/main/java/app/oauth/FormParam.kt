package app.oauth

/**
 * A base class for representing an HTTP form parameter.
 */
sealed class FormParam {
    /**
     * A method for getting the key of the parameter.
     */
    abstract fun key(): String

    /**
     * A method for getting the value of the parameter.
     */
    abstract fun value(): String

    /**
     * A form parameter for providing a custom key and value.
     *
     * @property formKey The key.
     * @property formValue The value.
     */
    data class CustomFormParam(private val formKey: String, private val formValue: String) : FormParam() {
        /**
         * Getter for retrieving the key.
         */
        override fun key(): String {
            // CustomFormParam is a data class, so two instances with equal key and value are equal
            // and hash alike; the other subclasses compare by identity.
            return formKey
        }

        /**
         * Getter for retrieving the value.
         */
        override fun value(): String {
            return formValue
        }
    }

    /**
     * A form parameter for representing `grant_type`.
     *
     * @property grantType The value of the `grant_type`.
     */
    class GrantTypeFormParam(private val grantType: String) : FormParam() {
        /**
         * The no-argument form sends grant_type=authorization_code, the grant that pairs with the
         * code and code_verifier parameters below.
         */
        constructor() : this ("authorization_code")

        /**
         * Getter for retrieving the key.
         */
        override fun key(): String {
            // The key is a fixed wire name that the server matches exactly, so it must not be
            // changed or localised.
            return "grant_type"
        }

        /**
         * Getter for retrieving the value.
         */
        override fun value(): String {
            return grantType
        }
    }

    /**
     * A form parameter for representing the client ID parameter.
     *
     * @property value The value of the client ID.
     */
    class ClientIdFormParam(private val value: String) : FormParam() {
        constructor() : this ("YOUR_CLIENT_ID")

        /**
         * Getter for retrieving the key.
         */
        override fun key(): String {
            return "client_id"
        }

        /**
         * Getter for retrieving the value.
         */
        override fun value(): String {
            return value
        }
    }

    /**
     * A form parameter for representing the code verifier parameter.
     *
     * @property codeVerifier The `codeVerifier` value.
     */
    class CodeVerifierFormParam(private val codeVerifier: String) : FormParam() {
        /**
         * Getter for retrieving the key.
         */
        override fun key(): String {
            // Under PKCE this must be the same verifier whose transformed value was sent earlier
            // as code_challenge, or the token exchange is rejected.
            return "code_verifier"
        }

        /**
         * Getter for retrieving the value.
         */
        override fun value(): String {
            return codeVerifier
        }
    }

    /**
     * A form parameter for representing the code parameter.
     *
     * @property code The `code` value.
     */
    class CodeFormParam(private val code: String?) : FormParam() {
        /**
         * Getter for retrieving the key.
         */
        override fun key(): String {
            // This carries the authorization code from the authorize step, and a code can be
            // redeemed only once.
            return "code"
        }

        /**
         * Getter for retrieving the value.
         */
        override fun value(): String {
            return code.orEmpty()
        }
    }
}
