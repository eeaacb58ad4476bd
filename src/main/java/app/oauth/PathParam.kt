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

    /** The key, as a property. */
    open val key: String
        get() = key()

    /** The value, as a property. */
    open val value: String
        get() = value()

    /**
     * An [PathParam] for providing a custom key and value.
     */
    data class CustomPathParam(override val key: String, override val value: String) : PathParam() {
        /**
         * CustomPathParam is a data class, so equal key and value mean equal instances;
         * IdPathParam compares by identity.
         */
        override fun key(): String {
            return key
        }

        override fun value(): String {
            return value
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
