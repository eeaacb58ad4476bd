/*
 * Turns a FrameLayout whose one required child is another FrameLayout into an object with a typed
 * field for that child. inflate builds the root and hands it to bind. bind returns an instance
 * only when the child is found. Otherwise it throws with the child's resource name.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class MisnapActivityMisnapworkflowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found under the root by id. The cast in bind fails if the view with that id has
   * another type.
   */
  @NonNull
  public final FrameLayout misnapWorkflowFragmentContainer;

  private MisnapActivityMisnapworkflowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout misnapWorkflowFragmentContainer) {
    this.rootView = rootView;
    this.misnapWorkflowFragmentContainer = misnapWorkflowFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MisnapActivityMisnapworkflowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MisnapActivityMisnapworkflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(CheckDepositResources.layout.misnap_activity_misnapworkflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MisnapActivityMisnapworkflowBinding bind(@NonNull View rootView) {
    // The lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = CheckDepositResources.id.misnapWorkflowFragmentContainer;
      // Null here means no view with this id exists under rootView, which sends control to the
      // error path below the block.
      FrameLayout misnapWorkflowFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (misnapWorkflowFragmentContainer == null) {
        break missingId;
      }

      return new MisnapActivityMisnapworkflowBinding((FrameLayout) rootView,
          misnapWorkflowFragmentContainer);
    }
    // Reached only when the child lookup failed, so id always names
    // misnapWorkflowFragmentContainer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
