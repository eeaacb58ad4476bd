/*
 * Wraps the manage-recipients layout, whose root is a LinearLayout, and exposes its filter input,
 * recycler list and loading spinner as final fields. Callers either inflate the layout through one
 * of the two inflate overloads or hand an already inflated root to bind. Both routes end in bind,
 * which resolves every view before the private constructor runs, so a returned binding never holds
 * a null view.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

import textinput.FTDSTextInputEditText;

public final class FragmentManageRecipientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTDSTextInputEditText filterInputText;

  @NonNull
  public final RecyclerView manageRecipientsRecyclerView;

  @NonNull
  public final FTDSSpinner progressBarLoadingIndicator;

  private FragmentManageRecipientsBinding(@NonNull LinearLayout rootView,
      @NonNull FTDSTextInputEditText filterInputText,
      @NonNull RecyclerView manageRecipientsRecyclerView,
      @NonNull FTDSSpinner progressBarLoadingIndicator) {
    this.rootView = rootView;
    this.filterInputText = filterInputText;
    this.manageRecipientsRecyclerView = manageRecipientsRecyclerView;
    this.progressBarLoadingIndicator = progressBarLoadingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so parent only supplies layout
    // parameters. Attaching happens below, and only on request. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(ZelleResources.layout.fragment_manage_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageRecipientsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ZelleResources.id.filterInputText;
      FTDSTextInputEditText filterInputText = (FTDSTextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (filterInputText == null) {
        break missingId;
      }

      id = ZelleResources.id.manageRecipientsRecyclerView;
      RecyclerView manageRecipientsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (manageRecipientsRecyclerView == null) {
        break missingId;
      }

      id = ZelleResources.id.progressBarLoadingIndicator;
      FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingIndicator == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentManageRecipientsBinding((LinearLayout) rootView, filterInputText,
          manageRecipientsRecyclerView, progressBarLoadingIndicator);
    }
    // id still holds the first lookup that failed. For example, if the filter input is found but
    // the recycler list is not, the message names the recycler list's resource id and the spinner
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
