/*
 * Tablet version of the transaction detail screen that keeps the date container hidden in every
 * state. It also tells a hosting TransactionListActivity when the map enters or leaves fullscreen.
 */
package com.dalvenia.mobilebanking.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalvenia.mobilebanking.activity.TransactionListActivity;

public class TransactionDetailsFragmentTablet extends TransactionDetailFragment {

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        // Hidden once the base class has filled the labels.
        dateLabelContainer.setVisibility(View.GONE);

    }

    @Override
    protected void enterFullscreenMode() {
        super.enterFullscreenMode();

        // Only a TransactionListActivity host is told; other hosts get just the base behavior.
        if (getActivity() instanceof TransactionListActivity) {
            ((TransactionListActivity) getActivity()).mapToFullscreen();
        }
    }

    @Override
    protected void exitFullscreenMode() {
        super.exitFullscreenMode();

        // Hidden again because the base exitFullscreenMode makes the date container visible.
        dateLabelContainer.setVisibility(View.GONE);

        if (getActivity() instanceof TransactionListActivity) {
            ((TransactionListActivity) getActivity()).mapCloseFullscreen();
        }
    }
}
