/*
 * Holds the views of a collapsing header layout; the tag views are reached through a nested
 * TagListBinding rather than as fields of their own. There is no bind or inflate method: the
 * constructor stores the eight references as given, so callers must look up the views themselves
 * and pass them in.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import viewbinding.ViewBinding;

public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TagListBinding contentBinding;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout appBarLayout;

    @NonNull
    public final FrameLayout headerContainer;

    public CollapsingHeaderBinding(@NonNull View rootView, @NonNull FrameLayout container,
            @NonNull ImageView headerImage, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull TagListBinding contentBinding, @NonNull MaterialToolbar toolbar,
            @NonNull LinearLayout appBarLayout, @NonNull FrameLayout headerContainer) {
        this.rootView = rootView;
        this.container = container;
        this.headerImage = headerImage;
        this.collapsingToolbar = collapsingToolbar;
        this.contentBinding = contentBinding;
        this.toolbar = toolbar;
        this.appBarLayout = appBarLayout;
        this.headerContainer = headerContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
