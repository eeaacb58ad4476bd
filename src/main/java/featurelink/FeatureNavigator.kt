package featurelink

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDeepLinkRequest
import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.deeplinking.NavigationDeepLinking
import com.brarario.core.contract.featurelinking.destinations.FeatureLinkDestination
import logging.Logger
import utils.ViewVisibilityUtils

/**
 * Opens a feature link: an enabled destination's uri goes to the host activity's navigation graph
 * (the activity is a NavigationDeepLinking); a disabled one is reported as FEATURE_DISABLED.
 */
object FeatureNavigator {
    @JvmStatic
    fun navigate(
        caller: Fragment,
        destination: FeatureLinkDestination?,
    ): DeepLinkResult {
        if (destination == null) return DeepLinkResult.DEEP_LINK_ERROR
        if (!destination.isEnabled()) return DeepLinkResult.FEATURE_DISABLED
        return try {
            val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse(destination.buildUri())).build()
            (caller.requireActivity() as NavigationDeepLinking).navigateToDeepLink(request)
            DeepLinkResult.SUCCESS
        } catch (e: Exception) {
            Logger.e(e, "Feature link failed")
            DeepLinkResult.DEEP_LINK_ERROR
        }
    }

    /** The same as navigate. */
    @JvmStatic
    fun navigateToFeatureLinkDestination(
        caller: Fragment,
        destination: FeatureLinkDestination?,
    ): DeepLinkResult = navigate(caller, destination)

    /** As navigate; a disabled destination is explained by its module's FeatureLinkAlertHandler. */
    @JvmStatic
    fun navigateToFeatureLinkDestination(
        caller: Fragment,
        destination: FeatureLinkDestination,
        fragmentManager: FragmentManager,
        context: Context,
    ): DeepLinkResult {
        if (!destination.isEnabled()) {
            (ViewVisibilityUtils.findHandler(destination.dataKeys) as? FeatureLinkAlertHandler)
                ?.showAlertForFeatureLink(destination, context, fragmentManager)
            return DeepLinkResult.FEATURE_DISABLED
        }
        return navigate(caller, destination)
    }
}
