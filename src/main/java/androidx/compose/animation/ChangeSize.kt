/*
 * Holds the settings for a size-change animation and overrides hashCode and toString. hashCode
 * multiplies by 31 while combining alignment, size, animationSpec and clip, so the order of the
 * fields matters.
 */
package androidx.compose.animation

import androidx.compose.animation.core.x_2
import androidx.compose.ui.b_2
import units.Size

/**
 * Настройки анимации ChangeSize
 */
data class ChangeSize constructor(
    val animationSpec: x_2<Size>,
    val alignment: b_2,
    val size: (Size) -> Size,
    val clip: Boolean,
)
{
    override fun hashCode(): Int
    {
        var result = alignment.hashCode()
        result = result * 31 + size.hashCode()
        result = result * 31 + animationSpec.hashCode()
        return result * 31 + clip.hashCode()
    }

    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=$clip)"
}
