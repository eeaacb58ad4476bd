/*
 * Builds a link target that opens the move-money tab with a curated activity list attached. The
 * constructor serializes the given CuratedActivityListDTO into a single curatedAccountInfo query
 * parameter. buildUri appends the main-tab move-money path to the inherited base URI, and
 * isEnabled always returns true.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;
import com.brarario.core.contract.dto.CuratedActivityListDTO;

import java.util.Map;

import util.DateComparisons;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

import serialization.util.NullableSerializers;

public final class CuratedActivityDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params;

    /**
     * The DTO is encoded with a nullable wrapper around its serializer. A null argument fails
     * every instanceof check, reaches the last branch, and is written as the JSON text null before
     * base64EncodeUrlSafe.
     */
    public CuratedActivityDestination(CuratedActivityListDTO curatedActivityDTO) {
        super();
        // Strings, numbers and booleans become primitives directly; anything else is stored as its JSON text.
        JsonPrimitive dtoPrimitive = (Object) curatedActivityDTO instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe((String) (Object) curatedActivityDTO))
                : (Object) curatedActivityDTO instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) curatedActivityDTO)
                : (Object) curatedActivityDTO instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) curatedActivityDTO)
                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                .encodeToString(NullableSerializers.nullable(CuratedActivityListDTO.Companion.serializer()), curatedActivityDTO)));
        // MyAdvanceDestination builds the same path, so these two destinations differ only in
        // their query parameter key and payload.
        this.params = MapsKt.mapOf(new Pair<>("curatedAccountInfo", dtoPrimitive));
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
