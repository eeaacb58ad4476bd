/*
 * Creates an AccountSummaryViewModelFactory owned by the fragment. The factory's saved state is
 * seeded from the fragment arguments, or from an empty Bundle when there are none.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentSavedStateFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultArgs = fragment.arguments ?: Bundle()
        return AccountSummaryViewModelFactory(fragment, defaultArgs)
    }
}
