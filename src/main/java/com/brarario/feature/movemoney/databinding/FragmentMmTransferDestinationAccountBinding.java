/*
 * Binds the destination-account selection layout. inflate builds the tree and calls bind, which
 * finds three required children by id: the loading indicator, the recycler view and the
 * swipe-refresh layout. It casts the passed view to LinearLayout as the root. A missing child
 * makes bind throw NullPointerException naming that child's id, so a returned binding always has
 * every field set.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentMmTransferDestinationAccountBinding implements ViewBinding {
    public final RelativeLayout layoutLoadingIndicator;
    public final LinearLayout mmTransferDestinationAccountFragment;
    public final RecyclerView recyclerSelectDestinationAccount;
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public static FragmentMmTransferDestinationAccountBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so the parent only supplies layout parameters. The root is added to
     * viewGroup only when z is true, and a null viewGroup with z true throws at addView.
     */
    public static FragmentMmTransferDestinationAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(MoveMoneyResources.layout.fragment_mm_transfer_destination_account, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentMmTransferDestinationAccountBinding bind(View view) {
        // id is updated before each lookup so the throw at the end reports whichever child was
        // found missing first.
        int id = MoveMoneyResources.id.layoutLoadingIndicator;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            // The root is the view passed in, cast rather than looked up. This throws
            // ClassCastException if the layout root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) view;
            id = MoveMoneyResources.id.recyclerSelectDestinationAccount;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = MoveMoneyResources.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    // linearLayout is passed twice, so rootView and
                    // mmTransferDestinationAccountFragment refer to the same view.
                    return new FragmentMmTransferDestinationAccountBinding(linearLayout, relativeLayout, linearLayout, recyclerView, swipeRefreshLayout);
                }
            }
        }
        // For example, if the recycler is absent, id holds recyclerSelectDestinationAccount's id
        // and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters are assigned by position; the two LinearLayout parameters are the same object
     * when called from bind.
     */
    private FragmentMmTransferDestinationAccountBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = linearLayout;
        this.layoutLoadingIndicator = relativeLayout;
        this.mmTransferDestinationAccountFragment = linearLayout2;
        this.recyclerSelectDestinationAccount = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
