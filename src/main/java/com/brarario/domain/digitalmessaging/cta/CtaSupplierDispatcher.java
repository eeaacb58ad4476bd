/*
 * Picks one of five static factories by opcode and returns the object it creates, with no target
 * needed. Opcode 4 and every value outside 0 to 3 land on the PayeeType serializer.
 */
package com.brarario.domain.digitalmessaging.cta;

import functions.NoArgCallback;

import com.brarario.feature.checkdeposit.presentation.review.view.RCDReviewFragment;
import com.brarario.feature.dashboard.ui.dashboard.viewholder.AccountsViewHolder;
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment;
import com.brarario.feature.movemoney.enums.PayeeType;

// Runs the static no-argument callback selected by the opcode.
public final class CtaSupplierDispatcher implements NoArgCallback {
    /**
     * This is the only state, so each call to invoke() with the same opcode runs the same factory
     * again instead of reusing an earlier result.
     */
    public final int mOpcode;

    public CtaSupplierDispatcher(int opcode) {
        this.mOpcode = opcode;
    }

    @Override
    public final Object invoke() {
        switch (mOpcode) {
            case 0:
                return MessagingCtaFooterFragment.createAnalyticsProvider();
            case 1:
                return RCDReviewFragment.createReviewRepository();
            case 2:
                return AccountsViewHolder.createExpandedState();
            case 3:
                return RoutingDetailsFragment.createAdapter();
            default:
                return PayeeType.createSerializer();
        }
    }
}
