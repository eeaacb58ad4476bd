/*
 * Gives typed access to a layout whose ScrollView root holds ten required views: five text views,
 * three image views, a button and one more text view. inflate creates the tree from the layout
 * resource, optionally adds it to a parent, and passes it to bind. bind looks each view up by id
 * in a fixed order and casts it. If all are found, it builds the binding through the private
 * constructor; at the first missing id it throws with that id's resource name.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding implementation that inflates layouts for {@code FragmentZelleQrCodeTips}.
 * The binding provides access to view references and utility methods for view inflation.
 *
 * @see binding.ViewBinding
 */
public final class FragmentZelleQrCodeTipsBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView newUserImgDesc1;

  @NonNull
  public final TextView newUserImgDesc2;

  @NonNull
  public final TextView newUserImgDesc3;

  @NonNull
  public final TextView newUserTipsBottomText;

  @NonNull
  public final TextView newUserTipsHeader;

  @NonNull
  public final ImageView newUserTipsIllustration1;

  @NonNull
  public final ImageView newUserTipsIllustration2;

  @NonNull
  public final ImageView newUserTipsIllustration3;

  @NonNull
  public final Button newUserTipsViewQRButton;

  @NonNull
  public final TextView userTipsSkipForNow;

  /**
   * Private, so an instance only ever holds views that bind located and cast, and every field is
   * non-null.
   */
  private FragmentZelleQrCodeTipsBinding(@NonNull ScrollView rootView,
      @NonNull TextView newUserImgDesc1, @NonNull TextView newUserImgDesc2,
      @NonNull TextView newUserImgDesc3, @NonNull TextView newUserTipsBottomText,
      @NonNull TextView newUserTipsHeader, @NonNull ImageView newUserTipsIllustration1,
      @NonNull ImageView newUserTipsIllustration2, @NonNull ImageView newUserTipsIllustration3,
      @NonNull Button newUserTipsViewQRButton, @NonNull TextView userTipsSkipForNow) {
    this.rootView = rootView;
    this.newUserImgDesc1 = newUserImgDesc1;
    this.newUserImgDesc2 = newUserImgDesc2;
    this.newUserImgDesc3 = newUserImgDesc3;
    this.newUserTipsBottomText = newUserTipsBottomText;
    this.newUserTipsHeader = newUserTipsHeader;
    this.newUserTipsIllustration1 = newUserTipsIllustration1;
    this.newUserTipsIllustration2 = newUserTipsIllustration2;
    this.newUserTipsIllustration3 = newUserTipsIllustration3;
    this.newUserTipsViewQRButton = newUserTipsViewQRButton;
    this.userTipsSkipForNow = userTipsSkipForNow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact view passed to bind, narrowed to ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentZelleQrCodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters on the root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZelleQrCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns this layout's root, not the parent. The
    // parent is used only to build layout parameters.
    View root = inflater.inflate(ZelleResources.layout.fragment_zelle_qr_code_tips, parent, false);
    // Setting attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZelleQrCodeTipsBinding bind(@NonNull View rootView) {
    int id;
    // Exiting this block by break means some lookup returned null, and id then holds that lookup's
    // id for the error message.
    missingId: {
      // findChildViewById searches the root's descendants. A view found under an id but of another
      // class fails its cast with ClassCastException instead of reaching the missing-view error.
      id = ZelleResources.id.newUserImgDesc1;
      TextView newUserImgDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newUserImgDesc1 == null) {
        break missingId;
      }

      id = ZelleResources.id.newUserImgDesc2;
      TextView newUserImgDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newUserImgDesc2 == null) {
        break missingId;
      }

      id = ZelleResources.id.newUserImgDesc3;
      TextView newUserImgDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newUserImgDesc3 == null) {
        break missingId;
      }

      id = ZelleResources.id.newUserTipsBottomText;
      TextView newUserTipsBottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newUserTipsBottomText == null) {
        break missingId;
      }

      id = ZelleResources.id.newUserTipsHeader;
      TextView newUserTipsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newUserTipsHeader == null) {
        break missingId;
      }

      // Order decides which id is reported. If newUserTipsIllustration2 were absent, the five text
      // views and the first illustration would be found, the error would name
      // newUserTipsIllustration2, and the last three ids would go unchecked.
      id = ZelleResources.id.newUserTipsIllustration1;
      ImageView newUserTipsIllustration1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newUserTipsIllustration1 == null) {
        break missingId;
      }

      id = ZelleResources.id.newUserTipsIllustration2;
      ImageView newUserTipsIllustration2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newUserTipsIllustration2 == null) {
        break missingId;
      }

      id = ZelleResources.id.newUserTipsIllustration3;
      ImageView newUserTipsIllustration3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newUserTipsIllustration3 == null) {
        break missingId;
      }

      id = ZelleResources.id.newUserTipsViewQRButton;
      // The id is a Button but is read through a Button cast, so a TextView placed under this id
      // would fail the cast.
      Button newUserTipsViewQRButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (newUserTipsViewQRButton == null) {
        break missingId;
      }

      id = ZelleResources.id.userTipsSkipForNow;
      TextView userTipsSkipForNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userTipsSkipForNow == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast. This is reached only after all ten lookups
      // returned non-null.
      return new FragmentZelleQrCodeTipsBinding((ScrollView) rootView, newUserImgDesc1,
          newUserImgDesc2, newUserImgDesc3, newUserTipsBottomText, newUserTipsHeader,
          newUserTipsIllustration1, newUserTipsIllustration2, newUserTipsIllustration3,
          newUserTipsViewQRButton, userTipsSkipForNow);
    }
    // Turns the failed numeric id into its "package:id/name" resource name. A missing
    // userTipsSkipForNow, for example, produces "Missing required view with ID:
    // <package>:id/userTipsSkipForNow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
