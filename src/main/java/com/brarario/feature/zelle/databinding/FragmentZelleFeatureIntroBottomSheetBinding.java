/*
 * Wraps one inflated layout whose root is a LinearLayout and exposes ten required descendants:
 * three buttons, three text views, two rows and two ContactCircle views. inflate builds the tree
 * and defers to bind. bind checks each id in a fixed order, casts the match to its declared type,
 * and constructs the binding only when none are missing. Otherwise it throws with the resource
 * name of the first absent view.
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
import com.brarario.feature.zelle.components.ContactCircle;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding implementation that inflates layouts for {@code FragmentZelleFeatureIntroBottomSheet}.
 * The binding provides access to view references and utility methods for view inflation.
 *
 * @see binding.ViewBinding
 */
public final class FragmentZelleFeatureIntroBottomSheetBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccessContacts;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final Button btnSkipForNow;

  @NonNull
  public final TextView intro;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final ContactCircle zImage;

  @NonNull
  public final ContactCircle zInitial;

  @NonNull
  public final TextView zelleImageIntro;

  @NonNull
  public final TextView zelleNotReady;

  /**
   * Private, so fields are assigned only from views bind has already found and cast.
   */
  private FragmentZelleFeatureIntroBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAccessContacts, @NonNull Button btnGotIt, @NonNull Button btnSkipForNow,
      @NonNull TextView intro, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull ContactCircle zImage, @NonNull ContactCircle zInitial,
      @NonNull TextView zelleImageIntro, @NonNull TextView zelleNotReady) {
    this.rootView = rootView;
    this.btnAccessContacts = btnAccessContacts;
    this.btnGotIt = btnGotIt;
    this.btnSkipForNow = btnSkipForNow;
    this.intro = intro;
    this.row1 = row1;
    this.row2 = row2;
    this.zImage = zImage;
    this.zInitial = zInitial;
    this.zelleImageIntro = zelleImageIntro;
    this.zelleNotReady = zelleNotReady;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZelleFeatureIntroBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved and the tree is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZelleFeatureIntroBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attach is always false, and
    // attachment is done separately below.
    View root = inflater.inflate(ZelleResources.layout.fragment_zelle_feature_intro_bottom_sheet, parent, false);
    // A true flag requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZelleFeatureIntroBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and lands on the error path with id set to the
    // lookup that failed.
    missingId: {
      // Resource ids use underscore names while fields use camel case, so a failure reports the
      // resource name. For example, a missing btn_got_it gives "Missing required view with ID:
      // <package>:id/btn_got_it", not btnGotIt.
      id = ZelleResources.id.btn_access_contacts;
      Button btnAccessContacts = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAccessContacts == null) {
        break missingId;
      }

      id = ZelleResources.id.btn_got_it;
      Button btnGotIt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = ZelleResources.id.btn_skip_for_now;
      Button btnSkipForNow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSkipForNow == null) {
        break missingId;
      }

      id = ZelleResources.id.intro;
      TextView intro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = ZelleResources.id.row1;
      // row1 and row2 are LinearLayouts found beneath the root and are distinct from the
      // LinearLayout root.
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = ZelleResources.id.row2;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = ZelleResources.id.zImage;
      // Both zImage and zInitial must resolve to ContactCircle instances. A different view class
      // under either id throws ClassCastException during the cast.
      ContactCircle zImage = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (zImage == null) {
        break missingId;
      }

      id = ZelleResources.id.zInitial;
      ContactCircle zInitial = (ContactCircle) ViewBindings.findChildViewById(rootView, id);
      if (zInitial == null) {
        break missingId;
      }

      id = ZelleResources.id.zelle_image_intro;
      TextView zelleImageIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zelleImageIntro == null) {
        break missingId;
      }

      id = ZelleResources.id.zelle_not_ready;
      TextView zelleNotReady = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zelleNotReady == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. It is reached only after all ten
      // lookups returned non-null.
      return new FragmentZelleFeatureIntroBottomSheetBinding((LinearLayout) rootView,
          btnAccessContacts, btnGotIt, btnSkipForNow, intro, row1, row2, zImage, zInitial,
          zelleImageIntro, zelleNotReady);
    }
    // getResourceName yields "package:type/entry", which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
