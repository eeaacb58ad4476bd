/*
 * Base for the payment screens. Once views are autowired, it takes the host activity as the
 * PaymentListener and hides its divider and next button, so each subclass starts with both hidden.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.view.View;

import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.listener.PaymentListener;

public abstract class BasePaymentFragment extends BaseFragment {

    protected PaymentListener listener;

    @Override
    protected void autowireViews(View contentView) {
        super.autowireViews(contentView);
        // The host activity must implement PaymentListener, or this cast throws a
        // ClassCastException.
        listener = (PaymentListener) getActivity();
        listener.getDivider().setVisibility(View.GONE);
        listener.getNextButton().setVisibility(View.GONE);
    }
}
