package slider

/**
 * Holds the puck positions of a range slider and its value change callback.
 */
internal class RangeSliderInfo(
    val startPuckPosition: Float,
    val endPuckPosition: Float,
    val source: (ClosedFloatingPointRange<Float>) -> Unit
) {

    override fun toString(): String {
        // The callback is shown by its runtime class name, since a function value has no useful
        // string form.
        return "RangeSliderInfo{startPuckPosition=$startPuckPosition, endPuckPosition=$endPuckPosition, source=${source::class.java.name}}"
    }
}
