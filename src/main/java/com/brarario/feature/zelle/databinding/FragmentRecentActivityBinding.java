/*
 * Binds the recent-activity layout, a LinearLayout root with a view-all button, a
 * no-recent-activity text, a transactions RecyclerView and a second view-all text. Both inflate
 * overloads funnel into bind. bind resolves the four views in order and either builds the binding
 * or throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentRecentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonViewAllRecent;

  @NonNull
  public final TextView noRecentActivity;

  @NonNull
  public final RecyclerView transactionsRecyclerView;

  /**
   * The field is named viewAll, while the resource id it is bound from is view_all; renaming
   * either side must keep the pair in step.
   */
  @NonNull
  public final TextView viewAll;

  private FragmentRecentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonViewAllRecent, @NonNull TextView noRecentActivity,
      @NonNull RecyclerView transactionsRecyclerView, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.buttonViewAllRecent = buttonViewAllRecent;
    this.noRecentActivity = noRecentActivity;
    this.transactionsRecyclerView = transactionsRecyclerView;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only provides layout parameters. addView attaches when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(ZelleResources.layout.fragment_recent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ZelleResources.id.buttonViewAllRecent;
      Button buttonViewAllRecent = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonViewAllRecent == null) {
        break missingId;
      }

      id = ZelleResources.id.noRecentActivity;
      TextView noRecentActivity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noRecentActivity == null) {
        break missingId;
      }

      id = ZelleResources.id.transactionsRecyclerView;
      RecyclerView transactionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (transactionsRecyclerView == null) {
        break missingId;
      }

      // Last lookup: if it fails, the three views already found are dropped.
      id = ZelleResources.id.view_all;
      TextView viewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Reached with all four views non-null. A root of another type fails the LinearLayout cast
      // with ClassCastException.
      return new FragmentRecentActivityBinding((LinearLayout) rootView, buttonViewAllRecent,
          noRecentActivity, transactionsRecyclerView, viewAll);
    }
    // For example, when noRecentActivity is missing, id still holds its value here and the
    // RecyclerView and view_all lookups never ran. The message then shows that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
