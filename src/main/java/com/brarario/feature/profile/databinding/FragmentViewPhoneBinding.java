/*
 * Binds the view-phone layout: a scrolling root with an add button, an included info card, a list
 * of phone numbers and a subtitle. Inflation and direct binding both finish in bind, which
 * resolves the children in field order and wraps the include in its own InfoCardBinding. The
 * holder is built only when every lookup succeeds.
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

import viewbinding.ViewBinding;

public final class FragmentViewPhoneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final InfoCardBinding include;

  @NonNull
  public final RecyclerView phoneNumberDetails;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public static FragmentViewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since inflation never attaches the
    // root itself.
    View root = inflater.inflate(ProfileResources.layout.fragment_view_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentViewPhoneBinding(@NonNull NestedScrollView rootView, @NonNull Button addButton,
      @NonNull InfoCardBinding include, @NonNull RecyclerView phoneNumberDetails,
      @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.include = include;
    this.phoneNumberDetails = phoneNumberDetails;
    this.subTitle = subTitle;
  }

  @NonNull
  public static FragmentViewPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ProfileResources.id.addButton;
      Button addButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // include is looked up as a plain View because the card is exposed through its own binding.
      // That nested bind runs before phoneNumberDetails is searched, so a broken card is reported
      // first.
      id = ProfileResources.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      InfoCardBinding binding_include = InfoCardBinding.bind(include);

      id = ProfileResources.id.phoneNumberDetails;
      RecyclerView phoneNumberDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDetails == null) {
        break missingId;
      }

      id = ProfileResources.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new FragmentViewPhoneBinding((NestedScrollView) rootView, addButton, binding_include,
          phoneNumberDetails, subTitle);
    }
    // getResourceName turns the failing int id into its full package:type/entry name for the
    // message; it throws its own Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
