/*
 * Shows the screen that explains what a balance transfer is. When its view is created, it puts a
 * back arrow on the host activity's toolbar, and that arrow pops this screen off the back stack.
 */
package com.brarario.feature.balancetransfer.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import appbar.FTDSAppBarHost
import com.brarario.feature.balancetransfer.R

class BTWhatIsBTFragment : Fragment(R.layout.fragment_what_is_a_balance_transfer) {
    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun setupBackButton() {
        val activity = requireActivity() as FTDSAppBarHost
        val toolbar = activity.appBar.toolbar

        // Nothing is installed when the app bar has no toolbar.
        toolbar?.apply {
            // Back arrow navigation icon
            setNavigationIcon(2131230912)
            setNavigationOnClickListener { onBackClicked(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
    }
}
