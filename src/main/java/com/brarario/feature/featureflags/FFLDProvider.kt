/*
 * Declares what FFLDManager implements: start-up, typed flag lookups that fall back to a default,
 * resetting the user context, and shutdown. Callers start the provider before reading flags and
 * call destroy last.
 */
package com.brarario.feature.featureflags

import android.app.Application

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers

interface FFLDProvider {
    fun configureDependencies(application: Application)
    fun enabledFor(flagKey: String, defaultValue: Boolean): Boolean
    /**
     * Called with no scope or dispatcher, this gets a new MainScope, which destroy later cancels,
     * and Dispatchers.IO.
     */
    fun start(
        application: Application,
        launchDarklyKey: String,
        clientVersion: String,
        scope: CoroutineScope = MainScope(),
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    )
    /**
     * Has no defaults. The continuation is resumed as soon as the client is created.
     */
    fun startWithContinuation(
        application: Application,
        launchDarklyKey: String,
        clientVersion: String,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        continuation: Continuation<Unit>
    )
    fun destroy()
    fun stringVariation(flagKey: String, defaultValue: String): String
    fun doubleVariation(flagKey: String, defaultValue: Double): Double?
    fun intVariation(flagKey: String, defaultValue: Int): Int?
    fun isInitialized(): Boolean
    fun clearUserContext()
}
