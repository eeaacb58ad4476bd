package messaging.response

/**
 * Holds the process's messaging controller. initController creates it on first use; later calls
 * keep the same one.
 */
class AppComponent private constructor() {

    @Volatile
    private var components: MessagingComponents? = null

    /** The messaging controller; initController must have run. */
    val messagingComponents: MessagingComponents
        get() = components ?: initController()

    @Synchronized
    fun initController(): MessagingComponents {
        return components ?: MessagingComponents().also { components = it }
    }

    companion object {
        @JvmField
        val instance: AppComponent = AppComponent()

        @JvmStatic
        fun getInstance(): AppComponent = instance
    }
}
