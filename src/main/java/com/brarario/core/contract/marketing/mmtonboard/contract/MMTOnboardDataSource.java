/*
 * Supplies MMTOnboardData asynchronously, resuming the given Kotlin continuation with the result.
 */
package com.brarario.core.contract.marketing.mmtonboard.contract;

import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData;

import kotlin.coroutines.Continuation;

public interface MMTOnboardDataSource {
    Object getData(Continuation<? super MMTOnboardData> continuation);
}
