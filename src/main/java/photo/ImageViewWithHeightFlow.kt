package photo

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Helper class to dynamically react to image view height changes
 * So the insets associated with the loaded image can be acquired, and in turn the movement bounds for the image load.
 */
class ImageViewWithHeightFlow(context: Context, attrs: AttributeSet): AppCompatImageView(context, attrs) {
    /**
     * Replay 1 hands a late collector the latest height. DROP_OLDEST means tryEmit never fails for
     * lack of buffer space.
     */
    private val heightFlow = MutableSharedFlow<Int>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val viewHeight: SharedFlow<Int> = heightFlow

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Heights are only emitted after a draw, and zero heights are skipped, so collectors see
        // measured sizes.
        if (height != 0) {
            heightFlow.tryEmit(height)
        }
    }
}
