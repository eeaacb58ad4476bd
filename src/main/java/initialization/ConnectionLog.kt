package initialization

/** Whether the messaging SDK is up: holds the initializer that brought it up. */
class ConnectionLog private constructor() {
    @Volatile
    var repository: SdkInitializer? = null

    fun isConnected(): Boolean = repository?.isInitialized == true

    companion object {
        private val instance = ConnectionLog()

        @JvmStatic
        fun getInstance(): ConnectionLog = instance
    }
}
