/*
 * Adapts a one-argument callback to one of two static handlers that each also take two values
 * captured at construction. Id 0 reacts to a CRE alert being pressed on the dashboard list, and
 * any other id updates a brokerage number view from validation output.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function1;

import alert.FTDSAlertView;

import androidx.lifecycle.MediatorLiveData;

import com.brarario.core.marketing.cre.model.CREContent;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountBrokerageModifyViewModel;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.ExternalAccountValidationErrorViewData;

public final class DashboardAlertDispatchFunction implements Function1 {
    /**
     * These captures are untyped. For id 0 they are the adapter and its CRE content; otherwise
     * they are a MediatorLiveData and the view model.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardAlertDispatchFunction(int id, Object firstCapture, Object secondCapture) {
        this.id = id;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0: {
                return DashboardRecyclerViewAdapter.onCreAlertPressed((DashboardRecyclerViewAdapter)this.firstCapture, (CREContent)this.secondCapture, (FTDSAlertView)argument);
            }
        }
        return ExternalAccountBrokerageModifyViewModel.updateBrokerageNumberViewFromValidation((MediatorLiveData)this.firstCapture, (ExternalAccountBrokerageModifyViewModel)this.secondCapture, (ExternalAccountValidationErrorViewData)argument);
    }
}
