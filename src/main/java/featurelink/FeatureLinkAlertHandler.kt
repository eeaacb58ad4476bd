package featurelink

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.brarario.core.contract.featurelinking.destinations.FeatureLinkDestination

/**
 * A module's explanation for a feature link it cannot open now (the destination is disabled). The
 * module registers it at start-up (utils.ViewVisibilityUtils, by SharedModuleDataKeys).
 */
interface FeatureLinkAlertHandler {
    fun showAlertForFeatureLink(
        destination: FeatureLinkDestination,
        context: Context,
        fragmentManager: FragmentManager,
    )
}
