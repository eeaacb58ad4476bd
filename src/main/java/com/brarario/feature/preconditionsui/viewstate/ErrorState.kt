/*
 * Contract for an error state that exposes the string resource id to display.
 */
package com.brarario.feature.preconditionsui.viewstate

interface ErrorState {
    val errorResource: Int
}
