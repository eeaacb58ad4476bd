/*
 * Shows the get-ready step of the balance transfer flow. Once the view exists, the continue button
 * navigates forward to BTCreditCardFragment, and the host activity's toolbar gets a back arrow
 * that pops this screen.
 */
package com.brarario.feature.balancetransfer.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import appbar.FTDSAppBarHost
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.databinding.FragmentBtGetReadyBinding
import viewbinding.viewBinding

class BTGetReadyFragment : Fragment(R.layout.fragment_bt_get_ready) {

    private val binding by viewBinding(FragmentBtGetReadyBinding::bind)

    private fun onContinueClicked(view: View) {
        // Null arguments and options mean the destination opens with its defaults, and the clicked
        // view is not used.
        findNavController().navigate(R.id.BTCreditCardFragment, null, null)
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun setupBackButton() {
        val activity = requireActivity() as FTDSAppBarHost
        val toolbar = activity.appBar.toolbar

        // The safe call means that when the app bar has no toolbar, neither the icon nor the back
        // handling is installed.
        toolbar?.apply {
            // Back arrow navigation icon
            setNavigationIcon(2131230912)
            setNavigationOnClickListener { onBackClicked(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound here, after the view and its binding exist, because the binding can
        // be read only once the view has been created.
        binding.continueButton.setOnClickListener { onContinueClicked(it) }
        setupBackButton()
    }
}
