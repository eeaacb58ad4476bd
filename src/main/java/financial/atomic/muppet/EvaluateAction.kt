package financial.atomic.muppet

/**
 * action to pass a value to a callback
 *
 * @param callback the callback that receives the value
 * @param value the value passed to the callback
 */
internal class EvaluateAction(
    private val callback: (value: String?) -> Unit,
    private val value: String,
) {
    /**
     * The stored value is never null, though the callback accepts null.
     */
    suspend operator fun invoke() = callback(value)
}
