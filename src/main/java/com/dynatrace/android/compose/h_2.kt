package com.dynatrace.android.compose

import androidx.compose.ui.state.ToggleableState

// Invoking runs the wrapped function; the reported name comes from source.
class h_2(
    private val delegate: (() -> Any?)?,
    private val source: (Any?) -> Any?,
    private val checked: Boolean
): () -> Any?, e_2 {

    /**
     * A null delegate is accepted at construction but throws NullPointerException here.
     */
    override fun invoke(): Any? = delegate!!.invoke()

    override fun a(): String = source.javaClass.name

    override fun b(): ToggleableState = if (checked) ToggleableState.On else ToggleableState.Off
}
