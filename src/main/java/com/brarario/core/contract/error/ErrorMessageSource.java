/*
 * Declares one suspending call that loads error messages as a single string.
 */
package com.brarario.core.contract.error;

import kotlin.coroutines.Continuation;

public interface ErrorMessageSource {
    Object loadMessages(Continuation<? super String> continuation);
}
