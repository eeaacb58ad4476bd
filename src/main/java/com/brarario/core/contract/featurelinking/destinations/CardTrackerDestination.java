package com.brarario.core.contract.featurelinking.destinations;

import com.brarario.core.contract.cardmanagement.model.CardData;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.K_2;

import kotlinx.serialization.internal.B0_2;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.h_2;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt2;
import json.JsonFactory;

/**
 * Loads the card tracker feature.
 *
 * @param cardData The CardData of the card to track.
 */
public final class CardTrackerDestination extends FeatureLinkDestination {

    public final Map<String, JsonPrimitive> params;

    /**
     * CardData is never a String, Number or Boolean, so the card is always serialized with its own
     * serializer and the JSON is base64-encoded in URL-safe form.
     */
    public CardTrackerDestination(CardData cardData) {
        // Two entries: the feature-link name set to the card tracker feature, and the encoded card
        // data.
        this.params = K_2.o(
                new Pair<>(
                        CardManagementArgKeys.CM_FEATURE_LINK_NAME.getArgName(),
                        featurePrimitive(CardManagementDestinationFeatures.CM_FEATURE_CARD_TRACKER.getFeatureName())
                ),
                new Pair<>(
                        CardManagementArgKeys.CM_CARD_DATA.getArgName(),
                        (Object) cardData instanceof String
                                ? h_2.c(StringExtensionsKt2.base64EncodeUrlSafe((String) (Object) cardData))
                                : (Object) cardData instanceof Number ? h_2.b((Number) (Object) cardData)
                                : (Object) cardData instanceof Boolean ? h_2.a((Boolean) (Object) cardData)
                                : h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(JsonFactory.create(true)
                                .c(CardData.Companion.serializer(), cardData)))
                )
        );
    }

    /**
     * featureName is declared String, so a non-null name is base64-encoded directly. Only a null
     * name falls through to JSON serialization.
     */
    private static JsonPrimitive featurePrimitive(String featureName) {
        return featureName instanceof String
                ? h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(featureName))
                : (Object) featureName instanceof Number
                ? h_2.b((Number) (Object) featureName)
                : (Object) featureName instanceof Boolean
                ? h_2.a((Boolean) (Object) featureName)
                : h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(JsonFactory.create(true)
                .c(B0_2.a, featureName)));
    }

    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/cardmanagement/cardtracker");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        return params;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
