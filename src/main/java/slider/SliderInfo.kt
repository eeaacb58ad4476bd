package slider

/**
 * Holds the puck position of a slider and its value change callback.
 */
internal class SliderInfo(
    val puckPosition: Float,
    val source: (Float) -> Unit,
) {
    /**
     * The callback is shown only by its runtime class name.
     */
    override fun toString(): String {
        return "SliderInfo{puckPosition=$puckPosition, source=${source::class.java.name}}"
    }
}
