/*
 * RequestOptions subclass that mirrors the option setters of AppRequestBuilder: each override
 * forwards to RequestOptions and casts the result back to AppRequestOptions as a run-time type
 * check. clone and e_5 both route through the superclass e_5. l sets the inherited flag x on this
 * object without calling the superclass, and transform is disabled. AppRequestManager.s uses
 * applyOptions to turn any RequestOptions into this type.
 */
package app.glide;

import load.Key;
import load.Option;
import load.Transformation;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.swiperefreshlayout.widget.d_2;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions
    extends RequestOptions {
    @Override
    public final BaseRequestOptions apply(BaseRequestOptions baseOptions) {
        return (AppRequestOptions)super.apply(baseOptions);
    }

    @Override
    public final Object clone()
        throws CloneNotSupportedException {

        // clone delegates to the superclass e_5 rather than Object.clone, so clone and e_5 return
        // the same kind of result.
        return (AppRequestOptions)super.e_5();
    }

    @Override
    public final BaseRequestOptions e_5() {

        return (AppRequestOptions)super.e_5();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (AppRequestOptions)super.set(option, value);
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (AppRequestOptions)super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions)super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions)super.downsample(strategy);
    }

    @Override
    public final BaseRequestOptions
        i(int value) {

        return (AppRequestOptions)super.i(value);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions)super.theme(theme);
    }

    @Override
    public final BaseRequestOptions t(d_2 value) {
        return (AppRequestOptions)super.t(value);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (AppRequestOptions)super.priority(priority);
    }

    @Override
    public final BaseRequestOptions l() {
        // Changes and returns this same instance instead of delegating, so any other reference to
        // these options sees x set as well.
        x = true;
        return this;
    }

    @Override
    public final BaseRequestOptions c() {
        return (AppRequestOptions)super.c();
    }

    @Override
    public final BaseRequestOptions m() {
        return (AppRequestOptions)super.m();
    }

    @Override
    public final BaseRequestOptions n() {
        return (AppRequestOptions)super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (AppRequestOptions)super.o();
    }

    @Override
    public final BaseRequestOptions A() {
        return (AppRequestOptions)super.A();
    }

    @Override
    public final BaseRequestOptions F() {
        return (AppRequestOptions)super.F();
    }

    @Override
    public final BaseRequestOptions
        override(int width, int height) {

        return (AppRequestOptions)super.override(width, height);
    }

    @Override
    public final BaseRequestOptions
        j(Drawable drawable) {

        return (AppRequestOptions)super.j(drawable);
    }

    @Override
    public final BaseRequestOptions signature(Key signature) {
        return (AppRequestOptions)super.signature(signature);
    }

    public final AppRequestOptions applyOptions(
        RequestOptions picOptions) {
        // Merges picOptions into this instance through the superclass apply, and the cast ensures
        // the returned object is of this subclass even when picOptions is a plain RequestOptions.
        return (AppRequestOptions)super.apply(picOptions);
    }

    // Not supported on these options; always fails.
    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        // Throwing null raises a NullPointerException here. The transform in AppRequestBuilder
        // never reaches this body, because it calls the two-argument overload on a different
        // class.
        throw null;
    }
}
