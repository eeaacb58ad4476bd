package com.brarario.core.contract.featurelinking.destinations;

import com.brarario.core.contract.accounts.models.SelectableAccountGroup;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.K_2;

import kotlinx.serialization.internal.B0_2;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.h_2;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt2;
import json.JsonFactory;
import serialization.util.NullableSerializers;

/**
 * Loads the shared account selector feature.
 *
 * @param accountList List of accounts for selection.
 */
public final class AccountSelectionDestination extends FeatureLinkDestination {

    public final Map<String, JsonPrimitive> params;

    /**
     * A List is never a String, Number or Boolean, so accountList always takes the last branch.
     * The list is serialized to JSON with the SelectableAccountGroup element serializer, then
     * base64-encoded in URL-safe form.
     */
    public AccountSelectionDestination(List<SelectableAccountGroup> accountList) {
        // pageTitle is always built from a serialized null, so it never varies with the argument.
        this.params = K_2.o(
                new Pair<>("pageTitle", h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(JsonFactory.create(true)
                        .c(NullableSerializers.nullable(B0_2.a), null)))),
                new Pair<>("accountList", (Object) accountList instanceof String
                        ? h_2.c(StringExtensionsKt2.base64EncodeUrlSafe((String) (Object) accountList))
                        : accountList instanceof Number ? h_2.b((Number) accountList)
                        : (Object) accountList instanceof Boolean ? h_2.a((Boolean) (Object) accountList)
                        : h_2.c(StringExtensionsKt2.base64EncodeUrlSafe(JsonFactory.create(true)
                        .c(new kotlinx.serialization.internal.e_2<>(SelectableAccountGroup.Companion.serializer()), accountList))))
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

    @Override
    public boolean isEnabled() {
        return true;
    }
}
