/*
 * Maps API error codes, optionally qualified by a status, to messages read from a map; the
 * constructor starts ErrorMessagesLoader in the background with the error reader and this
 * resolver, and lookupMessage reads whichever map the field holds at call time.
 */
package com.brarario.core.contract.error;

import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class ErrorMessageResolver {
    /**
     * Starts empty, so lookups return null until this map is replaced.
     */
    public Map<String, String> messages = Collections.emptyMap();
    public Job job;

    public ErrorMessageResolver(CoroutineScope coroutineScope, NetworkErrorReader errorReader) {
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorMessagesLoader(errorReader, this));
    }

    public final String lookupMessage(String apiErrorCode, String apiStatus) {
        if (apiErrorCode == null) {
            return null;
        }

        // The key is the error code, suffixed with ".<status>" when a non-blank status is given.
        String mergedKey = apiStatus != null && !StringsKt.isBlank(apiStatus) ? apiErrorCode + "." + apiStatus : apiErrorCode;
        // Example: code "ERR1" with status "403" reads key "ERR1.403"; with a blank status it
        // reads "ERR1"; a key absent from the map gives null.
        return this.messages.get(mergedKey);
    }
}
