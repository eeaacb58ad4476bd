/*
 * Keeps direct references to the views of the fragment_subscribed_alert_details layout so callers
 * can use them without looking each one up. Either inflate overload inflates that layout, can add
 * it to a parent, and then hands the inflated root to bind. bind can also be called on its own to
 * wrap a root that was inflated elsewhere. bind finds each required child by id, throws at the
 * first one that is absent, and otherwise passes all of them to the private constructor, so an
 * existing instance never holds a null view.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.common.views.StandaloneListItem;
import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;
import radiobutton.FTDSRadioGroup;

import textinput.FTDSTextInputLayout;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot. The fields are final
 * and set once, so an instance always refers to the views of the one tree it was bound to and does
 * not follow a tree inflated later.
 */
public final class FragmentSubscribedAlertDetailsBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to NestedScrollView, so the layout's outermost element
   * must be of that type. It stays private and is exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is a view found by its layout id inside rootView. Its declared type
   * must match the element in the layout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout alertFrequencyLayout;

  @NonNull
  public final TextView alertTransactionTypesHeader;

  @NonNull
  public final LinearLayout alertTransactionsLayout;

  @NonNull
  public final FTDSTextInputLayout amountAlertInputLayout;

  @NonNull
  public final TextInputEditText amountAlertInputValue;

  @NonNull
  public final FTDSRadioButton frequencyDaily;

  @NonNull
  public final FTDSRadioButton frequencyMonthly;

  /**
   * The group and the three radio buttons are bound as separate references by their own ids.
   * Nothing in this class links the buttons to the group.
   */
  @NonNull
  public final FTDSRadioGroup frequencyRadioGroup;

  @NonNull
  public final TextView frequencyTitle;

  @NonNull
  public final FTDSRadioButton frequencyWeekly;

  @NonNull
  public final TextView sendAlertToRecyclerViewErrorTextView;

  @NonNull
  public final TextView startDateErrorTextView;

  @NonNull
  public final LinearLayout subscribedAlertContentView;

  @NonNull
  public final TextView subscribedAlertDescTextView;

  @NonNull
  public final AppCompatImageButton subscribedAlertInfoTooltipButton;

  @NonNull
  public final LinearLayout subscribedAlertInfoTooltipContainer;

  @NonNull
  public final Button subscribedAlertSaveAlertButton;

  @NonNull
  public final TextView subscribedAlertSendAlertToHeader;

  @NonNull
  public final LinearLayout subscribedAlertSendAlertToLayout;

  @NonNull
  public final RecyclerView subscribedAlertSendAlertToRecyclerView;

  @NonNull
  public final LinearLayout subscribedAlertStartDateLayout;

  @NonNull
  public final StandaloneListItem subscribedAlertStartDateListItem;

  @NonNull
  public final SwitchMaterial subscribedAlertSwitch;

  @NonNull
  public final LinearLayout subscribedAlertSwitchLayout;

  @NonNull
  public final TextView subscribedAlertTooltipCellTextView;

  @NonNull
  public final RecyclerView subscribedAlertTransactionTypesRecyclerView;

  @NonNull
  public final TextView transactionTypeRecyclerViewErrorTextView;

  /**
   * The constructor is private, so only bind can create an instance, and only after every argument
   * has passed its null check. It stores the references and does no lookups of its own.
   */
  private FragmentSubscribedAlertDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout alertFrequencyLayout, @NonNull TextView alertTransactionTypesHeader,
      @NonNull LinearLayout alertTransactionsLayout,
      @NonNull FTDSTextInputLayout amountAlertInputLayout,
      @NonNull TextInputEditText amountAlertInputValue, @NonNull FTDSRadioButton frequencyDaily,
      @NonNull FTDSRadioButton frequencyMonthly, @NonNull FTDSRadioGroup frequencyRadioGroup,
      @NonNull TextView frequencyTitle, @NonNull FTDSRadioButton frequencyWeekly,
      @NonNull TextView sendAlertToRecyclerViewErrorTextView,
      @NonNull TextView startDateErrorTextView, @NonNull LinearLayout subscribedAlertContentView,
      @NonNull TextView subscribedAlertDescTextView,
      @NonNull AppCompatImageButton subscribedAlertInfoTooltipButton,
      @NonNull LinearLayout subscribedAlertInfoTooltipContainer,
      @NonNull Button subscribedAlertSaveAlertButton,
      @NonNull TextView subscribedAlertSendAlertToHeader,
      @NonNull LinearLayout subscribedAlertSendAlertToLayout,
      @NonNull RecyclerView subscribedAlertSendAlertToRecyclerView,
      @NonNull LinearLayout subscribedAlertStartDateLayout,
      @NonNull StandaloneListItem subscribedAlertStartDateListItem,
      @NonNull SwitchMaterial subscribedAlertSwitch,
      @NonNull LinearLayout subscribedAlertSwitchLayout,
      @NonNull TextView subscribedAlertTooltipCellTextView,
      @NonNull RecyclerView subscribedAlertTransactionTypesRecyclerView,
      @NonNull TextView transactionTypeRecyclerViewErrorTextView) {
    // Adding a view to the layout binding means changing four places together: the field, this
    // parameter list, these assignments and the lookups in bind.
    this.rootView = rootView;
    this.alertFrequencyLayout = alertFrequencyLayout;
    this.alertTransactionTypesHeader = alertTransactionTypesHeader;
    this.alertTransactionsLayout = alertTransactionsLayout;
    this.amountAlertInputLayout = amountAlertInputLayout;
    this.amountAlertInputValue = amountAlertInputValue;
    this.frequencyDaily = frequencyDaily;
    this.frequencyMonthly = frequencyMonthly;
    this.frequencyRadioGroup = frequencyRadioGroup;
    this.frequencyTitle = frequencyTitle;
    this.frequencyWeekly = frequencyWeekly;
    this.sendAlertToRecyclerViewErrorTextView = sendAlertToRecyclerViewErrorTextView;
    this.startDateErrorTextView = startDateErrorTextView;
    this.subscribedAlertContentView = subscribedAlertContentView;
    this.subscribedAlertDescTextView = subscribedAlertDescTextView;
    this.subscribedAlertInfoTooltipButton = subscribedAlertInfoTooltipButton;
    this.subscribedAlertInfoTooltipContainer = subscribedAlertInfoTooltipContainer;
    this.subscribedAlertSaveAlertButton = subscribedAlertSaveAlertButton;
    this.subscribedAlertSendAlertToHeader = subscribedAlertSendAlertToHeader;
    this.subscribedAlertSendAlertToLayout = subscribedAlertSendAlertToLayout;
    this.subscribedAlertSendAlertToRecyclerView = subscribedAlertSendAlertToRecyclerView;
    this.subscribedAlertStartDateLayout = subscribedAlertStartDateLayout;
    this.subscribedAlertStartDateListItem = subscribedAlertStartDateListItem;
    this.subscribedAlertSwitch = subscribedAlertSwitch;
    this.subscribedAlertSwitchLayout = subscribedAlertSwitchLayout;
    this.subscribedAlertTooltipCellTextView = subscribedAlertTooltipCellTextView;
    this.subscribedAlertTransactionTypesRecyclerView = subscribedAlertTransactionTypesRecyclerView;
    this.transactionTypeRecyclerViewErrorTextView = transactionTypeRecyclerViewErrorTextView;
  }

  /**
   * This returns the same view bind received. The covariant return type lets callers use it as a
   * NestedScrollView without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, this delegates with parent null and attachToParent false, so the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentSubscribedAlertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the view is added with
   * parent.addView. When it is false, parent is used only during inflation and may be null.
   */
  @NonNull
  public static FragmentSubscribedAlertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters
    // that suit it while still returning the layout's own root. Passing true would return the
    // parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(ProfileResources.layout.fragment_subscribed_alert_details, parent, false);
    // The view is added before bind runs, so it is already inside the parent even if bind then
    // throws for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs on the inflated root, not on the parent, so the lookups stay within this
    // layout's subtree.
    return bind(root);
  }

  /**
   * rootView must be the layout's outermost NestedScrollView, not one of its descendants and not a
   * container that holds it.
   */
  @NonNull
  public static FragmentSubscribedAlertDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Each lookup assigns id before it searches, so after a break id still holds the id that
    // failed, and the code after the block can name it. The return at the end is the only other
    // way out. Example: if frequency_daily is absent, the five lookups before it succeed, id
    // becomes ProfileResources.id.frequency_daily, the search returns null, and the break skips
    // every later lookup.
    missingId: {
      id = ProfileResources.id.alert_frequency_layout;
      // ViewBindings.findChildViewById searches the views inside rootView, not rootView itself. It
      // returns null when none has this id, which is what the null check relies on.
      LinearLayout alertFrequencyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertFrequencyLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.alert_transaction_types_header;
      TextView alertTransactionTypesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTransactionTypesHeader == null) {
        break missingId;
      }

      id = ProfileResources.id.alert_transactions_layout;
      LinearLayout alertTransactionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertTransactionsLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.amount_alert_input_layout;
      FTDSTextInputLayout amountAlertInputLayout = (FTDSTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountAlertInputLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.amount_alert_input_value;
      TextInputEditText amountAlertInputValue = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountAlertInputValue == null) {
        break missingId;
      }

      id = ProfileResources.id.frequency_daily;
      FTDSRadioButton frequencyDaily = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (frequencyDaily == null) {
        break missingId;
      }

      id = ProfileResources.id.frequency_monthly;
      FTDSRadioButton frequencyMonthly = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (frequencyMonthly == null) {
        break missingId;
      }

      id = ProfileResources.id.frequency_radio_group;
      FTDSRadioGroup frequencyRadioGroup = (FTDSRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (frequencyRadioGroup == null) {
        break missingId;
      }

      id = ProfileResources.id.frequency_title;
      TextView frequencyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frequencyTitle == null) {
        break missingId;
      }

      id = ProfileResources.id.frequency_weekly;
      FTDSRadioButton frequencyWeekly = (FTDSRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (frequencyWeekly == null) {
        break missingId;
      }

      id = ProfileResources.id.send_alert_to_recycler_view_error_text_view;
      TextView sendAlertToRecyclerViewErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAlertToRecyclerViewErrorTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.start_date_error_text_view;
      TextView startDateErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDateErrorTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_content_view;
      LinearLayout subscribedAlertContentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertContentView == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_desc_text_view;
      TextView subscribedAlertDescTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertDescTextView == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_info_tooltip_button;
      AppCompatImageButton subscribedAlertInfoTooltipButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertInfoTooltipButton == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_info_tooltip_container;
      LinearLayout subscribedAlertInfoTooltipContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertInfoTooltipContainer == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_save_alert_button;
      Button subscribedAlertSaveAlertButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertSaveAlertButton == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_send_alert_to_header;
      TextView subscribedAlertSendAlertToHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertSendAlertToHeader == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_send_alert_to_layout;
      LinearLayout subscribedAlertSendAlertToLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertSendAlertToLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_send_alert_to_recycler_view;
      RecyclerView subscribedAlertSendAlertToRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertSendAlertToRecyclerView == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_start_date_layout;
      LinearLayout subscribedAlertStartDateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertStartDateLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_start_date_list_item;
      StandaloneListItem subscribedAlertStartDateListItem = (StandaloneListItem) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertStartDateListItem == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_switch;
      SwitchMaterial subscribedAlertSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertSwitch == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_switch_layout;
      LinearLayout subscribedAlertSwitchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertSwitchLayout == null) {
        break missingId;
      }

      id = ProfileResources.id.subscribed_alert_tooltip_cell_text_view;
      TextView subscribedAlertTooltipCellTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertTooltipCellTextView == null) {
        break missingId;
      }

      // The order of the lookups only decides which missing id is reported first. A new lookup can
      // go anywhere in the block, as long as it sets id before it searches.
      id = ProfileResources.id.subscribed_alert_transaction_types_recycler_view;
      RecyclerView subscribedAlertTransactionTypesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertTransactionTypesRecyclerView == null) {
        break missingId;
      }

      id = ProfileResources.id.transaction_type_recycler_view_error_text_view;
      TextView transactionTypeRecyclerViewErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeRecyclerViewErrorTextView == null) {
        break missingId;
      }

      // This line is reached only when every lookup found its view. The root is cast here, so a
      // root of the wrong type passes all the child lookups and then fails with ClassCastException
      // instead of the missing-view exception.
      return new FragmentSubscribedAlertDetailsBinding((NestedScrollView) rootView,
          alertFrequencyLayout, alertTransactionTypesHeader, alertTransactionsLayout,
          amountAlertInputLayout, amountAlertInputValue, frequencyDaily, frequencyMonthly,
          frequencyRadioGroup, frequencyTitle, frequencyWeekly, sendAlertToRecyclerViewErrorTextView,
          startDateErrorTextView, subscribedAlertContentView, subscribedAlertDescTextView,
          subscribedAlertInfoTooltipButton, subscribedAlertInfoTooltipContainer,
          subscribedAlertSaveAlertButton, subscribedAlertSendAlertToHeader,
          subscribedAlertSendAlertToLayout, subscribedAlertSendAlertToRecyclerView,
          subscribedAlertStartDateLayout, subscribedAlertStartDateListItem, subscribedAlertSwitch,
          subscribedAlertSwitchLayout, subscribedAlertTooltipCellTextView,
          subscribedAlertTransactionTypesRecyclerView, transactionTypeRecyclerViewErrorTextView);
    }
    // The numeric id is turned into its full resource name, package:id/entry, so a missing
    // frequency_daily produces a message ending in id/frequency_daily.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull result true. A mismatched
    // layout therefore fails at bind time rather than when a field is used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
