/*
 * Adapts a PasswordTester to the PasswordTesting interface. Dictionary load, check and free calls
 * go straight to the wrapped tester. Password ratings are translated into progress-indicator
 * strength levels.
 */
package com.brarario.feature.accountsecurity.util

import android.content.res.AssetManager
import com.wultra.android.passphrasemeter.PasswordStrength
import com.wultra.android.passphrasemeter.PasswordTester
import progressindicator.FTDSLinearProgressIndicator

internal class FTBPasswordTester(private val passwordTester: PasswordTester) : PasswordTesting {

    override fun freeLoadedDictionary() = passwordTester.freeLoadedDictionary()
    override fun hasLoadedDictionary() = passwordTester.hasLoadedDictionary()
    /**
     * Maps each named library strength one step onto the indicator scale, so WEAK shows VERY_LOW
     * and STRONG shows HIGH. Any other result returns null.
     */
    override fun testPassword(password: String): FTDSLinearProgressIndicator.Strength? =
        when (passwordTester.testPassword(password)) {
            PasswordStrength.WEAK -> FTDSLinearProgressIndicator.Strength.VERY_LOW
            PasswordStrength.MODERATE -> FTDSLinearProgressIndicator.Strength.LOW
            PasswordStrength.GOOD -> FTDSLinearProgressIndicator.Strength.MEDIUM
            PasswordStrength.STRONG -> FTDSLinearProgressIndicator.Strength.HIGH
            else -> null
        }

    override fun loadDictionary(manager: AssetManager, dictionaryAsset: String) =
        passwordTester.loadDictionary(manager, dictionaryAsset)
}
