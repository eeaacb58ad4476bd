/*
 * Shows the login management options as a RecyclerView list whose rows come from the
 * activity-scoped view model, with biometric availability and enablement read from the
 * application's Authentication. Tapping a row opens its screen, or for user ID and password shows
 * a status dialog when that feature status is not enabled. The list is rebuilt on each userId
 * change, and a separate collector refills a local feature-flag map whenever flags are reported
 * updated.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import viewbinding.viewBinding
import app.viewmodel2.activityViewModelBuilder
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.BiometricType
import com.brarario.feature.accountsecurity.viewmodel.LoginManagementViewModel
import com.brarario.feature.common.adapters.ListItemRecyclerViewAdapter
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.brarario.feature.launchdarklyflags.FeatureStatus
import com.brarario.feature.launchdarklyflags.FeatureStatusFlag
import com.brarario.feature.launchdarklyflags.ProfileFeatureFlagKeys
import com.brarario.feature.launchdarklyflags.ProfileFeatureFlagUtils
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentLoginManagementBinding
import com.brarario.feature.security.network.SecurityRepositoryImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class LoginManagementFragment : BaseFragment(R.layout.fragment_login_management) {
    private val binding by viewBinding(FragmentLoginManagementBinding::bind)
    private val viewModel: LoginManagementViewModel by activityViewModelBuilder { _ ->
        // The flag provider's scope lives as long as the view model, not this fragment.
        val scope = MainScope()
        // addCloseable runs the cancel when the view model is cleared; without it the provider's
        // coroutines would keep running after the activity finishes.
        LoginManagementViewModel(
            repo = SecurityRepositoryImpl(),
            profileLdProvider = ProfileLaunchDarklyProvider(scope)
        ).apply { addCloseable { scope.cancel() } }
    }
    /**
     * Resolved lazily because requireActivity only works once the fragment is attached; an
     * application that is not an AuthApplication makes the cast throw on first use.
     */
    private val authViewModel: Authentication by lazy {
        (requireActivity().application as AuthApplication).resolveAuthentication()
    }
    private val profileFeatureFlagUtils = ProfileFeatureFlagUtils()

    private fun configureObserver() {
        // Rebuilds all rows on each userId change: the first argument is true only when a
        // biometric type exists and a user ID is known, and the second is false unless
        // authViewModel is an AuthAdapter reporting biometrics enabled. The safe cast skips the
        // update if no list adapter is attached.
        viewModel.userId.observe(viewLifecycleOwner) {
            (binding.loginManagementRecyclerView.adapter as? ListItemRecyclerViewAdapter<Int>)?.updateItems(
                viewModel.getLoginManagementListItems(
                    authViewModel.getBiometricType() !== BiometricType.NONE && viewModel.userId.value != null,
                    (authViewModel as? AuthAdapter)?.isBiometricsEnabled() == true,
                    true
                )
            )
        }
    }

    private fun setupFlagObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            FFLDManager.notificationFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { notification ->
                    when (notification) {
                        LDEvent.FEATURE_FLAGS_UPDATED -> updateFlags()
                        else -> Unit
                    }
                }
        }
    }

    fun updateFlags() {
        // Clearing first means the map holds only keys from ProfileFeatureFlagKeys after each
        // call, each value read from FFLDManager with that key's own default.
        profileFeatureFlagUtils.flagMap.clear();

        ProfileFeatureFlagKeys.values().forEach { key ->
            profileFeatureFlagUtils.flagMap.put(
                key = key.flagKey,
                value = FFLDManager.enabledFor(key.flagKey, key.defaultValue)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The userId observer is registered before the adapter exists, but LiveData delivers only
        // once the view is started, by which point setupBindings has attached the adapter.
        setupFlagObserver()
        configureObserver()
        setupBindings()
        this.setupAppBar(getString(R.string.login_management_title), true, true)
    }

    fun setupBindings(): Unit = with(binding) {
        loginManagementRecyclerView.apply {
            // The initial rows use the current userId, which may still be null, so the first
            // argument stays false until the observer rebuilds the list.
            adapter = ListItemRecyclerViewAdapter(
                listItems = viewModel.getLoginManagementListItems(
                    authViewModel.getBiometricType() !== BiometricType.NONE && viewModel.userId.value != null,
                    (authViewModel as? AuthAdapter)?.isBiometricsEnabled() == true,
                    true
                ),
                clickListener = { position ->
                    // Item positions: 0 user ID, 1 password, 2 biometrics
                    when (position) {
                        // The return@ label leaves the click lambda after navigating, so the
                        // status dialog shows only when the user ID update status is not enabled.
                        0 -> {
                            if (FeatureStatus.isEnabled(viewModel.getUpdateUserIdStatus())) {
                                return@ListItemRecyclerViewAdapter navController.navigate(
                                    R.id.action_smartShield_to_userIdResetFragment,
                                    null,
                                    null
                                )
                            }

                            showStatusDialog(
                                flag = FeatureStatusFlag.UserIDUpdate(),
                                status = viewModel.getUpdateUserIdStatus()
                            )
                        }
                        1 -> {
                            if (FeatureStatus.isEnabled(viewModel.getUpdatePasswordStatus())) {
                                return@ListItemRecyclerViewAdapter navController.navigate(
                                    R.id.action_smartShield_to_updatePasswordFragment,
                                    null,
                                    null
                                )
                            }
                            showStatusDialog(
                                flag = FeatureStatusFlag.PasswordUpdate(),
                                status = viewModel.getUpdatePasswordStatus()
                            )
                        }
                        // Biometrics is not gated by a feature status; the user ID goes into the
                        // bundle as is and may be null.
                        2 -> navController.navigate(
                            R.id.action_loginManagementFragment_to_biometricsFragment,
                            bundleOf("biometrics_user_id_key" to viewModel.userId.value)
                        )
                    }
                }
            )
            layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
