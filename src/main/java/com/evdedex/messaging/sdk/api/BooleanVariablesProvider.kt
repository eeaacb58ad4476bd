package com.evdedex.messaging.sdk.api

import config.BooleanConfig
import config.FeatureFlags
import java.util.HashMap

/**
 * On each call, returns FeatureFlags' map of Int keys to String values built from the fields of
 * BooleanConfig.
 */
internal object BooleanVariablesProvider : () -> HashMap<Int, String> {

    override fun invoke(): HashMap<Int, String> {
        return FeatureFlags.mapIntFields(BooleanConfig::class.java)
    }
}
