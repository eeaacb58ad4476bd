/*
 * Entry screen for the Zelle feature. As soon as its view exists, it clears the shared entry
 * fragment id and forwards into a nested graph, passing one non-blank link argument on as
 * navParameter.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.dalvenia.mobilebanking.ftbcore.extensions.tryNavigate
import com.brarario.feature.zelle.R

class ZelleHostFragment : BaseFragment(R.layout.fragment_zelle_host) {

    private val args: ZelleHostFragmentArgs by navArgs()

    private fun navToLink() {
        // mainNav is checked first, so when both arguments are non-blank the main graph wins and
        // preferencesNav is ignored.
        if (!args.mainNav.isBlank()) {
            tryNavigate(R.id.action_mmzZelleHostFragment_to_zelle_navigation, bundleOf("navParameter" to args.mainNav))
        } else if (!args.preferencesNav.isBlank()) {
            tryNavigate(R.id.action_mmzZelleHostFragment_to_zelle_preferences_navigation, bundleOf("navParameter" to args.preferencesNav))
        } else {
            // With both arguments blank, the main graph opens with no arguments bundle.
            tryNavigate(R.id.action_mmzZelleHostFragment_to_zelle_navigation, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        zelleStateViewModel.entryFragmentId = null
        navToLink()
    }
}
