/*
 * Lists three button types, whose ordinals follow the declared SMALL-to-LARGE order.
 */
package com.brarario.core.compose.style.models

public enum class ButtonTypes {
    SMALL, NORMAL, LARGE
}
