/*
 * Binds a stored target to a two-argument action chosen by kind. For kind 0 it puts an analytics
 * key and a string into the target map through putIfNotEmpty. Otherwise it sets a category icon on
 * the target view holder from a Context and an Integer.
 */
package com.brarario.feature.dashboard.analytics;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.brarario.core.marketing.analytics.models.AnalyticsDataKey;
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailsViewHolder;

import java.util.Map;

// Applies the target's two-argument action selected by kind.
public final class DashboardAnalyticsAction implements Function2 {
    public final int kind;
    /**
     * A Map for kind 0 and a TransactionDetailsViewHolder for any other kind; the casts in invoke
     * fail otherwise.
     */
    public final Object target;

    public DashboardAnalyticsAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return DashboardAnalyticsKt.putIfNotEmpty((Map) this.target, (AnalyticsDataKey) first, (String) second);
            default:
                return TransactionDetailsViewHolder.setCategoryIcon((TransactionDetailsViewHolder) this.target, (Context) first, (Integer) second);
        }
    }
}
