package deeplink

import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.featurelinking.destinations.FeatureLinkDestination

/**
 * What following a feature link came to: the app navigated to it, or it did not (the feature is
 * switched off, or the deep link failed) for the given destination.
 */
sealed class DeepLinkOutcome {
    class Success : DeepLinkOutcome()

    class Failure(val result: DeepLinkResult, val destination: FeatureLinkDestination) : DeepLinkOutcome()
}
