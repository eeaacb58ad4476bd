/*
 * A Function0 whose invoke picks what to build from the kind fixed at construction: a feature-flag
 * provider, a customer-account serializer, or a provider from MFAActivity.
 */
package com.brarario.core.cms;

import com.brarario.core.cms.featureflags.CMSFeatureFlagProvider;
import com.brarario.feature.accountopen.models.account.CustomerAccountSegment;
import com.brarario.feature.preconditionsui.activity.MFAActivity;

import kotlin.jvm.functions.Function0;

public final class CmsFactory implements Function0 {
    public final int kind;

    public CmsFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            // Builds a new provider on every call, separate from the one CmsHolder.cmsLazy caches.
            return new CMSFeatureFlagProvider(CmsHolder.scope);
        }
        if (i == 1) {
            return CustomerAccountSegment.createSerializer();
        }
        // Reached for every kind other than 0 and 1, including negatives; for example, kind 7
        // lands here.
        return MFAActivity.obtainFeatureFlagProvider();
    }
}
