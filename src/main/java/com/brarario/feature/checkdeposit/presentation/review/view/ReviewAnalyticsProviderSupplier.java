/*
 * Returns whatever the review fragment's analytics provider factory yields, calling it afresh on
 * each invoke.
 */
package com.brarario.feature.checkdeposit.presentation.review.view;

import kotlin.jvm.functions.Function0;

public final class ReviewAnalyticsProviderSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return RCDReviewFragment.createAnalyticsProvider();
    }
}
