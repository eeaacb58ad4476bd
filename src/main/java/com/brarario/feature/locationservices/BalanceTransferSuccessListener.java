/*
 * Adapts a one-argument callback to a task success listener, forwarding each success result to the
 * locations view model's user-location helper.
 */
package com.brarario.feature.locationservices;

import tasks.SuccessListener;

import kotlin.jvm.functions.Function1;

import com.brarario.feature.balancetransfer.fragments.FragmentArgDispatcher;

public final class BalanceTransferSuccessListener implements SuccessListener {
    public final Function1 callback;

    public BalanceTransferSuccessListener(FragmentArgDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result object is passed through as is, together with the stored callback; no cast or
        // null check happens here.
        LocationsViewModel.invokeUserLocationCallback(this.callback, obj);
    }
}
