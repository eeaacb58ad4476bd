package com.brarario.core.contract.featurelinking.destinations;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.K_2;

import kotlinx.serialization.internal.B0_2;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.h_2;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt2;
import json.JsonFactory;
import serialization.util.NullableSerializers;

public final class OpenAccountDestination extends FeatureLinkDestination {

    public final String accountType;
    public final String productOffer;

    /**
     * @param accountType  the account type to direct the user to, or null
     * @param productOffer the product offer to pass along, or null
     * @param i            default mask; bit 1 leaves accountType null, bit 2 leaves productOffer null
     */
    public OpenAccountDestination(String accountType, String productOffer, int i) {
        // Bit 1 of the mask discards the passed accountType and bit 2 discards productOffer. For
        // example, i = 3 clears both and i = 2 clears only productOffer.
        accountType = (i & 1) != 0 ? null : accountType;
        productOffer = (i & 2) != 0 ? null : productOffer;

        this.accountType = accountType;
        this.productOffer = productOffer;
    }

    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/profile/openaccount");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        // Both fields are declared String, so a non-null value is base64-encoded directly, and the
        // Number and Boolean branches never match. A null value falls through to JSON
        // serialization with the nullable serializer, and that text is then base64-encoded.
        return K_2.o(
                new Pair<>("accountType", accountType instanceof String
                        ? h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(accountType))
                        : (Object) accountType instanceof Number ? h_2.b((Number) (Object) accountType)
                        : (Object) accountType instanceof Boolean ? h_2.a((Boolean) (Object) accountType)
                        : h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(JsonFactory.create(true)
                        .c(NullableSerializers.nullable(B0_2.a), accountType)))),
                new Pair<>("productOffer", productOffer instanceof String
                        ? h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(productOffer))
                        : (Object) productOffer instanceof Number ? h_2.b((Number) (Object) productOffer)
                        : (Object) productOffer instanceof Boolean ? h_2.a((Boolean) (Object) productOffer)
                        : h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(JsonFactory.create(true)
                        .c(NullableSerializers.nullable(B0_2.a), productOffer))))
        );
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
