package app.messaging.db

/**
 * The signed-in consumer's id per brand (getConsumerId), and the id the app was last told of per
 * brand (consumerIds), kept by the consumer-id task that runs after a profile is stored.
 */
class ConsumerIdProvider(private val lookup: (String) -> String?) {
    @JvmField
    val consumerIds = HashMap<String, String?>()

    fun getConsumerId(brandId: String): String? = lookup(brandId)
}
