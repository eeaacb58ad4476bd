/*
 * Builds an always-enabled feature link that opens a document viewer; only the document name comes
 * from the caller, while the date and url values are fixed constants.
 */
package com.brarario.core.contract.featurelinking.destinations;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonElementKt;

import com.dalvenia.mobilebanking.ftbcore.extensions.StringExtensionsKt;

public final class ViewDocumentDestination extends FeatureLinkDestination {
    public final Map<String, JsonPrimitive> params;

    public ViewDocumentDestination(String docName) {
        // All three values are raw strings, base64 url-safe encoded without JSON serialization, so
        // docName is not quoted, and a null docName is passed straight to the encoder.
        params = MapsKt.mapOf(
                new Pair<>("document_date", JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(""))),
                new Pair<>("document_name", JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe(docName))),
                new Pair<>("url", JsonElementKt.JsonPrimitive(StringExtensionsKt.base64EncodeUrlSafe("https://www.bank.example/content/dam/docs/internal/pe-doc-direct-deposit.pdf")))
        );
    }

    @Override
    public String buildUri() {
        // The path is appended to the inherited baseUri before createFinalUri builds the final
        // link.
        return createFinalUri(baseUri + "/stateanddoc/viewdocument");
    }

    @Override
    public Map<String, JsonPrimitive> getQueryParams() {
        return this.params;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
