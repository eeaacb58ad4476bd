/*
 * Builds the change-PIN link target for one card. The constructor turns two values into JSON
 * primitives: the card-management feature name and the given CardData. It keys them by argument
 * names taken from CardManagementArgKeys. buildUri appends the change-PIN path to the inherited
 * base URI, and the destination reports itself as always enabled.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;
import com.brarario.core.contract.cardmanagement.model.CardData;

import java.util.Map;

import util.DateComparisons;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class ChangePinDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params;

    public ChangePinDestination(CardData cardData) {
        super();
        String featureArgName = CardManagementArgKeys.CM_FEATURE_LINK_NAME.getArgName();
        // A non-null featureName is a String, so the first branch runs and the stored value is
        // base64EncodeUrlSafe applied to the raw name, not to its JSON text.
        String featureName = CardManagementDestinationFeatures.CM_FEATURE_CHANGE_PIN.getFeatureName();
        // Strings, numbers and booleans become primitives directly; anything else is stored as its JSON text.
        JsonPrimitive featurePrimitive = featureName instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(featureName))
                : (Object) featureName instanceof Number
                ? JsonElementKt.JsonPrimitive((Number) (Object) featureName)
                : (Object) featureName instanceof Boolean
                ? JsonElementKt.JsonPrimitive((Boolean) (Object) featureName)
                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                .encodeToString(StringSerializer.INSTANCE, featureName)));
        String cardDataArgName = CardManagementArgKeys.CM_CARD_DATA.getArgName();
        // CardData is neither a string, a number nor a boolean, so it takes the last branch. It is
        // written to JSON text with its companion serializer through the Json from
        // createJson(true), then passed through base64EncodeUrlSafe and wrapped as a string
        // primitive.
        JsonPrimitive cardDataPrimitive = (Object) cardData instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe((String) (Object) cardData))
                : (Object) cardData instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) cardData)
                : (Object) cardData instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) cardData)
                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                .encodeToString(CardData.Companion.serializer(), cardData)));
        // Both entries are created once here, and getQueryParams hands back this same map on every
        // call.
        this.params = MapsKt.mapOf(
                new Pair<String, JsonPrimitive>(featureArgName, featurePrimitive),
                new Pair<String, JsonPrimitive>(cardDataArgName, cardDataPrimitive)
        );
    }

    @Override
    public final String buildUri() {
        return this.createFinalUri(this.baseUri + "/cardmanagement/changepin");
    }

    @Override
    public final Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
