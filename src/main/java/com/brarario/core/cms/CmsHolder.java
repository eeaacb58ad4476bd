package com.brarario.core.cms;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.internal.f_2;

public final class CmsHolder {

    public static CMS cms;

    public static final Lazy cmsLazy;

    public static final f_2 scope;

    static {
        new WeakReference<>(null);
        scope = G_2.b();
        // Kind 0 is used here, so the first access creates a CMSFeatureFlagProvider on the scope
        // above.
        cmsLazy = LazyKt.lazy(new CmsFactory(0));
    }
}
