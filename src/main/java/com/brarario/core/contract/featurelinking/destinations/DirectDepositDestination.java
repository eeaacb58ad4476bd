/*
 * Builds the direct-deposit landing link target for one account. The account id becomes a single
 * accountId query parameter, and buildUri appends the direct-deposit landing path to the inherited
 * base URI. Whether the destination is offered depends on the
 * digital-client-direct-deposit-enabled flag, read from FFLDManager on each isEnabled call.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;
import com.brarario.feature.featureflags.FFLDManager;

import java.util.Map;

import util.DateComparisons;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

import serialization.util.NullableSerializers;

public final class DirectDepositDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params;

    /**
     * A non-null accountId is a String and takes the first branch, so it is stored as
     * base64EncodeUrlSafe of the raw id. A null id fails every instanceof check and falls to the
     * last branch, where the nullable serializer writes it as JSON null before encoding.
     */
    public DirectDepositDestination(String accountId) {
        super();
        // Strings, numbers and booleans become primitives directly; anything else is stored as its JSON text.
        JsonPrimitive accountPrimitive = accountId instanceof String
                ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(accountId))
                : (Object) accountId instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) accountId)
                : (Object) accountId instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) accountId)
                : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                .encodeToString(NullableSerializers.nullable(StringSerializer.INSTANCE), accountId)));
        this.params = MapsKt.mapOf(new Pair<>("accountId", accountPrimitive));
    }

    @Override
    public final String buildUri() {
        return this.createFinalUri(this.baseUri + "/directdeposit/landing");
    }

    @Override
    public final boolean isEnabled() {
        return FFLDManager.INSTANCE.enabledFor("digital-client-direct-deposit-enabled", true);
    }

    @Override
    public final Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }
}
