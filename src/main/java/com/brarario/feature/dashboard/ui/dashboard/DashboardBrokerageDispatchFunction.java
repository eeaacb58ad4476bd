package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function1;

import alert.FTDSAlertView;

import androidx.lifecycle.MediatorLiveData;

import com.brarario.core.marketing.cre.model.CREContent;
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountBrokerageModifyViewModel;

/**
 * Same capture layout as DashboardAlertDispatchFunction, but id 0 reports an alert being closed
 * rather than pressed.
 */
public final class DashboardBrokerageDispatchFunction implements Function1 {
    public final Object firstCapture;
    public final Object secondCapture;
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardBrokerageDispatchFunction(int id, Object firstCapture, Object secondCapture) {
        this.id = id;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.id) {
            case 0: {
                return DashboardRecyclerViewAdapter.onCreAlertClosed((DashboardRecyclerViewAdapter)this.firstCapture, (CREContent)this.secondCapture, (FTDSAlertView)argument);
            }
        }
        // Any id other than 0 expects a MediatorLiveData, the brokerage view model and a Brokerage
        // argument.
        return ExternalAccountBrokerageModifyViewModel.updateCheckingNumberViewFromBrokerage((MediatorLiveData)this.firstCapture, (ExternalAccountBrokerageModifyViewModel)this.secondCapture, (Brokerage)argument);
    }
}
