/*
 * Returns the host activity's ViewModelStore when invoked, so lookups through it are scoped to the
 * activity.
 */
package com.brarario.feature.dashboard.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * requireActivity throws if the fragment is not attached at call time.
 */
class ActivityBuilderStoreOwnerProvider(private val fragment: Fragment) : () -> ViewModelStore { override operator fun invoke(): ViewModelStore { return fragment.requireActivity().viewModelStore } }
