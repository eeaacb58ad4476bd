/*
 * Shows the explore-features welcome screen with no title and no close icon. Its single button
 * asks the shared support view model to move on to the features view pager.
 */
package com.brarario.feature.pointofentry.support.fragment

import android.os.Bundle
import android.view.View
import viewbinding.viewBinding
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeFragmentExploreFeaturesWelcomeBinding
import com.brarario.feature.pointofentry.support.navigation.SupportNavigationState

class ExploreFeaturesWelcomeFragment :
    BaseSupportFragment(R.layout.poe_fragment_explore_features_welcome) {

    private val binding by viewBinding(PoeFragmentExploreFeaturesWelcomeBinding::bind)

    override fun getTitleResId(): Int? = null

    override fun showCloseIcon(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation goes through the view model's navigateTo with a support navigation state, not
        // through a direct NavController call.
        binding.seeWhatsNewButton.setOnClickListener {
            commonSupportViewModel.navigateTo(SupportNavigationState.EXPLORE_FEATURES_VIEWPAGER)
        }
    }
}
