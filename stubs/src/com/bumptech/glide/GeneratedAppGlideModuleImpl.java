// Stand-in for the class that Glide's annotation processor generates for the app's AppGlideModule
// (SvgModule; the build runs no annotation processor on the Kotlin sources): Glide looks this class
// up by name on first use and hands it the registry, so SVG logos decode (InputStream -> SVG ->
// PictureDrawable).
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brarario.core.contract.glide.SvgModule;

import java.util.Collections;
import java.util.Set;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SvgModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new SvgModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
