/*
 * Base for transfer-flow fragments. After the inherited autowiring, it casts the hosting activity
 * to TransferListener, keeps it in listener, and hides that activity's divider and next button.
 */
package com.dalvenia.mobilebanking.fragment.transfer;

import android.view.View;

import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.listener.TransferListener;

public abstract class BaseTransferFragment extends BaseFragment {

    protected TransferListener listener;

    @Override
    protected void autowireViews(View contentView) {
        super.autowireViews(contentView);

        listener = (TransferListener) getActivity();
        listener.getDivider().setVisibility(View.GONE);
        listener.getNextButton().setVisibility(View.GONE);
    }

}
