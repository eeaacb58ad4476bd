/*
 * Binds a layout with a LinearLayout root to two typed children, a TextView and a Button. inflate
 * builds the tree and hands it to bind. bind looks up both children and constructs the binding
 * only when both are found; otherwise it throws a NullPointerException carrying the missing
 * resource name.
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

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentAddRecipientSuccessBinding implements ViewBinding {
  @NonNull
  public final TextView addRecipientSuccess;

  @NonNull
  public final Button addRecipientSuccessViewAccBtn;

  @NonNull
  private final LinearLayout rootView;

  private FragmentAddRecipientSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addRecipientSuccess, @NonNull Button addRecipientSuccessViewAccBtn) {
    this.rootView = rootView;
    this.addRecipientSuccess = addRecipientSuccess;
    this.addRecipientSuccessViewAccBtn = addRecipientSuccessViewAccBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRecipientSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRecipientSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true the root is added to parent
    // below, so parent must then be non-null.
    View root = inflater.inflate(ZelleResources.layout.fragment_add_recipient_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRecipientSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the child that was searched for. If neither child exists, addRecipientSuccess is the one
    // reported.
    missingId: {
      id = ZelleResources.id.addRecipientSuccess;
      TextView addRecipientSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addRecipientSuccess == null) {
        break missingId;
      }

      id = ZelleResources.id.addRecipientSuccessViewAccBtn;
      Button addRecipientSuccessViewAccBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addRecipientSuccessViewAccBtn == null) {
        break missingId;
      }

      return new FragmentAddRecipientSuccessBinding((LinearLayout) rootView, addRecipientSuccess,
          addRecipientSuccessViewAccBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
