package com.brarario.core.contract.accounts.provider;

import kotlin.jvm.functions.Function1;

import com.brarario.core.contract.accounts.models.DashboardData;
import com.brarario.core.contract.network.model.NetworkResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.l0_2;
import kotlinx.coroutines.flow.r0_2;

/**
 * Callers see the dashboard only through this contract, whose flows and states come back as the
 * library types declared here.
 */
public interface DashboardRepository {
    r0_2 accountsFlow();

    r0_2 balancesFlow();

    void clear();

    h0_2 eventFlow();

    /**
     * The listener takes a Boolean visibility flag and returns nothing.
     */
    void setVisibilityListener(Function1<? super Boolean, Unit> listener);

    void reset();

    void refresh();

    l0_2 dashboardState();

    l0_2 alertsState();

    r0_2 dashboardFlow();

    /**
     * Suspends to fetch the dashboard data.
     *
     * @return a {@link NetworkResult} wrapping the {@link DashboardData}.
     */
    Object fetchDashboard(Continuation<? super NetworkResult<DashboardData>> continuation);
}
