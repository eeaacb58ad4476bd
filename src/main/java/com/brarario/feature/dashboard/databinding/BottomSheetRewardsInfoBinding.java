/*
 * Builds the rewards info bottom sheet view tree and wraps its LinearLayout root and required
 * content text TextView. Both inflate methods end in bind, which checks and captures the child.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class BottomSheetRewardsInfoBinding implements ViewBinding {
    public final TextView contentText;
    private final LinearLayout rootView;

    /**
     * Inflates with no parent and without attaching, so no container supplies layout params.
     */
    public static BottomSheetRewardsInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private BottomSheetRewardsInfoBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.contentText = textView;
    }

    public static BottomSheetRewardsInfoBinding bind(View view) {
        int id = DashboardResources.id.content_text;
        // Searches view's children for the id. A missing child throws NullPointerException naming
        // the resource, and a root that is not a LinearLayout throws on the cast.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new BottomSheetRewardsInfoBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BottomSheetRewardsInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes inflate return the new layout root, which bind needs, rather than
        // the parent. The parent still supplies layout params. With attachToParent true, viewGroup
        // must be non-null, because addView is called on it.
        View inflate = layoutInflater.inflate(DashboardResources.layout.bottom_sheet_rewards_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
