/*
 * Returns the host activity's ViewModelStore at call time. requireActivity throws if the fragment
 * is detached.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
