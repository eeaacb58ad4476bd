/*
 * RequestManager that hands out AppRequestBuilder instances and makes sure options passed to s
 * reach the superclass as AppRequestOptions. as builds each new builder from this manager, its
 * glide and its context. l asks as for a Drawable builder, while k, m and the load overloads rely
 * on the superclass and cast what it returns.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import manager.Lifecycle;
import manager.RequestManagerTreeNode;

public final class AppRequestManager
    extends RequestManager {
    public AppRequestManager(Glide glide,
                      Lifecycle lifecycle,
                      RequestManagerTreeNode treeNode,
                      Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public final AppRequestBuilder<Drawable> loadDrawable(Uri uri) {
        return (AppRequestBuilder)super.load(uri);
    }

    @Override
    public final void s(RequestOptions requestOptions) {
        // Options already of the subclass pass straight through; anything else is merged into a
        // fresh AppRequestOptions through applyOptions, so the superclass receives an
        // AppRequestOptions on both paths.
        if(requestOptions instanceof AppRequestOptions)
            super.s(requestOptions);
        else {
            AppRequestOptions picOptions =
                new AppRequestOptions();
            super.s(picOptions.applyOptions(requestOptions));
        }
    }

    @Override
    public final RequestBuilder k() {
        return (AppRequestBuilder)super.k();
    }
    
    @Override
    public final RequestBuilder m() {
        return (AppRequestBuilder)super.m();
    }

    @Override
    public final RequestBuilder l() {
        return (AppRequestBuilder)as(Drawable.class);
    }

    @Override
    public final RequestBuilder
        as(Class resourceClass) {

        // Creates a new builder on every call; nothing is cached, so two calls never share a
        // builder.
        return new AppRequestBuilder<>(
            this.glide,
            this,
            resourceClass,
            this.context
        );
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (AppRequestBuilder)super.load(uri);
    }

    @Override
    public final RequestBuilder load(Object object) {
        return (AppRequestBuilder)super.load(object);
    }
}
