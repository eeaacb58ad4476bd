package com.brarario.feature.gbs.ui.fragments.goalsTab

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.brarario.feature.gbs.util.setupAppBar

/**
 * Must sit two fragment levels below a GoalsTabHostFragment; the first read of viewModel or
 * hostFragment throws otherwise, or if read before the fragment is attached.
 */
internal open class GoalsTabChildFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * This is the same instance of [GoalsTabViewModel] held by [GoalsTabHostFragment]
     */
    val viewModel: GoalsTabViewModel by lazy { hostFragment.goalsTabViewModel }

    /**
     * The [GoalsTabHostFragment] is the grandparent of this fragment
     */
    val hostFragment: GoalsTabHostFragment by lazy { (requireParentFragment().requireParentFragment() as GoalsTabHostFragment) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
    }
}
