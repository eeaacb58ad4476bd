/*
 * Builds a feature link to the dashboard account summary screen with a single accountId query
 * value, fixed when the object is created.
 */
package com.brarario.core.contract.featurelinking.destinations;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonElementKt;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;
import util.DateComparisons;
import serialization.util.NullableSerializers;

public final class AccountSummaryDestination extends FeatureLinkDestination {

    /**
     * Set in the constructor and never changed, so every getQueryParams call returns this same
     * map.
     */
    public final Map<String, JsonPrimitive> params;

    /**
     * @param accountId the account ID to summarize
     */
    public AccountSummaryDestination(String accountId) {
        // A non-null id is a String and is base64 url-safe encoded directly, with no JSON quoting;
        // a null id matches none of the instanceof tests and falls to the last branch, where the
        // nullable String serializer produces JSON null text before encoding.
        this.params = MapsKt.mapOf(new Pair<>("accountId", accountId instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(accountId))
                : (Object) accountId instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) accountId)
                : (Object) accountId instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) accountId)
                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                .encodeToString(NullableSerializers.nullable(StringSerializer.INSTANCE), accountId)))));
    }

    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/dashboard/accountSummary");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        return params;
    }

    /**
     * Availability does not depend on any flag.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
