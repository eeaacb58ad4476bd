/*
 * Builds a feature link to the shared account selector, passing a page title and the accounts to
 * choose from as base64 url-safe query values fixed at construction.
 */
package com.brarario.core.contract.featurelinking.destinations;

import com.brarario.core.contract.accounts.models.SelectableAccountGroup;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonElementKt;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;
import util.DateComparisons;
import serialization.util.NullableSerializers;

/**
 * Loads the shared account selector feature.
 *
 * @param accountList List of accounts for selection.
 */
public final class AccountSelectionDestination extends FeatureLinkDestination {

    /**
     * Holds two entries in insertion order, pageTitle then accountList.
     */
    public final Map<String, JsonPrimitive> params;

    public AccountSelectionDestination(List<SelectableAccountGroup> accountList) {
        // pageTitle always carries a null String written by the nullable serializer, so it never
        // depends on the argument. A List is never a String or Boolean and in practice not a
        // Number, so the list reaches the last branch: ListSerializer over
        // SelectableAccountGroup's serializer writes it as a JSON array, and that text is base64
        // url-safe encoded.
        this.params = MapsKt.mapOf(
                new Pair<>("pageTitle", JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                        .encodeToString(NullableSerializers.nullable(StringSerializer.INSTANCE), null)))),
                new Pair<>("accountList", (Object) accountList instanceof String
                        ? JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe((String) (Object) accountList))
                        : accountList instanceof Number ? JsonElementKt.JsonPrimitive((Number) accountList)
                        : (Object) accountList instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) (Object) accountList)
                        : JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(DateComparisons.INSTANCE.createJson(true)
                        .encodeToString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(SelectableAccountGroup.Companion.serializer()), accountList))))
        );
    }

    @Override
    public String buildUri() {
        return createFinalUri(baseUri + "/sharedworkflow/accountselection");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        return params;
    }

    /**
     * Always enabled, with no flag lookup.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
