/*
 * Wraps the services dashboard list item layout so callers reach its views through typed fields
 * instead of repeated findViewById calls. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or hand an already inflated root to bind directly. bind
 * looks up every required child by its ID in a fixed order. It builds the instance through the
 * private constructor only when all are present, and otherwise throws, naming the first ID it
 * could not find. All fields are final, so an instance keeps the same view references for as long
 * as it is held.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

/**
 * A view binding for the services dashboard list item.
 */
public final class ItemViewServicesBinding implements ViewBinding {
 /**
  * The root given to bind, cast to LinearLayout only at the end of bind, so a root of another type
  * fails with ClassCastException after every child lookup has already succeeded.
  */
 private final LinearLayout rootView;

 /**
  * Each public field holds a view found beneath the root by the ID named after it; none is ever
  * null in a constructed instance, because a null lookup aborts bind before the constructor runs.
  */
 public final TextView accountBalanceDescriptionTextView;

 public final TextView accountBalanceTextView;

 public final AppCompatImageView appCompatImageView;

 public final AppCompatImageView endIcon;

 public final TextView headerTextView;

 /**
  * The FTDSCardView fields are cast from the found views, so a view with the matching ID but
  * another class raises ClassCastException in bind rather than the missing-view exception.
  */
 public final FTDSCardView idAlertLayout;

 public final AppCompatImageView leftIcon;

 public final FTDSCardView life360Layout;

 public final AppCompatImageView life360Logo;

 public final AppCompatImageView life360OpenIcon;

 public final AppCompatImageView openAccountIcon;

 public final TextView openAccountLabel;

 public final FTDSCardView openAccountLayout;

 /**
  * Unlike the other fields, this holds a nested binding rather than a view: bind finds the
  * placeholder view and passes it to ItemViewDashboardListPlaceholderBinding.bind, and its
  * children are reached through this object.
  */
 public final ItemViewDashboardListPlaceholderBinding placeholderView;

 public final TextView primaryLabel;

 public final AppCompatImageView savAppCompatImageView;

 public final TextView secondaryLabel;

 /**
  * smartShieldBanner and smartShieldContainerTop are containers found by the same descendant
  * search as the views inside them, so the lookups are not limited to the root's direct children.
  */
 public final ConstraintLayout smartShieldBanner;

 public final AppCompatImageView smartShieldBannerIcon;

 public final AppCompatImageView smartShieldBannerNav;

 public final AppCompatTextView smartShieldBannerType;

 public final ConstraintLayout smartShieldContainerTop;

 public final AppCompatImageView smartShieldIcon;

 public final FTDSCardView smartShieldLayout;

 public final AppCompatImageView smartShieldNav;

 public final TextView smartShieldSubtitle;

 public final TextView smartShieldTitle;

 public final AppCompatImageView startIcon;

 public final FTDSCardView trustAndWillLayout;

 public final TextView trustWillSubtitle;

 public final TextView trustWillTitle;

 /**
  * Only bind calls this, after every lookup has returned non-null. Many parameters share a type,
  * so the argument order in bind must match this parameter list exactly; a swap would still
  * compile and silently mix up the fields.
  */
 private ItemViewServicesBinding(LinearLayout rootView,
     TextView accountBalanceDescriptionTextView,
     TextView accountBalanceTextView, AppCompatImageView appCompatImageView,
     AppCompatImageView endIcon, TextView headerTextView,
     FTDSCardView idAlertLayout, AppCompatImageView leftIcon,
     FTDSCardView life360Layout, AppCompatImageView life360Logo,
     AppCompatImageView life360OpenIcon, AppCompatImageView openAccountIcon,
     TextView openAccountLabel, FTDSCardView openAccountLayout,
     ItemViewDashboardListPlaceholderBinding placeholderView,
     TextView primaryLabel, AppCompatImageView savAppCompatImageView,
     TextView secondaryLabel, ConstraintLayout smartShieldBanner,
     AppCompatImageView smartShieldBannerIcon,
     AppCompatImageView smartShieldBannerNav,
     AppCompatTextView smartShieldBannerType,
     ConstraintLayout smartShieldContainerTop,
     AppCompatImageView smartShieldIcon, FTDSCardView smartShieldLayout,
     AppCompatImageView smartShieldNav, TextView smartShieldSubtitle,
     TextView smartShieldTitle, AppCompatImageView startIcon,
     FTDSCardView trustAndWillLayout, TextView trustWillSubtitle,
     TextView trustWillTitle) {
  this.rootView = rootView;
  this.accountBalanceDescriptionTextView = accountBalanceDescriptionTextView;
  this.accountBalanceTextView = accountBalanceTextView;
  this.appCompatImageView = appCompatImageView;
  this.endIcon = endIcon;
  this.headerTextView = headerTextView;
  this.idAlertLayout = idAlertLayout;
  this.leftIcon = leftIcon;
  this.life360Layout = life360Layout;
  this.life360Logo = life360Logo;
  this.life360OpenIcon = life360OpenIcon;
  this.openAccountIcon = openAccountIcon;
  this.openAccountLabel = openAccountLabel;
  this.openAccountLayout = openAccountLayout;
  this.placeholderView = placeholderView;
  this.primaryLabel = primaryLabel;
  this.savAppCompatImageView = savAppCompatImageView;
  this.secondaryLabel = secondaryLabel;
  this.smartShieldBanner = smartShieldBanner;
  this.smartShieldBannerIcon = smartShieldBannerIcon;
  this.smartShieldBannerNav = smartShieldBannerNav;
  this.smartShieldBannerType = smartShieldBannerType;
  this.smartShieldContainerTop = smartShieldContainerTop;
  this.smartShieldIcon = smartShieldIcon;
  this.smartShieldLayout = smartShieldLayout;
  this.smartShieldNav = smartShieldNav;
  this.smartShieldSubtitle = smartShieldSubtitle;
  this.smartShieldTitle = smartShieldTitle;
  this.startIcon = startIcon;
  this.trustAndWillLayout = trustAndWillLayout;
  this.trustWillSubtitle = trustWillSubtitle;
  this.trustWillTitle = trustWillTitle;
 }

 /**
  * Returns the same LinearLayout instance that bind received, which is the view a caller places in
  * the hierarchy.
  */
 @Override
 public LinearLayout getRoot() {
  return rootView;
 }

 /**
  * Inflates with no parent and no attachment, so the root's layout_ attributes produce no layout
  * parameters and the caller must add the view somewhere itself.
  */
 public static ItemViewServicesBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
 }

 public static ItemViewServicesBinding inflate(LayoutInflater inflater,
     ViewGroup parent, boolean attachToParent) {
  // The inflater is always told not to attach, even when attachToParent is true; the parent is
  // passed only so the root gets layout parameters generated for it.
  View root = inflater.inflate(DashboardResources.layout.item_view_services, parent, false);
  if (attachToParent) {
   // parent must be non-null when attachToParent is true, or this throws NullPointerException;
   // because attaching happens before bind, a root that bind then rejects stays added to parent.
   parent.addView(root);
  }
  return bind(root);
 }

 /**
  * Each step stores the ID in id before its lookup, so on a null result the break leaves id
  * holding exactly the ID that was missing, and the code after the labeled block reports it.
  * ViewBindings.findChildViewById searches beneath the root, not the root itself.
  */
 public static ItemViewServicesBinding bind(View rootView) {
  int id;
  // Labeled block: its only normal exit is the return at the end; every break lands on the error
  // path below and skips the remaining lookups.
  missingId: {
   // Lookups run in this fixed order and stop at the first miss. For example, if only endIcon is
   // absent, the first three lookups succeed, id is set to endIcon's ID, the null check breaks,
   // and headerTextView and everything after it are never searched.
   id = DashboardResources.id.accountBalanceDescriptionTextView;
   TextView accountBalanceDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (accountBalanceDescriptionTextView == null) {
    break missingId;
   }

   id = DashboardResources.id.accountBalanceTextView;
   TextView accountBalanceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (accountBalanceTextView == null) {
    break missingId;
   }

   id = DashboardResources.id.appCompatImageView;
   AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (appCompatImageView == null) {
    break missingId;
   }

   id = DashboardResources.id.endIcon;
   AppCompatImageView endIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (endIcon == null) {
    break missingId;
   }

   id = DashboardResources.id.headerTextView;
   TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (headerTextView == null) {
    break missingId;
   }

   id = DashboardResources.id.id_alert_layout;
   FTDSCardView idAlertLayout = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
   if (idAlertLayout == null) {
    break missingId;
   }

   id = DashboardResources.id.leftIcon;
   AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (leftIcon == null) {
    break missingId;
   }

   id = DashboardResources.id.life_360_layout;
   FTDSCardView life360Layout = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
   if (life360Layout == null) {
    break missingId;
   }

   id = DashboardResources.id.life_360_logo;
   AppCompatImageView life360Logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (life360Logo == null) {
    break missingId;
   }

   id = DashboardResources.id.life_360_open_icon;
   AppCompatImageView life360OpenIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (life360OpenIcon == null) {
    break missingId;
   }

   id = DashboardResources.id.openAccountIcon;
   AppCompatImageView openAccountIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (openAccountIcon == null) {
    break missingId;
   }

   id = DashboardResources.id.openAccountLabel;
   TextView openAccountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (openAccountLabel == null) {
    break missingId;
   }

   id = DashboardResources.id.open_account_layout;
   FTDSCardView openAccountLayout = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
   if (openAccountLayout == null) {
    break missingId;
   }

   id = DashboardResources.id.placeholderView;
   // Fetched as a plain View with no cast, since typed access to its contents comes from the
   // nested binding built next.
   View placeholderView = ViewBindings.findChildViewById(rootView, id);
   if (placeholderView == null) {
    break missingId;
   }
   // The nested binding is built immediately, so whatever its bind does with the placeholder
   // happens before primaryLabel and the later lookups run.
   ItemViewDashboardListPlaceholderBinding binding_placeholderView = ItemViewDashboardListPlaceholderBinding.bind(placeholderView);

   id = DashboardResources.id.primaryLabel;
   TextView primaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (primaryLabel == null) {
    break missingId;
   }

   id = DashboardResources.id.savAppCompatImageView;
   AppCompatImageView savAppCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (savAppCompatImageView == null) {
    break missingId;
   }

   id = DashboardResources.id.secondaryLabel;
   TextView secondaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (secondaryLabel == null) {
    break missingId;
   }

   id = DashboardResources.id.smartShieldBanner;
   ConstraintLayout smartShieldBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldBanner == null) {
    break missingId;
   }

   id = DashboardResources.id.smartShieldBannerIcon;
   AppCompatImageView smartShieldBannerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldBannerIcon == null) {
    break missingId;
   }

   id = DashboardResources.id.smartShieldBannerNav;
   AppCompatImageView smartShieldBannerNav = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldBannerNav == null) {
    break missingId;
   }

   id = DashboardResources.id.smartShieldBannerType;
   AppCompatTextView smartShieldBannerType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldBannerType == null) {
    break missingId;
   }

   id = DashboardResources.id.smart_shield_container_top;
   ConstraintLayout smartShieldContainerTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldContainerTop == null) {
    break missingId;
   }

   id = DashboardResources.id.smart_shield_icon;
   AppCompatImageView smartShieldIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldIcon == null) {
    break missingId;
   }

   id = DashboardResources.id.smart_shield_layout;
   FTDSCardView smartShieldLayout = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldLayout == null) {
    break missingId;
   }

   id = DashboardResources.id.smart_shield_nav;
   AppCompatImageView smartShieldNav = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldNav == null) {
    break missingId;
   }

   id = DashboardResources.id.smart_shield_subtitle;
   TextView smartShieldSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldSubtitle == null) {
    break missingId;
   }

   id = DashboardResources.id.smart_shield_title;
   TextView smartShieldTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (smartShieldTitle == null) {
    break missingId;
   }

   id = DashboardResources.id.startIcon;
   AppCompatImageView startIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
   if (startIcon == null) {
    break missingId;
   }

   id = DashboardResources.id.trustAndWillLayout;
   FTDSCardView trustAndWillLayout = (FTDSCardView) ViewBindings.findChildViewById(rootView, id);
   if (trustAndWillLayout == null) {
    break missingId;
   }

   id = DashboardResources.id.trustWillSubtitle;
   TextView trustWillSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (trustWillSubtitle == null) {
    break missingId;
   }

   id = DashboardResources.id.trustWillTitle;
   TextView trustWillTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
   if (trustWillTitle == null) {
    break missingId;
   }

   // Reached only when no lookup was null; the nested binding, not the raw placeholder View, is
   // passed to the constructor.
   return new ItemViewServicesBinding((LinearLayout) rootView, accountBalanceDescriptionTextView,
       accountBalanceTextView, appCompatImageView, endIcon, headerTextView, idAlertLayout,
       leftIcon, life360Layout, life360Logo, life360OpenIcon, openAccountIcon, openAccountLabel,
       openAccountLayout, binding_placeholderView, primaryLabel, savAppCompatImageView,
       secondaryLabel, smartShieldBanner, smartShieldBannerIcon, smartShieldBannerNav,
       smartShieldBannerType, smartShieldContainerTop, smartShieldIcon, smartShieldLayout,
       smartShieldNav, smartShieldSubtitle, smartShieldTitle, startIcon, trustAndWillLayout,
       trustWillSubtitle, trustWillTitle);
  }
  // Reached only through a break; getResourceName turns the numeric ID into its full resource name
  // so the message identifies the missing view.
  String missingId = rootView.getResources().getResourceName(id);
  // Throwing instead of returning null means a caller never receives a partly filled binding.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
