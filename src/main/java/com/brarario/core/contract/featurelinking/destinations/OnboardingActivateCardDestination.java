/*
 * Builds the onboarding card-activation link target for one account. The constructor puts two
 * string parameters into the query map: the account id under the CM_ACCOUNT_ID argument name, and
 * the onboarding-activate-card feature name under the feature-link argument name, each passed
 * through base64EncodeUrlSafe. isEnabled reads feature flags from FFLDManager on every call and
 * picks one of two flag rules by lostStolenMode, which the constructor fixes at false.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;
import com.brarario.feature.featureflags.FFLDManager;

import java.util.Map;

import util.DateComparisons;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class OnboardingActivateCardDestination extends FeatureLinkDestination {
    /**
     * Selects which flag rule isEnabled applies; it is final and set only in the constructor.
     */
    public final boolean lostStolenMode;
    public final Map<String, JsonPrimitive> params;

    public OnboardingActivateCardDestination(String accountId) {
        super();
        this.lostStolenMode = false;
        String accountArgName = CMDeepLinkDestinationArgKey.CM_ACCOUNT_ID.getArgName();
        // The account id goes straight to base64EncodeUrlSafe, without the type dispatch used for
        // the feature name.
        JsonPrimitive accountPrimitive = JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(accountId));
        String featureArgName = CardManagementArgKeys.CM_FEATURE_LINK_NAME.getArgName();
        String featureName = CardManagementDestinationFeatures.CM_FEATURE_ON_BOARDING_ACTIVATE_CARD.getFeatureName();
        // Strings, numbers and booleans become primitives directly; anything else is stored as its JSON text.
        JsonPrimitive featurePrimitive = featureName instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(featureName))
                : (Object) featureName instanceof Number
                ? JsonElementKt.JsonPrimitive((Number) (Object) featureName)
                : (Object) featureName instanceof Boolean
                ? JsonElementKt.JsonPrimitive((Boolean) (Object) featureName)
                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                .encodeToString(StringSerializer.INSTANCE, featureName)));
        this.params = MapsKt.mapOf(
                new Pair<String, JsonPrimitive>(accountArgName, accountPrimitive),
                new Pair<String, JsonPrimitive>(featureArgName, featurePrimitive)
        );
    }

    @Override
    public final String buildUri() {
        return this.createFinalUri(this.baseUri + "/cardmanagement/onboardingactivatecard");
    }

    @Override
    public final boolean isEnabled() {
        boolean result = false;
        boolean lostStolenMode = this.lostStolenMode;
        if (lostStolenMode) {
            FFLDManager manager = FFLDManager.INSTANCE;
            // && binds tighter than ||, so this returns false in any of these cases:
            // tsys-maintenance and lost-stolen-maintenance are both on, activate-card-enabled is
            // off, activate-card-maintenance is on, or tsys-maintenance is on by itself.
            if (manager.enabledFor("digital-card-management-tsys-maintenance-enabled", false)
                    && manager.enabledFor("digital-card-management-lost-stolen-maintenance-enabled", true)
                    || !manager.enabledFor("digital-card-management-activate-card-enabled", true)
                    || manager.enabledFor("digital-card-management-activate-card-maintenance-enabled", false)
                    || manager.enabledFor("digital-card-management-tsys-maintenance-enabled", false)) {
                return result;
            }
        } else {
            if (lostStolenMode) {
                throw new NoWhenBranchMatchedException();
            }
            // With lostStolenMode false, as every constructed instance has it, the result is true
            // only when activate-card-enabled is on and activate-card-maintenance-enabled is off.
            // For example, a maintenance flag reading true returns false even while activation is
            // enabled.
            FFLDManager manager = FFLDManager.INSTANCE;
            if (!manager.enabledFor("digital-card-management-activate-card-enabled", true)
                    || manager.enabledFor("digital-card-management-activate-card-maintenance-enabled", false)) {
                return result;
            }
        }
        return true;
    }

    @Override
    public final Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }
}
