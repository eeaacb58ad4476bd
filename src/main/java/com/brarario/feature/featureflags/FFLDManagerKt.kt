/*
 * Holds the context key, client mode and timestamp attribute name that FFLDManager uses, visible
 * only inside this module.
 */
@file:JvmName("FFLDManagerKt")

package com.brarario.feature.featureflags

internal const val FFLD_PRE_AUTH_KEY = "client-pre-auth"

internal const val FTB_CLIENT_MODE_NORMAL = "NORMAL"

internal const val CURR_TIME = "currentTimestamp"
