/*
 * Builds a feature link to the profile open-account screen with optional accountType and
 * productOffer values. A default mask in the constructor decides which arguments are kept, and
 * getQueryParams encodes the stored fields anew on each call, so both keys are always present even
 * when a field is null.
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

public final class OpenAccountDestination extends FeatureLinkDestination {

    public final String accountType;
    public final String productOffer;

    /**
     * @param accountType  the account type to direct the user to, or null
     * @param productOffer the product offer to pass along, or null
     * @param i            default mask; bit 1 leaves accountType null, bit 2 leaves productOffer null
     */
    public OpenAccountDestination(String accountType, String productOffer, int i) {
        // Example: i = 2 keeps accountType and discards productOffer, i = 3 discards both, and i =
        // 0 keeps both; a passed value is overwritten only when its bit is set.
        accountType = (i & 1) != 0 ? null : accountType;
        productOffer = (i & 2) != 0 ? null : productOffer;

        // The fields take the reassigned parameters, so they hold the masked values, not the raw
        // arguments.
        this.accountType = accountType;
        this.productOffer = productOffer;
    }

    /** No account type and no product offer. */
    public OpenAccountDestination() {
        // Mask 3 sets both bits, so both fields end up null.
        this(null, null, 3);
    }

    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/profile/openaccount");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        // A new map is built on every call, accountType first. A non-null value is base64 url-safe
        // encoded as is; a null one falls to the last branch, where the nullable String serializer
        // writes JSON null text that is then encoded, so a null field and the string "null" give
        // the same value.
        return MapsKt.mapOf(
                new Pair<>("accountType", accountType instanceof String
                        ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(accountType))
                        : (Object) accountType instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) accountType)
                        : (Object) accountType instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) accountType)
                        : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                        .encodeToString(NullableSerializers.nullable(StringSerializer.INSTANCE), accountType)))),
                new Pair<>("productOffer", productOffer instanceof String
                        ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(productOffer))
                        : (Object) productOffer instanceof Number ? JsonElementKt.JsonPrimitive((Number) (Object) productOffer)
                        : (Object) productOffer instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) productOffer)
                        : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                        .encodeToString(NullableSerializers.nullable(StringSerializer.INSTANCE), productOffer))))
        );
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
