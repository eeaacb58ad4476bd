/*
 * Wraps a layout whose root is a ConstraintLayout holding one WebView, and gives typed access to
 * both. Either inflate overload builds the view tree and hands it to bind. bind can also be called
 * directly on a tree inflated elsewhere; it looks up the WebView by id and builds the holder. A
 * missing WebView ends in a NullPointerException that names the absent id.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class ErrorResolutionWebviewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public static ErrorResolutionWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorResolutionWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater take layout parameters from it, while attaching is left
        // to the next step. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(ResourceIds.layout.error_resolution_webview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ErrorResolutionWebviewLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public static ErrorResolutionWebviewLayoutBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // id is set before the search, so after a break it still holds the WebView's id for the
        // error message below.
        missingId: {
            id = ResourceIds.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ErrorResolutionWebviewLayoutBinding((ConstraintLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
