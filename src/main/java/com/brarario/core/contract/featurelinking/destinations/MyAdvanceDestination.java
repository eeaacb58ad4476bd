/*
 * Builds a link target that opens the move-money tab carrying one MyAdvanceDTO. The constructor
 * stores the DTO as the myAdvanceDTO query parameter, buildUri appends the main-tab move-money
 * path to the inherited base URI, and the destination is always enabled.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;
import com.brarario.core.contract.dto.MyAdvanceDTO;

import java.util.Map;

import util.DateComparisons;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

public final class MyAdvanceDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params;

    /**
     * The DTO is not a string, a number or a boolean, so it takes the last branch. It is written
     * to JSON text with its companion serializer through the Json from createJson(true), then
     * passed through base64EncodeUrlSafe. Unlike in CuratedActivityDestination, the serializer
     * here is not wrapped as nullable.
     */
    public MyAdvanceDestination(MyAdvanceDTO myAdvanceDTO) {
        super();
        // Strings, numbers and booleans become primitives directly; anything else is stored as its JSON text.
        JsonPrimitive dtoPrimitive = (Object) myAdvanceDTO instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe((String) (Object) myAdvanceDTO))
                : (Object) myAdvanceDTO instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) myAdvanceDTO)
                : (Object) myAdvanceDTO instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) myAdvanceDTO)
                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                .encodeToString(MyAdvanceDTO.Companion.serializer(), myAdvanceDTO)));
        this.params = MapsKt.mapOf(new Pair<>("myAdvanceDTO", dtoPrimitive));
    }

    @Override
    public final String buildUri() {
        return this.createFinalUri(this.baseUri + "/main_tab/move_money");
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }
}
