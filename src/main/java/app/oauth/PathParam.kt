package app.oauth

/**
 * A base class for representing an HTTP path parameter.
 */
sealed class PathParam {
    /**
     * A method for getting the key of the parameter.
     */
    abstract fun key(): String

    /**
     * A method for getting the value of the parameter.
     */
    abstract fun value(): String

    /**
     * An [PathParam] for providing a custom key and value.
     */
    data class Custom(private val pathKey: String, private val pathValue: String) : PathParam() {
        /**
         * Custom is a data class, so equal key and value mean equal instances; IdPathParam
         * compares by identity.
         */
        override fun key(): String {
            return pathKey
        }

        override fun value(): String {
            return pathValue
        }
    }

    /**
     * An [PathParam] for representing an ID param.
     */
    class IdPathParam(private val id: String) : PathParam() {
        override fun key(): String {
            // The key is always "id"; only the value varies per instance.
            return "id"
        }

        override fun value(): String {
            return id
        }
    }
}
