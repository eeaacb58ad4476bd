package com.brarario.feature.gbs.ui.fragments.smartsavings

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

open class SmartSavingsChildFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    // The view model is scoped to the grandparent, which is the host fragment.
    val viewModel by viewModels<SmartSavingsViewModel>({ requireParentFragment().requireParentFragment() })
    /**
     * Cached after first use. The cast throws unless the grandparent is a
     * SmartSavingsHostFragment.
     */
    val hostFragment by lazy { requireParentFragment().requireParentFragment() as SmartSavingsHostFragment }

}
