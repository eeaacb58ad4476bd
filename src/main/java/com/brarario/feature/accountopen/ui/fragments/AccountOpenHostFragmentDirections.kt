package com.brarario.feature.accountopen.ui.fragments

import androidx.navigation.NavDirections
import com.brarario.feature.accountopen.RootAccountOpenNavGraphDirections

/**
 * Private constructor: only the companion's factory is used, never an instance.
 */
class AccountOpenHostFragmentDirections private constructor() {

    companion object {

        /**
         * NavDirection for closing the accountopen Flow from the AccountOpenHostFragment.
         */
        fun closeAccountOpen(): NavDirections = RootAccountOpenNavGraphDirections.closeAccountOpen()
    }
}
