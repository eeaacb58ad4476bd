package com.evdedex.messaging.sdk.api

import com.evdedex.infra.messaging_ui.R
import config.FeatureFlags
import java.util.HashMap

/**
 * On each call, returns FeatureFlags' map of Int keys to String values built from the fields of
 * the SDK's boolean resources (R.bool).
 */
internal object BooleanVariablesProvider : () -> HashMap<Int, String> {

    override fun invoke(): HashMap<Int, String> {
        return FeatureFlags.mapIntFields(R.bool::class.java)
    }
}
