package com.brarario.core.contract.accounts.provider;

import kotlin.jvm.functions.Function1;

import com.brarario.core.contract.accounts.models.Account;
import com.brarario.core.contract.accounts.models.DashboardData;
import com.brarario.core.contract.network.model.NetworkResult;

import java.util.List;

import event.Event;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Callers see the dashboard only through this contract (DashboardProvider implements it).
 */
public interface DashboardRepository {
    /** Each account refresh starting (true) or being reset (false). */
    SharedFlow<Event<Boolean>> accountsFlow();

    /** The accounts of the last dashboard fetched. */
    SharedFlow<List<Account>> balancesFlow();

    void clear();

    /** Fires once both the speed bump and the explorer screens are done. */
    Flow<Event<Boolean>> eventFlow();

    void speedBumpComplete();

    /** The explorer screens are done. */
    void reset();

    /**
     * Fetches the dashboard again; the listener takes a Boolean (true when the fetch succeeded)
     * and returns nothing.
     */
    void refresh(Function1<? super Boolean, Unit> listener);

    /** Whether the speed bump is complete. */
    SharedFlow<Boolean> dashboardState();

    /** Whether the explorer screens are done. */
    SharedFlow<Boolean> alertsState();

    /** Each dashboard fetched by refresh. */
    SharedFlow<DashboardData> dashboardFlow();

    /**
     * Suspends to fetch the dashboard data.
     *
     * @return a {@link NetworkResult} wrapping the {@link DashboardData}.
     */
    Object fetchDashboard(Continuation<? super NetworkResult<DashboardData>> continuation);
}
