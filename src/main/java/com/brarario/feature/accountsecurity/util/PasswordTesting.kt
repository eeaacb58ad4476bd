/*
 * Declares the strength-check contract: load a dictionary from an app asset, query or free it, and
 * rate a password as an indicator level or null.
 */
package com.brarario.feature.accountsecurity.util

import android.content.res.AssetManager
import progressindicator.FTDSLinearProgressIndicator

interface PasswordTesting {
    fun freeLoadedDictionary()

    fun hasLoadedDictionary(): Boolean

    fun loadDictionary(
        manager: AssetManager,
        dictionaryAsset: String
    )

    fun testPassword(password: String): FTDSLinearProgressIndicator.Strength?
}
