/*
 * Hands out the host activity's default ViewModelProvider.Factory on each invocation;
 * requireActivity throws if the fragment is detached at that moment.
 */
package com.brarario.feature.dashboard.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySource(private val fragment: Fragment) : () -> ViewModelProvider.Factory { override operator fun invoke(): ViewModelProvider.Factory { return fragment.requireActivity().defaultViewModelProviderFactory } }
