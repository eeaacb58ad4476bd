/*
 * Binds the delete-recipient success screen, a LinearLayout root with a message TextView and a
 * Button. Callers inflate through either overload or bind an existing view; bind looks up both
 * children in a fixed order and returns a binding only when each is present, otherwise it throws
 * naming the missing one.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

public final class FragmentDeleteRecipientSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deleteRecipientSuccess;

    @NonNull
    public final Button deleteRecipientSuccessViewAccBtn;

    @NonNull
    public static FragmentDeleteRecipientSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeleteRecipientSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToParent true requires a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(ZelleResources.layout.fragment_delete_recipient_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private FragmentDeleteRecipientSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deleteRecipientSuccess, @NonNull Button deleteRecipientSuccessViewAccBtn) {
        this.rootView = rootView;
        this.deleteRecipientSuccess = deleteRecipientSuccess;
        this.deleteRecipientSuccessViewAccBtn = deleteRecipientSuccessViewAccBtn;
    }

    @NonNull
    public static FragmentDeleteRecipientSuccessBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the error path after it can still read which
        // lookup ran last.
        int id;
        missingId: {
            id = ZelleResources.id.deleteRecipientSuccess;
            TextView deleteRecipientSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteRecipientSuccess == null) {
                break missingId;
            }

            // Reassigning id before each lookup makes the message precise: if the TextView is
            // found but the button is not, id holds deleteRecipientSuccessViewAccBtn and that is
            // the name reported.
            id = ZelleResources.id.deleteRecipientSuccessViewAccBtn;
            Button deleteRecipientSuccessViewAccBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (deleteRecipientSuccessViewAccBtn == null) {
                break missingId;
            }

            return new FragmentDeleteRecipientSuccessBinding((LinearLayout) rootView, deleteRecipientSuccess,
                deleteRecipientSuccessViewAccBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
