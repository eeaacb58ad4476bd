/*
 * Binds the fragment_product_disclosures_bottom_sheet layout: an ImageView, a title TextView and a
 * WebView under a LinearLayout root. inflate creates the tree and hands it to bind. bind resolves
 * rightIcon, title and webView in that order. It either returns a holder with all three set or
 * throws NullPointerException naming the first one that is absent.
 */
package com.brarario.feature.accountopen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.accountopen.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductDisclosuresBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView rightIcon;

  public final TextView title;

  public final WebView webView;

  public static FragmentProductDisclosuresBottomSheetBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so the returned root is the layout's own view. addView runs only when
   * attachToParent is true, and parent must be non-null in that case.
   */
  public static FragmentProductDisclosuresBottomSheetBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_disclosures_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentProductDisclosuresBottomSheetBinding(LinearLayout rootView,
      ImageView rightIcon, TextView title, WebView webView) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.title = title;
    this.webView = webView;
  }

  public static FragmentProductDisclosuresBottomSheetBinding bind(View rootView) {
    int id;
    // Each null check breaks out at once, so later lookups are skipped after one view is missing.
    // If title and webView are both absent, only title is reported.
    missingId: {
      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentProductDisclosuresBottomSheetBinding((LinearLayout) rootView, rightIcon,
          title, webView);
    }
    // The resource name makes the message readable, for example one ending in id/rightIcon instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
