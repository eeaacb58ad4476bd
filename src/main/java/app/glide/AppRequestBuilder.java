/*
 * Glide request builder whose overrides forward to the RequestBuilder method of the same name, or
 * a close sibling, and cast the result back to AppRequestBuilder. The cast does not change the
 * declared return type. It is a run-time check that throws ClassCastException if the superclass
 * hands back some other type. Instances come from AppRequestManager.as, which passes in the
 * manager itself along with its glide and context. A few methods do more than forward: l sets a
 * flag on this object directly, load(Object) goes through T, and withOverrideSize and
 * withDiskCache declare narrower return types for chaining.
 */
package app.glide;

import load.Key;
import load.Option;
import load.Transformation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.swiperefreshlayout.widget.d_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class AppRequestBuilder<TranscodeType>
    extends RequestBuilder {

    // Not meant to be called; always fails.
    public AppRequestBuilder() {
        super(null, null, null, null);
        throw null;
    }

    public AppRequestBuilder(Glide glide,
                      RequestManager requestManager,
                      Class transcodeClass,
                      Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final BaseRequestOptions apply(BaseRequestOptions baseOptions) {
        // Routes through I_3 rather than a superclass apply, so apply and I_3 always give the same
        // result.
        return (AppRequestBuilder)super.I_3(baseOptions);
    }

    @Override
    public final RequestBuilder I_3(BaseRequestOptions baseOptions) {
        return (AppRequestBuilder)super.I_3(baseOptions);
    }

    @Override
    public final BaseRequestOptions
        transform(Transformation transformation) {

        // Delegates to the inherited two-argument transform with true, so the one-argument form
        // always passes that flag.
        return (AppRequestBuilder)transform(transformation, true);
    }

    @Override
    public final Object clone()
        throws CloneNotSupportedException {
        // clone, M_4 and e_5 all reach the superclass M_4, so the three return equivalent results;
        // clone declares CloneNotSupportedException, but this body does not throw it itself.
        return (AppRequestBuilder) super.M_4();
    }

    @Override
    public final RequestBuilder M_4() {
        return (AppRequestBuilder) super.M_4();
    }

    @Override
    public final BaseRequestOptions e_5() {
        return (AppRequestBuilder) super.M_4();
    }

    @Override
    public final BaseRequestOptions
        set(Option option, Object value) {
        return (AppRequestBuilder)super.set(option, value);
    }

    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (AppRequestBuilder)super.decode(resourceClass);
    }

    @Override
    public final RequestBuilder H(
        RequestListener requestListener) {
        return (AppRequestBuilder)super.H(requestListener);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(
        DiskCacheStrategy strategy) {
        return (AppRequestBuilder)super.diskCacheStrategy(strategy);
    }

    @Override
    public final BaseRequestOptions
        downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder)super.downsample(strategy);
    }

    @Override
    public final BaseRequestOptions
        j(Drawable drawable) {
        return (AppRequestBuilder)super.j(drawable);
    }

    @Override
    public final BaseRequestOptions i(int value) {
        return (AppRequestBuilder)super.i(value);
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (AppRequestBuilder)super.theme(theme);
    }

    @Override
    public final BaseRequestOptions t(d_2 value) {
        return (AppRequestBuilder)super.t(value);
    }

    @Override
    public final BaseRequestOptions priority(Priority priority) {
        return (AppRequestBuilder)super.priority(priority);
    }

    @Override
    public final BaseRequestOptions l() {
        // Unlike the methods around it, this does not call the superclass: it sets the inherited
        // field x on this builder and returns the same instance, so the change is visible to every
        // holder of this object.
        x = true;
        return this;
    }

    @Override
    public final BaseRequestOptions c() {
        return (AppRequestBuilder)super.c();
    }

    @Override
    public final BaseRequestOptions m() {
        return (AppRequestBuilder)super.m();
    }

    @Override
    public final BaseRequestOptions
        o() {
        return (AppRequestBuilder)super.o();
    }

    @Override
    public final BaseRequestOptions n() {
        return (AppRequestBuilder)super.n();
    }

    @Override
    public final BaseRequestOptions
        override(int width, int height) {
        return (AppRequestBuilder)super.override(width, height);
    }

    @Override
    public final BaseRequestOptions A() {
        return (AppRequestBuilder)super.A();
    }

    @Override
    public final BaseRequestOptions F() {
        return (AppRequestBuilder)super.F();
    }

    @Override
    public final BaseRequestOptions
        signature(Key signature) {
        return (AppRequestBuilder)super.signature(signature);
    }

    /**
     * Makes the same call as i(int), but the declared return type is
     * AppRequestBuilder<TranscodeType>, so callers can keep chaining subclass methods without a
     * cast.
     */
    public final AppRequestBuilder<TranscodeType> withOverrideSize(
        int errorDrawableId) {
        return (AppRequestBuilder)super.i(errorDrawableId);
    }

    public final void loadUri(Uri imageUri) {
        AppRequestBuilder<TranscodeType> builder =
            (AppRequestBuilder)super.load(imageUri);
    }

    @Override
    public final RequestBuilder P(
        RequestListener requestListener) {
        return (AppRequestBuilder)super.P(requestListener);
    }

    @Override
    public final RequestBuilder
        load(Uri uri) {
        return (AppRequestBuilder)super.load(uri);
    }

    @Override
    public final RequestBuilder
        load(Integer resourceId) {
        return (AppRequestBuilder)super.load(resourceId);
    }

    @Override
    public final RequestBuilder
        load(Object model) {
        // Goes through the inherited T rather than super.load(Object), so Object models take a
        // different path from the Uri and Integer overloads above.
        return (AppRequestBuilder)T(model);
    }

    public final AppRequestBuilder
        withDiskCache(DiskCacheStrategy.c diskCacheOption) {
        // Accepts the narrower DiskCacheStrategy.c and declares AppRequestBuilder as its return
        // type, so callers can chain without casting; the work done is the same as in
        // diskCacheStrategy.
        return (AppRequestBuilder)super.diskCacheStrategy(diskCacheOption);
    }
}
