/*
 * Binds the smart-savings entry fragment layout, a FrameLayout root holding fifteen typed
 * children. Four of them are bindings of included layouts: three rows sharing the
 * ListItemViewBinding type and one SmartSavingsInfoBinding block. inflate creates the hierarchy
 * and hands its root to bind. bind resolves every child by id in declaration order and binds each
 * included layout as soon as it is found. It then either constructs the binding or throws, naming
 * the first missing id. The resulting object holds no state beyond these final references.
 */
package com.brarario.feature.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.brarario.feature.gbs.ResourceIds;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;

import divider.FTDSDivider;

import viewbinding.ViewBinding;

public final class FragmentSmartSavingsEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name matches both its type name and the layout id FTDSDivider that bind looks it up
   * by.
   */
  @NonNull
  public final FTDSDivider FTDSDivider;

  /**
   * accountThreshold, connectedAccount and weeklyLimit each wrap a separate include of the same
   * row type, so each has its own ListItemViewBinding bound to its own view.
   */
  @NonNull
  public final ListItemViewBinding accountThreshold;

  @NonNull
  public final ListItemViewBinding connectedAccount;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView introText;

  @NonNull
  public final LinearLayoutCompat maintenanceBanner;

  @NonNull
  public final SmartSavingsInfoBinding smartSavingsOff;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references as one unit rather
   * than laying out children of its own.
   */
  @NonNull
  public final Group smartSavingsOnGroup;

  @NonNull
  public final AppCompatButton startSavingsButton;

  @NonNull
  public final SwitchMaterial switchSavings;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final TextView toggleLabel;

  @NonNull
  public final ListItemViewBinding weeklyLimit;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Private; only bind calls it, after every argument has been found non-null.
   */
  private FragmentSmartSavingsEntryBinding(@NonNull FrameLayout rootView,
      @NonNull FTDSDivider FTDSDivider, @NonNull ListItemViewBinding accountThreshold,
      @NonNull ListItemViewBinding connectedAccount, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull TextView introText,
      @NonNull LinearLayoutCompat maintenanceBanner,
      @NonNull SmartSavingsInfoBinding smartSavingsOff, @NonNull Group smartSavingsOnGroup,
      @NonNull AppCompatButton startSavingsButton, @NonNull SwitchMaterial switchSavings,
      @NonNull TextView switchText, @NonNull TextView toggleLabel,
      @NonNull ListItemViewBinding weeklyLimit, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.FTDSDivider = FTDSDivider;
    this.accountThreshold = accountThreshold;
    this.connectedAccount = connectedAccount;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.introText = introText;
    this.maintenanceBanner = maintenanceBanner;
    this.smartSavingsOff = smartSavingsOff;
    this.smartSavingsOnGroup = smartSavingsOnGroup;
    this.startSavingsButton = startSavingsButton;
    this.switchSavings = switchSavings;
    this.switchText = switchText;
    this.toggleLabel = toggleLabel;
    this.weeklyLimit = weeklyLimit;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartSavingsEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSavingsEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts to
    // FrameLayout; when attaching is requested, the addView below does it after inflation.
    View root = inflater.inflate(ResourceIds.layout.fragment_smart_savings_entry, parent, false);
    // parent must be non-null if attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSavingsEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each search, id is set to the id about to be searched, so the code after the block
    // can report exactly which view was absent. For example, finding the divider but not
    // accountThreshold leaves id at accountThreshold and skips the remaining thirteen lookups.
    missingId: {
      id = ResourceIds.id.FTDSDivider;
      FTDSDivider FTDSDivider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
      if (FTDSDivider == null) {
        break missingId;
      }

      id = ResourceIds.id.accountThreshold;
      // Kept as a plain View because the included row is bound through ListItemViewBinding just
      // after the null check.
      View accountThreshold = ViewBindings.findChildViewById(rootView, id);
      if (accountThreshold == null) {
        break missingId;
      }
      // Binding the row right after its lookup resolves its inner views before the rest of this
      // layout is searched.
      ListItemViewBinding binding_accountThreshold = ListItemViewBinding.bind(accountThreshold);

      id = ResourceIds.id.connectedAccount;
      View connectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (connectedAccount == null) {
        break missingId;
      }
      ListItemViewBinding binding_connectedAccount = ListItemViewBinding.bind(connectedAccount);

      id = ResourceIds.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = ResourceIds.id.guideline3;
      Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = ResourceIds.id.introText;
      TextView introText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = ResourceIds.id.maintenanceBanner;
      LinearLayoutCompat maintenanceBanner = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (maintenanceBanner == null) {
        break missingId;
      }

      id = ResourceIds.id.smartSavingsOff;
      View smartSavingsOff = ViewBindings.findChildViewById(rootView, id);
      if (smartSavingsOff == null) {
        break missingId;
      }
      SmartSavingsInfoBinding binding_smartSavingsOff = SmartSavingsInfoBinding.bind(smartSavingsOff);

      id = ResourceIds.id.smartSavingsOnGroup;
      // The Group is looked up and cast like any other child, so the layout must declare it with
      // this id.
      Group smartSavingsOnGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (smartSavingsOnGroup == null) {
        break missingId;
      }

      id = ResourceIds.id.startSavingsButton;
      AppCompatButton startSavingsButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (startSavingsButton == null) {
        break missingId;
      }

      id = ResourceIds.id.switchSavings;
      SwitchMaterial switchSavings = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchSavings == null) {
        break missingId;
      }

      id = ResourceIds.id.switchText;
      TextView switchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = ResourceIds.id.toggleLabel;
      TextView toggleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.weeklyLimit;
      View weeklyLimit = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLimit == null) {
        break missingId;
      }
      ListItemViewBinding binding_weeklyLimit = ListItemViewBinding.bind(weeklyLimit);

      id = ResourceIds.id.welcomeTitle;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast requires the layout's top element
      // to be a FrameLayout.
      return new FragmentSmartSavingsEntryBinding((FrameLayout) rootView, FTDSDivider,
          binding_accountThreshold, binding_connectedAccount, guideline2, guideline3, introText,
          maintenanceBanner, binding_smartSavingsOff, smartSavingsOnGroup, startSavingsButton,
          switchSavings, switchText, toggleLabel, binding_weeklyLimit, welcomeTitle);
    }
    // getResourceName converts the id held at the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
