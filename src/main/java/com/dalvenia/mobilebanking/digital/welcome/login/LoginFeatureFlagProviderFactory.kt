/*
 * Each invoke builds a new LoginFeatureFlagProvider over the FFLDManager object, so no two callers
 * get the same provider instance.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import com.dalvenia.mobilebanking.digital.featureflags.LoginFeatureFlagProvider
import com.brarario.feature.featureflags.FFLDManager

internal object LoginFeatureFlagProviderFactory : () -> LoginFeatureFlagProvider {

    override fun invoke(): LoginFeatureFlagProvider {
        return LoginFeatureFlagProvider(FFLDManager)
    }
}
