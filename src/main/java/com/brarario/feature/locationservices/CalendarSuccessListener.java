/*
 * Adapts a one-argument callback to a task success listener, forwarding the success result to the
 * zoom-nearest helper.
 */
package com.brarario.feature.locationservices;

import tasks.SuccessListener;

import kotlin.jvm.functions.Function1;

import calendar.CallbackDispatcher;

public final class CalendarSuccessListener implements SuccessListener {
    public final Function1 callback;

    public CalendarSuccessListener(CallbackDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Both the callback and the raw result are handed over unchanged for each success.
        LocationsViewModel.invokeZoomNearestCallback(this.callback, obj);
    }
}
