/*
 * Binds the review-contact-info layout, whose root is a ConstraintLayout, to three required
 * children: a RecyclerView, an FTDSLowerDrawer and a text view. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds each child by id in order and throws
 * NullPointerException naming the first missing id.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

public final class FragmentReviewContactInfoBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the incoming root to that type, not to LinearLayout.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView contactInfoRecyclerView;

  public final FTDSLowerDrawer lowerDrawer;

  public final TextView subTitle;

  private FragmentReviewContactInfoBinding(ConstraintLayout rootView,
      RecyclerView contactInfoRecyclerView, FTDSLowerDrawer lowerDrawer,
      TextView subTitle) {
    this.rootView = rootView;
    this.contactInfoRecyclerView = contactInfoRecyclerView;
    this.lowerDrawer = lowerDrawer;
    this.subTitle = subTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentReviewContactInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReviewContactInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(ProfileResources.layout.fragment_review_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentReviewContactInfoBinding bind(View rootView) {
    // Outside the labeled block so the failure path can report which lookup broke out.
    int id;
    missingId: {
      id = ProfileResources.id.contactInfoRecyclerView;
      RecyclerView contactInfoRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactInfoRecyclerView == null) {
        break missingId;
      }

      // Same lower_drawer id name as the drawer lookup in the phone-usage binding, resolved here
      // within this layout's root.
      id = ProfileResources.id.lower_drawer;
      FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (lowerDrawer == null) {
        break missingId;
      }

      id = ProfileResources.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups returned non-null views.
      return new FragmentReviewContactInfoBinding((ConstraintLayout) rootView,
          contactInfoRecyclerView, lowerDrawer, subTitle);
    }
    // Only reached through a break. getResourceName converts the failing id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
