package com.brarario.domain.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/ftds_bottom_sheet.xml. */
public final class FtdsBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView headerLeftIcon;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView headerRightIcon;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final FrameLayout ftdsBottomSheetContentContainer;

    public FtdsBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ImageView headerLeftIcon, @NonNull TextView headerTitle, @NonNull ImageView headerRightIcon, @NonNull View headerDivider, @NonNull FrameLayout ftdsBottomSheetContentContainer) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerLeftIcon = headerLeftIcon;
        this.headerTitle = headerTitle;
        this.headerRightIcon = headerRightIcon;
        this.headerDivider = headerDivider;
        this.ftdsBottomSheetContentContainer = ftdsBottomSheetContentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FtdsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FtdsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ftds_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FtdsBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.headerLayout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.headerLeftIcon;
            ImageView headerLeftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerLeftIcon == null) {
                break missingId;
            }
            id = R.id.headerTitle;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = R.id.headerRightIcon;
            ImageView headerRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerRightIcon == null) {
                break missingId;
            }
            id = R.id.headerDivider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }
            id = R.id.ftdsBottomSheetContentContainer;
            FrameLayout ftdsBottomSheetContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ftdsBottomSheetContentContainer == null) {
                break missingId;
            }
            return new FtdsBottomSheetBinding((LinearLayout) rootView, headerLayout, headerLeftIcon, headerTitle, headerRightIcon, headerDivider, ftdsBottomSheetContentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
