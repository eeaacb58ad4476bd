package com.brarario.core.contract.error;

import java.util.Map;

import kotlin.collections.K_2;
import kotlin.text.o_2;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.internal.f_2;

import text.StringConcat;

public final class ErrorMessageResolver {
    /**
     * Starts as an empty map, so every lookup returns null until this field is replaced.
     */
    public Map<String, String> messages = K_2.m();
    public F_2 job;

    public ErrorMessageResolver(f_2 coroutineScope, NetworkErrorReader errorReader) {
        kotlinx.coroutines.f_2.b(coroutineScope, null, null, new ErrorHandler$1(errorReader, this, null), 3);
    }

    /**
     * Returns null for a null code, or when no message is stored under the built key.
     */
    public final String lookupMessage(String apiErrorCode, String apiStatus) {
        if (apiErrorCode == null) {
            return null;
        }

        // The key is the error code, suffixed with ".<status>" when a non-blank status is given.
        String mergedKey = apiStatus != null && !o_2.V(apiStatus) ? StringConcat.concat(apiErrorCode, ".", apiStatus) : apiErrorCode;
        // Example: code E1 with status 404 looks up E1.404, while a null or blank status looks up
        // E1.
        return this.messages.get(mergedKey);
    }
}
