/*
 * Provides one id-only navigation action, close_support, through a companion factory on a class
 * that cannot be instantiated.
 */
package com.brarario.feature.pointofentry

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class RootSupportNavGraphDirections private constructor() {
    companion object {
        fun closeSupport(): NavDirections = ActionOnlyNavDirections(R.id.close_support)
    }
}
