/*
 * Binds the edit-recipient screen, whose ScrollView root holds ten required views: delete and save
 * buttons, a ContactCircle, a photo message, a business checkbox and a ConstraintLayout, and name
 * and number-or-email text inputs each paired with an FTDSTextInputLayout. The inflate overloads
 * produce the view tree and hand it to bind, which resolves every child by id in a fixed order.
 * Binding succeeds only when all ten are found; the first absent one stops the search and is
 * reported by resource name. Fields are final and public, so callers read the views directly for
 * as long as the binding lives.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import textinput.FTDSTextInputEditText;
import textinput.FTDSTextInputLayout;

public final class FragmentEditRecipientBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final ContactCircle editRecipientCircle;

    @NonNull
    public final ConstraintLayout isBusinessLayout;

    @NonNull
    public final TextView photoMessage;

    @NonNull
    public final CheckBox recipientIsBusiness;

    /**
     * Each input is bound separately from its layout field below, under a different id, and both
     * must exist.
     */
    @NonNull
    public final FTDSTextInputEditText recipientName;

    @NonNull
    public final FTDSTextInputLayout recipientNameLayout;

    @NonNull
    public final FTDSTextInputEditText recipientNumberEmail;

    @NonNull
    public final FTDSTextInputLayout recipientNumberEmailLayout;

    @NonNull
    public final Button saveChangesButton;

    @NonNull
    public static FragmentEditRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditRecipientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it; attaching waits for
        // attachToParent, which then needs a non-null parent.
        View root = inflater.inflate(ZelleResources.layout.fragment_edit_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    private FragmentEditRecipientBinding(@NonNull ScrollView rootView, @NonNull Button deleteButton,
            @NonNull ContactCircle editRecipientCircle, @NonNull ConstraintLayout isBusinessLayout,
            @NonNull TextView photoMessage, @NonNull CheckBox recipientIsBusiness,
            @NonNull FTDSTextInputEditText recipientName, @NonNull FTDSTextInputLayout recipientNameLayout,
            @NonNull FTDSTextInputEditText recipientNumberEmail,
            @NonNull FTDSTextInputLayout recipientNumberEmailLayout, @NonNull Button saveChangesButton) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.editRecipientCircle = editRecipientCircle;
        this.isBusinessLayout = isBusinessLayout;
        this.photoMessage = photoMessage;
        this.recipientIsBusiness = recipientIsBusiness;
        this.recipientName = recipientName;
        this.recipientNameLayout = recipientNameLayout;
        this.recipientNumberEmail = recipientNumberEmail;
        this.recipientNumberEmailLayout = recipientNumberEmailLayout;
        this.saveChangesButton = saveChangesButton;
    }

    @NonNull
    public static FragmentEditRecipientBinding bind(@NonNull View rootView) {
        // id tracks the most recent lookup so that, after a break, the message names exactly the
        // view that was absent.
        int id;
        missingId: {
            id = ZelleResources.id.deleteButton;
            Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = ZelleResources.id.editRecipientCircle;
            // ContactCircle is a feature component, so the cast throws ClassCastException if the
            // layout puts another view type under this id.
            ContactCircle editRecipientCircle = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
            if (editRecipientCircle == null) {
                break missingId;
            }

            id = ZelleResources.id.isBusinessLayout;
            ConstraintLayout isBusinessLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (isBusinessLayout == null) {
                break missingId;
            }

            id = ZelleResources.id.photoMessage;
            TextView photoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (photoMessage == null) {
                break missingId;
            }

            id = ZelleResources.id.recipientIsBusiness;
            CheckBox recipientIsBusiness = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (recipientIsBusiness == null) {
                break missingId;
            }

            // This id and recipient_number_email use snake_case resource names while their fields
            // are camelCase; the lookup must use the resource name as written.
            id = ZelleResources.id.recipient_name;
            FTDSTextInputEditText recipientName = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (recipientName == null) {
                break missingId;
            }

            id = ZelleResources.id.recipientNameLayout;
            FTDSTextInputLayout recipientNameLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (recipientNameLayout == null) {
                break missingId;
            }

            id = ZelleResources.id.recipient_number_email;
            FTDSTextInputEditText recipientNumberEmail = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (recipientNumberEmail == null) {
                break missingId;
            }

            id = ZelleResources.id.recipientNumberEmailLayout;
            FTDSTextInputLayout recipientNumberEmailLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (recipientNumberEmailLayout == null) {
                break missingId;
            }

            id = ZelleResources.id.saveChangesButton;
            Button saveChangesButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveChangesButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the root cast assumes the
            // layout's top element is a ScrollView and otherwise throws ClassCastException.
            return new FragmentEditRecipientBinding((ScrollView) rootView, deleteButton, editRecipientCircle,
                isBusinessLayout, photoMessage, recipientIsBusiness, recipientName, recipientNameLayout,
                recipientNumberEmail, recipientNumberEmailLayout, saveChangesButton);
        }
        // Example: if the first five views exist but recipient_name does not, the block breaks
        // with id set to ZelleResources.id.recipient_name, the later views are never looked up,
        // and the message ends with that entry's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
