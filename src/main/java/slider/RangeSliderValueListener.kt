/*
 * Forwards each new slider range into the held state first, then passes it on to the wrapped
 * source callback.
 */
package slider

import androidx.compose.runtime.MutableState

internal class RangeSliderValueListener(
    val source: (ClosedFloatingPointRange<Float>) -> Unit,
    val state: MutableState<ClosedFloatingPointRange<Float>>
) : (ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(value: ClosedFloatingPointRange<Float>) {
        state.value = value
        source(value)
    }

}
