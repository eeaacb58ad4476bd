/*
 * Shows the action-required screen, whose lower drawer's right button opens the web login page.
 * After that it either logs the user out or closes the activity. onViewCreated wires the button
 * and adds a tinted arrow to it. The click handler in the companion receives the fragment as a
 * parameter. It reads the base URL from the hosting activity and the login state from
 * authViewModel.
 */
package com.brarario.feature.preconditionsui.fragment

import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.preconditionsui.R
import com.brarario.feature.preconditionsui.databinding.FragmentPreconditionsActionRequiredBinding
import com.brarario.feature.preconditionsui.requireActionRequiredActivity
import app.view.dpToPx
import viewbinding.viewBinding

internal class ActionRequiredFragment : BaseFragment(R.layout.fragment_preconditions_action_required) {
    private val binding by viewBinding(FragmentPreconditionsActionRequiredBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.precondition_action_required_title), false, false)
        // rightButton is nullable; when it is absent, neither the listener nor the arrow is
        // attached.
        binding.lowerDrawer.rightButton?.setOnClickListener { onLoginButtonClick(this, it) }

        val arrowIcon = ContextCompat.getDrawable(requireContext(), R.drawable.fb_arrow_icon)?.apply {
            setTint(resources.getColor(R.color.brand_primary_fb, requireContext().theme))
            // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
            // 16dp square; without bounds the icon would not show.
            setBounds(0, 0, dpToPx(requireContext(), 16f).toInt(), dpToPx(requireContext(), 16f).toInt())
        }

        binding.lowerDrawer.rightButton?.apply {
            setCompoundDrawables(null, null, arrowIcon, null)
            // Adds a 6dp gap between the button text and the arrow.
            compoundDrawablePadding = dpToPx(requireContext(), 6f).toInt()
        }
    }

    companion object {
        /**
         * The login page opens in a Custom Tab; a signed-in user is then logged out, otherwise
         * the screen just closes.
         */
        @JvmStatic
        fun onLoginButtonClick(fragment: ActionRequiredFragment, view: View?) {
            // The base URL is used as-is, with the login path appended directly after it.
            val authBaseUrl = fragment.requireActionRequiredActivity().olbBaseUrl
            // The Custom Tab opens first, and the logout or finish happens right after it is
            // launched, without waiting for the tab to close.
            CustomTabsIntent.Builder().build().launchUrl(
                fragment.requireContext(),
                "$authBaseUrl/#/login?app=mobile".toUri()
            )
            // Log out when a session exists, otherwise just close the screen
            if (fragment.authViewModel.loginLiveData().value != null) fragment.authViewModel.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT) else fragment.requireActivity().finish()
        }
    }
}
