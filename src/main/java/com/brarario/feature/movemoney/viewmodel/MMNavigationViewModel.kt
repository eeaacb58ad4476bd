/*
 * Keeps move-money navigation state: a last-in-first-out stack of integer exit items and a linked
 * flag set and read through plain accessors.
 */
package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel

class MMNavigationViewModel : ViewModel() {
    private var featureLinked = false
    private val exitButtonBackStack =
        mutableListOf<Int>()
    fun addExitButtonBackStackItem(item: Int) {
        exitButtonBackStack.add(item)
    }

    /**
     * Peeks at the newest entry without removing it, or gives null on an empty stack.
     */
    val exitButtonBackStackItem: Int?
        get() = if (exitButtonBackStack.isNotEmpty()) exitButtonBackStack.last() else null

    fun isFeatureLinked(): Boolean {
        return featureLinked
    }

    fun removeLastExit() {
        if (exitButtonBackStack.isNotEmpty()) {
            exitButtonBackStack.removeAt(exitButtonBackStack.lastIndex)
        }
    }

    fun setIsFeatureLinked(linked: Boolean) {
        featureLinked = linked
    }
}
