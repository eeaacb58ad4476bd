/*
 * Supplies a new MobileDepositLaunchDarklyResolver built on the FFLDManager object on every call;
 * nothing is cached between calls.
 */
package com.dalvenia.mobilebanking.digital

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.flags.MobileDepositLaunchDarklyResolver

object MobileDepositLaunchDarklyResolverProvider : Function0<MobileDepositLaunchDarklyResolver> {
    override fun invoke(): MobileDepositLaunchDarklyResolver {
        return MobileDepositLaunchDarklyResolver(FFLDManager)
    }
}
