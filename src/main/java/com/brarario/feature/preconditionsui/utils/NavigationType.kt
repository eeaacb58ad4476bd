/*
 * Navigation kinds a dialog's NavigationInformation requests: push or exclusive pop.
 */
package com.brarario.feature.preconditionsui.utils

enum class NavigationType {
    PUSH,
    EXCLUSIVE_POP
}
