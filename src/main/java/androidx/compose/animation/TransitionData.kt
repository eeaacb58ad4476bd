package androidx.compose.animation

import androidx.compose.ui.node.G_2

/**
 * Контейнер хранения настроек анимации
 */

data class TransitionData constructor(
    val fade: p_2? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSize? = null,
    val scale: Scale? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any, G_2<out androidx.compose.ui.g_2.c_2>> = emptyMap(),
)
