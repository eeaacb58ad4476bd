/*
 * Returns the host activity's ViewModelStore, read when invoked, so view models kept there outlive
 * this fragment and are shared at activity scope.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreLambda(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
