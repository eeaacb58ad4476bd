/*
 * Builds a feature link to the card tracker feature, passing the feature name and the card,
 * serialized as JSON, as two query values fixed at construction. Each value is base64 url-safe
 * encoded and then wrapped as a JSON primitive.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.brarario.core.contract.cardmanagement.model.CardData;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonElementKt;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;
import util.DateComparisons;

/**
 * Loads the card tracker feature.
 *
 * @param cardData The CardData of the card to track.
 */
public final class CardTrackerDestination extends FeatureLinkDestination {

    /**
     * Built once in the constructor and returned as is by getQueryParams.
     */
    public final Map<String, JsonPrimitive> params;

    public CardTrackerDestination(CardData cardData) {
        // The feature-name entry comes first, then the card-data entry. cardData cannot match
        // String or Boolean, which are final, so any CardData that is not a Number reaches the
        // last branch, where its serializer writes JSON text that is base64 url-safe encoded.
        this.params = MapsKt.mapOf(
                new Pair<>(
                        CardManagementArgKeys.CM_FEATURE_LINK_NAME.getArgName(),
                        featurePrimitive(CardManagementDestinationFeatures.CM_FEATURE_CARD_TRACKER.getFeatureName())
                ),
                new Pair<>(
                        CardManagementArgKeys.CM_CARD_DATA.getArgName(),
                        (Object) cardData instanceof String
                                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe((String) (Object) cardData))
                                : (Object) cardData instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) cardData)
                                : (Object) cardData instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) cardData)
                                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                                .encodeToString(CardData.Companion.serializer(), cardData)))
                )
        );
    }

    /**
     * Since the argument is a String, a non-null name is always handled by the first branch and
     * encoded raw, with no surrounding JSON quotes.
     */
    private static JsonPrimitive featurePrimitive(String featureName) {
        return featureName instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(featureName))
                : (Object) featureName instanceof Number
                ? JsonElementKt.JsonPrimitive((Number) (Object) featureName)
                : (Object) featureName instanceof Boolean
                ? JsonElementKt.JsonPrimitive((Boolean) (Object) featureName)
                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                .encodeToString(StringSerializer.INSTANCE, featureName)));
    }

    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/cardmanagement/cardtracker");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        return params;
    }

    /**
     * Always enabled; no flag lookup.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
