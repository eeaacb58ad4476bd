/*
 * Callbacks between a multi-step pending-action flow and its host. Fragments report completion,
 * failure or cancellation, and on completion or cancel they pass a Bundle for the next fragment.
 * They also read the current action, the progress step and total, and the host's shared views.
 */
package com.dalvenia.mobilebanking.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvenia.mobilebanking.model.PendingAction;

public interface PendingActionListener {

    public void pendingActionFragmentCompleted(Bundle nextFragmentData);

    public void pendingActionFailed();

    public void pendingActionCancelled(Bundle nextFragmentData);

    public PendingAction getCurrentPendingAction();

    public int getProgressCurrentStep();

    public int getProgressTotalSteps();

    public TextView getNextButton();

    public View getDividerView();

    public TextView getTitleTextView();

    public TextView getLogOutButton();
}
