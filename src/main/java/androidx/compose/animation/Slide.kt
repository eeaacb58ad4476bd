/*
 * Holds a slide animation's spec and offset function. hashCode is the offset function's hash times
 * 31, plus the spec's hash.
 */
package androidx.compose.animation

import androidx.compose.animation.core.x_2
import units.Offset
import units.Size

/**
 * Настройки анимации Slide
 */
data class Slide constructor(
    val animationSpec: x_2<Offset>,
    val slideOffset: (@JvmSuppressWildcards Size) -> Offset,

    )
{
    override fun hashCode(): Int = slideOffset.hashCode() * 31 + animationSpec.hashCode()

    override fun toString(): String = "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
}
