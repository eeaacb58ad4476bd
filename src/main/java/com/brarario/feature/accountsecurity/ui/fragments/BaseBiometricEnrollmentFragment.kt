package com.brarario.feature.accountsecurity.ui.fragments

import android.os.Bundle
import android.view.View
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.contract.auth.Authentication
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentAccountSecurityBiometricsBinding
import toast.FTDSToast
import viewbinding.viewBinding

/**
 * Turns sign-in with biometrics on or off for the signed-in user (login management and the
 * SmartShield checklist lead here). The switch shows the current setting; a change is handed to the
 * session and confirmed with a toast.
 */
abstract class BaseBiometricEnrollmentFragment : BaseFragment(R.layout.fragment_account_security_biometrics) {

    protected val binding: FragmentAccountSecurityBiometricsBinding by viewBinding(FragmentAccountSecurityBiometricsBinding::bind)

    protected val authViewModel: Authentication by lazy {
        (requireActivity().application as AuthApplication).resolveAuthentication()
    }

    /** The user id the biometric key is enrolled for, passed as "biometrics_user_id_key". */
    protected val userId: String?
        get() = arguments?.getString(BIOMETRICS_USER_ID_KEY)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(getString(R.string.biometrics_title), true, false)
        (authViewModel as? AuthAdapter)?.enableAutoBiometricScan?.observe(viewLifecycleOwner) { enabled ->
            if (enabled != null && binding.biometricsSwitch.isChecked != enabled) {
                binding.biometricsSwitch.isChecked = enabled
            }
        }
        binding.biometricsSwitch.setOnClickListener { onBiometricEnrollmentClick(this, it) }
        binding.autoBiometricsSwitch.setOnClickListener { onEnrollmentClick(this, it) }
    }

    /**
     * Hands the switch's new state to the session and says what changed.
     */
    protected open fun onBiometricsSwitched(enabled: Boolean) {
        authViewModel.setBiometricEnabled(enabled)
        FTDSToast.Builder(requireContext()).apply {
            setType(FTDSToast.Type.SUCCESS)
            setLabelTextRes(if (enabled) R.string.biometrics_toast_enable else R.string.biometrics_toast_disable)
        }.build().show()
    }

    companion object {
        const val BIOMETRICS_USER_ID_KEY = "biometrics_user_id_key"

        /** The biometrics switch was tapped. */
        @JvmStatic
        fun onBiometricEnrollmentClick(fragment: BaseBiometricEnrollmentFragment, view: View?) {
            fragment.onBiometricsSwitched(fragment.binding.biometricsSwitch.isChecked)
        }

        /** The automatic biometric prompt switch was tapped: it follows the same setting. */
        @JvmStatic
        fun onEnrollmentClick(fragment: BaseBiometricEnrollmentFragment, view: View?) {
            val enabled = fragment.binding.autoBiometricsSwitch.isChecked
            if (fragment.binding.biometricsSwitch.isChecked != enabled) {
                fragment.binding.biometricsSwitch.isChecked = enabled
            }
            fragment.onBiometricsSwitched(enabled)
        }
    }
}
