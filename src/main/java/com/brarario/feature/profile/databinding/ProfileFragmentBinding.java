/*
 * Inflates or binds the profile screen, whose root is a NestedScrollView that also serves as
 * profileContainer. bind finds the logout button, the profile RecyclerView and the user agreement
 * link, throwing on the first that is missing. The recycler here is only referenced; its adapter
 * and layout manager are left to the caller.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final NestedScrollView profileContainer;

  @NonNull
  public final RecyclerView profileRecyclerView;

  @NonNull
  public final TextView userAgreementLink;

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation. A fragment returning this root from its view creation leaves attachment
    // to the fragment machinery.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument is used only for layout params, and attachment is handled by the
    // explicit addView below.
    View root = inflater.inflate(ProfileResources.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in order: logout button, then recycler, then link. The exception message names
    // the first id that fails.
    int id = ProfileResources.id.logoutButton;
    Button logoutButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (logoutButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The root itself is the container, so it is cast rather than looked up. profileContainer and
    // getRoot refer to the same object.
    NestedScrollView view = (NestedScrollView) rootView;

    id = ProfileResources.id.profileRecyclerView;
    // The cast requires an androidx RecyclerView at this id. A plain view or another list type
    // would throw ClassCastException.
    RecyclerView profileRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (profileRecyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    id = ProfileResources.id.userAgreementLink;
    TextView userAgreementLink = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (userAgreementLink == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
              .getResourceName(id)));
    }

    // The root is passed twice, once as rootView and once as the profileContainer alias taken from
    // view.
    return new ProfileFragmentBinding((NestedScrollView) rootView, logoutButton, view,
        profileRecyclerView, userAgreementLink);
  }

  private ProfileFragmentBinding(@NonNull NestedScrollView rootView, @NonNull Button logoutButton,
      @NonNull NestedScrollView profileContainer, @NonNull RecyclerView profileRecyclerView,
      @NonNull TextView userAgreementLink) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
    this.profileContainer = profileContainer;
    this.profileRecyclerView = profileRecyclerView;
    this.userAgreementLink = userAgreementLink;
  }

  /**
   * Returns the scrolling root, which is also exposed as profileContainer.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
