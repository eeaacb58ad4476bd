/*
 * Binds a FrameLayout-rooted layout with a RecyclerView, two ImageViews, a TextView and an
 * included spinner; the spinner is wrapped in its own ItemSpinnerBinding. inflate builds the tree
 * and passes it to bind, which resolves the five children one by one in a fixed order and
 * constructs the holder only when all are found. The first id that cannot be found stops the
 * lookups and is reported by resource name in a NullPointerException, and no partial holder is
 * returned.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountStatmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView ViewStatementRecyclerView;

    @NonNull
    public final ImageView accountDetailsFilterImageView;

    @NonNull
    public final ImageView imgNoStatements;

    @NonNull
    public final ItemSpinnerBinding progressSpinner;

    @NonNull
    public final TextView statementCheckingTextView;

    @NonNull
    public static FragmentAccountStatmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountStatmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here, and adding happens below.
        // attachToParent true with a null parent therefore throws at addView.
        View root = inflater.inflate(ResourceIds.layout.fragment_account_statment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentAccountStatmentBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView ViewStatementRecyclerView,
            @NonNull ImageView accountDetailsFilterImageView, @NonNull ImageView imgNoStatements,
            @NonNull ItemSpinnerBinding progressSpinner, @NonNull TextView statementCheckingTextView) {
        this.rootView = rootView;
        this.ViewStatementRecyclerView = ViewStatementRecyclerView;
        this.accountDetailsFilterImageView = accountDetailsFilterImageView;
        this.imgNoStatements = imgNoStatements;
        this.progressSpinner = progressSpinner;
        this.statementCheckingTextView = statementCheckingTextView;
    }

    @NonNull
    public static FragmentAccountStatmentBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Each step stores the id before searching, so after a break id still names the view that
        // was missing; views are checked in the order listed, and the first gap is the one
        // reported. Example: if the RecyclerView and filter image are found but img_no_statements
        // is not, id holds ResourceIds.id.img_no_statements and the message ends with that id's
        // full resource name.
        missingId: {
            id = ResourceIds.id.ViewStatementRecyclerView;
            RecyclerView ViewStatementRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (ViewStatementRecyclerView == null) {
                break missingId;
            }

            id = ResourceIds.id.accountDetailsFilterImageView;
            ImageView accountDetailsFilterImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountDetailsFilterImageView == null) {
                break missingId;
            }

            id = ResourceIds.id.img_no_statements;
            ImageView imgNoStatements = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgNoStatements == null) {
                break missingId;
            }

            id = ResourceIds.id.progressSpinner;
            // The spinner is fetched as a plain View and typed by ItemSpinnerBinding.bind, which
            // casts it to FTDSSpinner. A view of another type under this id throws
            // ClassCastException there.
            View progressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }
            ItemSpinnerBinding progressSpinnerBinding = ItemSpinnerBinding.bind(progressSpinner);

            id = ResourceIds.id.statementCheckingTextView;
            TextView statementCheckingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statementCheckingTextView == null) {
                break missingId;
            }

            return new FragmentAccountStatmentBinding((FrameLayout) rootView, ViewStatementRecyclerView,
                    accountDetailsFilterImageView, imgNoStatements, progressSpinnerBinding,
                    statementCheckingTextView);
        }
        // getResourceName turns the numeric id into its "package:type/entry" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
