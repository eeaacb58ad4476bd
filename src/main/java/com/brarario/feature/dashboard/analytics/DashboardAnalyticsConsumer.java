/*
 * Adapts a two-argument action to the BiConsumer interface, passing both arguments straight
 * through and dropping the action's return value.
 */
package com.brarario.feature.dashboard.analytics;

import kotlin.jvm.functions.Function2;

import java.util.function.BiConsumer;

public final class DashboardAnalyticsConsumer implements BiConsumer {
    /**
     * Typed as Function2 though the constructor only accepts a DashboardAnalyticsAction.
     */
    public final Function2 action;

    public DashboardAnalyticsConsumer(DashboardAnalyticsAction dashboardAnalyticsAction) {
        this.action = dashboardAnalyticsAction;
    }

    @Override
    public final void accept(Object first, Object second) {
        this.action.invoke(first, second);
    }
}
