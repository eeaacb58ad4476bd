/*
 * Binds an offer details list entry to typed references: a LinearLayout row with an image, a
 * bullet text and an item text. Both inflate overloads end in bind, which checks the children in
 * the order contactLessImage, itemText, listBullet. It builds the holder only when all three are
 * present. A missing child becomes a NullPointerException that names that child's resource, so the
 * layout must keep the IDs that bind looks up.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class OfferDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactLessImage;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView listBullet;

  private OfferDetailsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactLessImage, @NonNull TextView itemText,
      @NonNull TextView listBullet) {
    this.rootView = rootView;
    this.contactLessImage = contactLessImage;
    this.itemText = itemText;
    this.listBullet = listBullet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. The
    // three-argument form resolves them against a real container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.offer_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferDetailsListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = DashboardResources.id.contactLessImage;
      ImageView contactLessImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactLessImage == null) {
        break missingId;
      }

      id = DashboardResources.id.itemText;
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = DashboardResources.id.listBullet;
      TextView listBullet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (listBullet == null) {
        break missingId;
      }

      return new OfferDetailsListItemBinding((LinearLayout) rootView, contactLessImage, itemText,
          listBullet);
    }
    // For example, if contactLessImage and itemText are found but listBullet is not, id still
    // holds listBullet's ID and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
