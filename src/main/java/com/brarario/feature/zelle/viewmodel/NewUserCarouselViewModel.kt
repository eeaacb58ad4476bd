/*
 * Decides whether the minor-owner dialog appears by combining a feature flag with the global
 * profile state.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider

class NewUserCarouselViewModel(
    private val globalState: ZelleGlobalState?,
    private val featureFlagProvider: ZelleFeatureFlagProvider
) : ViewModel() {

    /**
     * True only when PREVENT_MINOR_ENROLLMENT is enabled and the profile reports a minor owner; a
     * null state or profile gives false.
     */
    val showMinorOwnerDialog: Boolean
        get() = featureFlagProvider.isFeatureEnabled(ZelleFeatureFlag.PREVENT_MINOR_ENROLLMENT) &&
                globalState?.profile?.isMinorOwner == true
}
