/*
 * Adapts a one-argument callback to a task success listener, forwarding the success result to the
 * user-location-update helper of the locations view model.
 */
package com.brarario.feature.locationservices;

import tasks.SuccessListener;

import kotlin.jvm.functions.Function1;

import com.brarario.feature.cardmanagement.ui.carddetails.CardDetailsActionRouter;

public final class CardDetailsSuccessListener implements SuccessListener {
    public final Function1 callback;

    public CardDetailsSuccessListener(CardDetailsActionRouter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Runs once per success delivery, passing the untouched result and the stored callback.
        LocationsViewModel.invokeUserLocationUpdateCallback(this.callback, obj);
    }
}
