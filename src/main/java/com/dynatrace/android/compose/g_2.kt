/*
 * Forwards invocation to the wrapped function and reports its class name and a fixed toggle state.
 */
package com.dynatrace.android.compose

import androidx.compose.ui.state.ToggleableState

class g_2(
    private val source: () -> Any?,
    private val state: ToggleableState
): () -> Any? by source, e_2 {

    override fun a(): String = source.javaClass.name

    override fun b(): ToggleableState = state
}
