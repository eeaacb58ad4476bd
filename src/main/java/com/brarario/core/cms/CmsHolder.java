/*
 * Holds CMS state in static fields that are set up once when the class initializes: a
 * main-dispatcher coroutine scope and a lazy feature-flag provider bound to it.
 */
package com.brarario.core.cms;

import com.brarario.core.cms.featureflags.CMSFeatureFlagProvider;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CmsHolder {

    public static CMS cms;

    public static final Lazy cmsLazy;

    public static final CoroutineScope scope;

    static {
        new WeakReference<>(null);
        // Assigned before cmsLazy, so the lazy block and CmsFactory kind 0 read a non-null scope.
        scope = CoroutineScopeKt.MainScope();
        // The first access creates a CMSFeatureFlagProvider on the scope above.
        cmsLazy = LazyKt.lazy(() -> new CMSFeatureFlagProvider(scope));
    }
}
