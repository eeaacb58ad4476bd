/*
 * Binds the fragment_preconditions_receive_code_oob layout to a LinearLayout root and seven child
 * views, among them an FTDSSpinner, an FTDSLowerDrawer and a plain Button. Callers use inflate to
 * build and bind in one step, or bind on a tree they already hold. bind fetches the views in a
 * fixed order and casts each to its field type. It then either builds the instance with all seven
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.brarario.feature.preconditionsui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.preconditionsui.AppResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import progressindicator.FTDSSpinner;

public final class FragmentPreconditionsReceiveCodeOobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterCodeText;

  /**
   * Looked up under the camel-case id oobVerifySpinner, unlike the snake_case ids of the other
   * fields.
   */
  @NonNull
  public final FTDSSpinner oobVerifySpinner;

  @NonNull
  public final TextView pendingMessages;

  @NonNull
  public final FTDSLowerDrawer preconditionsLowerDrawer;

  @NonNull
  public final TextView receiveCodeAnswerTitle3;

  @NonNull
  public final TextView receiveCodeDesc;

  @NonNull
  public final Button resendCodeOob;

  /**
   * Only bind reaches this, with all seven views non-null.
   */
  private FragmentPreconditionsReceiveCodeOobBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterCodeText, @NonNull FTDSSpinner oobVerifySpinner,
      @NonNull TextView pendingMessages, @NonNull FTDSLowerDrawer preconditionsLowerDrawer,
      @NonNull TextView receiveCodeAnswerTitle3, @NonNull TextView receiveCodeDesc,
      @NonNull Button resendCodeOob) {
    this.rootView = rootView;
    this.enterCodeText = enterCodeText;
    this.oobVerifySpinner = oobVerifySpinner;
    this.pendingMessages = pendingMessages;
    this.preconditionsLowerDrawer = preconditionsLowerDrawer;
    this.receiveCodeAnswerTitle3 = receiveCodeAnswerTitle3;
    this.receiveCodeDesc = receiveCodeDesc;
    this.resendCodeOob = resendCodeOob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreconditionsReceiveCodeOobBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreconditionsReceiveCodeOobBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent, when given, only informs the root's layout
    // params. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(AppResources.layout.fragment_preconditions_receive_code_oob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a missing view throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPreconditionsReceiveCodeOobBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With seven lookups, a layout lacking both pending_messages and resend_code_oob reports only
    // pending_messages, since the block breaks at the first null and id is not updated afterwards.
    missingId: {
      id = AppResources.id.enter_code_text;
      TextView enterCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enterCodeText == null) {
        break missingId;
      }

      id = AppResources.id.oobVerifySpinner;
      FTDSSpinner oobVerifySpinner = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (oobVerifySpinner == null) {
        break missingId;
      }

      id = AppResources.id.pending_messages;
      TextView pendingMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingMessages == null) {
        break missingId;
      }

      id = AppResources.id.preconditions_lower_drawer;
      FTDSLowerDrawer preconditionsLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
      if (preconditionsLowerDrawer == null) {
        break missingId;
      }

      id = AppResources.id.receive_code_answer_title3;
      TextView receiveCodeAnswerTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiveCodeAnswerTitle3 == null) {
        break missingId;
      }

      id = AppResources.id.receive_code_desc;
      TextView receiveCodeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (receiveCodeDesc == null) {
        break missingId;
      }

      id = AppResources.id.resend_code_oob;
      // If resend_code_oob names a view that is not a Button, the cast throws ClassCastException
      // before the null check is reached.
      Button resendCodeOob = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resendCodeOob == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven children were found.
      return new FragmentPreconditionsReceiveCodeOobBinding((LinearLayout) rootView, enterCodeText,
          oobVerifySpinner, pendingMessages, preconditionsLowerDrawer, receiveCodeAnswerTitle3,
          receiveCodeDesc, resendCodeOob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the package:type/entry name, such as one ending in id/pending_messages
    // when that view was the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
