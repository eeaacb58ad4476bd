/*
 * Returns the host activity's default ViewModelProvider.Factory. It looks the factory up at call
 * time, so the fragment must be attached by then.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
