package com.brarario.core.contract.featurelinking.destinations;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.J_2;

import kotlinx.serialization.internal.B0_2;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.h_2;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt2;
import json.JsonFactory;
import serialization.util.NullableSerializers;

public final class AccountRoutingDestination extends FeatureLinkDestination {

    public final Map<String, JsonPrimitive> params;

    /**
     * @param accountId the account ID for routing
     */
    public AccountRoutingDestination(String accountId) {
        // The map holds only the accountId entry. A non-null id is base64-encoded in URL-safe
        // form. A null id fails the String, Number and Boolean checks, so it is JSON-serialized
        // first and then encoded.
        this.params = J_2.j(new Pair<>("accountId", accountId instanceof String
                ? h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(accountId))
                : (Object) accountId instanceof Number ? h_2.b((Number) (Object) accountId)
                : (Object) accountId instanceof Boolean ? h_2.a((Boolean) (Object) accountId)
                : h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(JsonFactory.create(true)
                .c(NullableSerializers.nullable(B0_2.a), accountId)))));
    }

    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/dashboard/accountRouting");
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
