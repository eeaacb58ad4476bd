/*
 * Checks a DeepLink's feature flag, builds a URI from its destination and args, and asks the host
 * activity to navigate; any exception is logged instead of thrown.
 */
package com.brarario.core.contract.deeplinking

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import com.brarario.feature.featureflags.FFLDManager
import logging.Logger

fun Fragment.deepLinkThroughHostActivityNavGraph (deepLink: DeepLink){
    try {
        // Without a flag key, featureFlagDefaultValue alone decides whether to navigate.
        val enabled = deepLink.featureFlagKey?.let {
            FFLDManager.enabledFor(it,
                deepLink.featureFlagDefaultValue)
        } ?:
            deepLink.featureFlagDefaultValue
        if(enabled) {
            with(deepLink) {
                // For example, args id=7 and x=true give uriPath?id=7&x=true, while empty args
                // leave uriPath unchanged.
                val uriArgs = args.entries.joinToString(separator = "&") { entry -> "${entry.key}=${entry.value}" }
                val uri = this.deepLink.uriPath.let {
                    if (uriArgs.isNotBlank()) {
                        "$it?$uriArgs"
                    } else {
                        it
                    }
                }
                val request = NavDeepLinkRequest(Uri.parse(uri), null, null)
                (requireActivity() as NavigationDeepLinking).navigateTo(request)
            }
        }
    } catch (e: Exception) {
        Logger.e(e, "Deep Link Exception:")
    }
}
