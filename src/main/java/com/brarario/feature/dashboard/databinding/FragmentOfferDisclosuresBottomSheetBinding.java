/*
 * Binds the bottom sheet layout for offer disclosures, rooted at a LinearLayout, to three required
 * views: an ImageView, a title TextView and a WebView. inflate creates the tree and hands it to
 * bind. bind finds each id in turn and throws naming the first missing one; otherwise it returns a
 * binding that holds all three views.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentOfferDisclosuresBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView rightIcon;

  public final TextView title;

  /**
   * This view is found only by id under the root; nothing in this class loads content into it or
   * configures it.
   */
  public final WebView webView;

  private FragmentOfferDisclosuresBottomSheetBinding(LinearLayout rootView,
      ImageView rightIcon, TextView title, WebView webView) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.title = title;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOfferDisclosuresBottomSheetBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true. The root is inflated unattached and
   * then appended.
   */
  public static FragmentOfferDisclosuresBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DashboardResources.layout.fragment_offer_disclosures_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOfferDisclosuresBottomSheetBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Three lookups run in the order rightIcon, title, webView; on a break, id holds whichever of
    // these was absent first.
    missingId: {
      id = DashboardResources.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = DashboardResources.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = DashboardResources.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentOfferDisclosuresBottomSheetBinding((LinearLayout) rootView, rightIcon,
          title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
