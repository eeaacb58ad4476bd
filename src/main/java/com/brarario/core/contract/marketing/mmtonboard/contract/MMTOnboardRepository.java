/*
 * Declares the onboarding repository: a coroutine-style lookup of a profile map built from
 * onboarding data, and a callback-based record of an item's completion.
 */
package com.brarario.core.contract.marketing.mmtonboard.contract;

import kotlin.jvm.functions.Function1;

import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType;
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData;
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem;

import java.time.LocalDateTime;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MMTOnboardRepository {
    Object getProfile(MMTOnboardData mmtOnboardData, Continuation<? super Map<String, ? extends Object>> continuation);

    /**
     * The outcome arrives as a Boolean through the callback, not as a return value.
     */
    void recordCompletion(MMTOnboardItem item, MMTOnboardCompletionType completionType, String str, LocalDateTime localDateTime, Function1<? super Boolean, Unit> callback);
}
