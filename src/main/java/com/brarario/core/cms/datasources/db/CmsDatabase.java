/*
 * Local store for CMS text: the methods that take a Continuation are Kotlin suspend functions for
 * clearing, versioning and updating entries.
 */
package com.brarario.core.cms.datasources.db;

import cms.CMSText;

import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CmsDatabase {
    Object clearAll(Continuation<? super Unit> continuation);

    /**
     * Looks up a key for a locale without suspending, so non-coroutine code can call it.
     */
    String getLocalizedString(String str, Locale locale);

    Object getVersion(Continuation<? super String> continuation);

    Object saveVersion(String str, Continuation<? super Unit> continuation);

    Object updateEntries(String str, Map<String, CMSText> map, Continuation<? super Unit> continuation);
}
