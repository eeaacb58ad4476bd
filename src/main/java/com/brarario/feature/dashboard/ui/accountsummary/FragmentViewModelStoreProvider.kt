/*
 * Returns the fragment's own ViewModelStore, so view models stored there are scoped to this
 * fragment rather than to its activity.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.viewModelStore
}
