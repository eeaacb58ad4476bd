/*
 * Click listener that captures a view state and a fragment when built, then hands both, together
 * with the clicked view, to a static handler on every click.
 */
package com.brarario.feature.alerts.ui.fragments;

import android.view.View;

import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsViewState;

/* Forwards the click, together with the view state and fragment, to the observer setup callback */
public final class SubscribedAlertDetailsClickListener implements View.OnClickListener {

    public final SubscribedAlertDetailsViewState viewState;
    public final SubscribedAlertDetailsFragment fragment;

    public SubscribedAlertDetailsClickListener(SubscribedAlertDetailsFragment fragment,
                                               SubscribedAlertDetailsViewState viewState) {
        this.viewState = viewState;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The handler takes state, fragment, view, while the constructor takes fragment, state;
        // the differing types mean a swap fails to compile.
        SubscribedAlertDetailsFragment$setupObservers$1.onSaveButtonClick(this.viewState, this.fragment, view);
    }
}
