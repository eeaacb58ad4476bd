/*
 * Binds the no-permission recipients layout, a FrameLayout root with two buttons, a text view, a
 * RecyclerView grid, a linear layout, a spinner, a compat linear layout and a divider. inflate
 * delegates to bind, which resolves these eight views in order, then reuses the root as the ninth
 * field, selectRecipients, so that field and getRoot return one object. A binding exists only when
 * every view was found; otherwise bind throws before construction, naming the first absent id.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import progressindicator.FTDSSpinner;

public final class FragmentSelectRecipientsNoPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button accessContacts;

  @NonNull
  public final Button addNewRecipient;

  @NonNull
  public final TextView noRecipientsText;

  @NonNull
  public final RecyclerView npRecipientGrid;

  @NonNull
  public final LinearLayout npRecipientsLayout;

  @NonNull
  public final FTDSSpinner progressBarLoadingIndicator;

  @NonNull
  public final LinearLayoutCompat scanQRCodeContainerNoPermission;

  @NonNull
  public final FTDSDivider scanQRCodeNoPermissionDivider;

  @NonNull
  public final FrameLayout selectRecipients;

  /**
   * Private and called from one place, after every lookup has passed; it assigns fields and
   * performs no checks of its own.
   */
  private FragmentSelectRecipientsNoPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull Button accessContacts, @NonNull Button addNewRecipient,
      @NonNull TextView noRecipientsText, @NonNull RecyclerView npRecipientGrid,
      @NonNull LinearLayout npRecipientsLayout,
      @NonNull FTDSSpinner progressBarLoadingIndicator,
      @NonNull LinearLayoutCompat scanQRCodeContainerNoPermission,
      @NonNull FTDSDivider scanQRCodeNoPermissionDivider,
      @NonNull FrameLayout selectRecipients) {
    this.rootView = rootView;
    this.accessContacts = accessContacts;
    this.addNewRecipient = addNewRecipient;
    this.noRecipientsText = noRecipientsText;
    this.npRecipientGrid = npRecipientGrid;
    this.npRecipientsLayout = npRecipientsLayout;
    this.progressBarLoadingIndicator = progressBarLoadingIndicator;
    this.scanQRCodeContainerNoPermission = scanQRCodeContainerNoPermission;
    this.scanQRCodeNoPermissionDivider = scanQRCodeNoPermissionDivider;
    this.selectRecipients = selectRecipients;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectRecipientsNoPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent; the returned root has no layout parameters from a container until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRecipientsNoPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater, so bind
    // always gets the layout root; a true flag requires a non-null parent.
    View root = inflater.inflate(ZelleResources.layout.fragment_select_recipients_no_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectRecipientsNoPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Eight guarded lookups run in field order; the block is left either by the return at its end
    // or by a break that leaves id set to the failing lookup. Example: with only
    // npRecipientsLayout and scanQRCodeNoPermissionDivider absent, the fifth lookup breaks and the
    // message names npRecipientsLayout.
    missingId: {
      id = ZelleResources.id.accessContacts;
      Button accessContacts = (Button) ViewBindings.findChildViewById(rootView, id);
      if (accessContacts == null) {
        break missingId;
      }

      id = ZelleResources.id.addNewRecipient;
      Button addNewRecipient = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addNewRecipient == null) {
        break missingId;
      }

      id = ZelleResources.id.noRecipientsText;
      TextView noRecipientsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noRecipientsText == null) {
        break missingId;
      }

      id = ZelleResources.id.np_recipient_grid;
      RecyclerView npRecipientGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (npRecipientGrid == null) {
        break missingId;
      }

      id = ZelleResources.id.npRecipientsLayout;
      LinearLayout npRecipientsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (npRecipientsLayout == null) {
        break missingId;
      }

      id = ZelleResources.id.progressBarLoadingIndicator;
      // The recipient-selection binding also looks up an id named progressBarLoadingIndicator;
      // that causes no clash because each bind searches only its own tree.
      FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingIndicator == null) {
        break missingId;
      }

      id = ZelleResources.id.scanQRCodeContainerNoPermission;
      LinearLayoutCompat scanQRCodeContainerNoPermission = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (scanQRCodeContainerNoPermission == null) {
        break missingId;
      }

      id = ZelleResources.id.scanQRCodeNoPermissionDivider;
      FTDSDivider scanQRCodeNoPermissionDivider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (scanQRCodeNoPermissionDivider == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because the child search does not look at
      // rootView itself; this step can't trigger the missing-view error.
      FrameLayout selectRecipients = (FrameLayout) rootView;

      return new FragmentSelectRecipientsNoPermissionBinding((FrameLayout) rootView, accessContacts,
          addNewRecipient, noRecipientsText, npRecipientGrid, npRecipientsLayout,
          progressBarLoadingIndicator, scanQRCodeContainerNoPermission,
          scanQRCodeNoPermissionDivider, selectRecipients);
    }
    // Built only on the failure path, so getResourceName is not called for a successful bind; the
    // text takes the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
