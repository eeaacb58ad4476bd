/*
 * Carries out a push enrollment action with a string argument, reporting a Boolean and a String to
 * the callback.
 */
package com.brarario.core.contract.push;

import kotlin.jvm.functions.Function2;

import com.brarario.core.contract.push.models.PushEnrollmentAction;

import kotlin.Unit;

public interface PushEnrollmentHandler {
    void enroll(PushEnrollmentAction pushEnrollmentAction, String str, Function2<? super Boolean, ? super String, Unit> function2);
}
