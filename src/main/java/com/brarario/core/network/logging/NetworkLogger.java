/*
 * Logs network successes and errors with an int, two strings and a string map, and maps strings to
 * event statuses.
 */
package com.brarario.core.network.logging;

import com.brarario.core.contract.events.EventStatus;

import java.util.Map;

public interface NetworkLogger {
    EventStatus getErrorStatus(String str);

    EventStatus getSuccessStatus(String str);

    void logError(int i, String str, String str2, Map<String, String> map);

    void logSuccess(int i, String str, String str2, Map<String, String> map);
}
