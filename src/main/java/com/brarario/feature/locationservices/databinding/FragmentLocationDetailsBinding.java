/*
 * Binds the location-details layout, whose root is a NestedScrollView, to typed fields so callers
 * reach its text rows, icons, containers, a nested partner-ATM card binding and the appointment
 * button without doing their own lookups. Either inflate overload inflates the layout and passes
 * the root to bind. bind resolves every child by id in a fixed order and builds the instance only
 * if all of them are found; otherwise it throws an exception naming the first missing id. The
 * fields are final and set once in the private constructor, so an instance reflects one inflated
 * view tree.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentLocationDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView accessType;

  @NonNull
  public final LinearLayout accessTypeContainer;

  @NonNull
  public final TextView branchServices;

  @NonNull
  public final LinearLayout branchServicesContainer;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final LinearLayout directions;

  @NonNull
  public final TextView driveUpHours;

  @NonNull
  public final LinearLayout driveUpHoursContainer;

  @NonNull
  public final TextView lobbyHours;

  @NonNull
  public final LinearLayout lobbyHoursContainer;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationDirections;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationPhoneNumber;

  /**
   * Held as a binding rather than a raw view, so callers reach the card's own children through it;
   * the card's root view is not stored separately here.
   */
  @NonNull
  public final CardPartnerAtmBinding partnerATMCard;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final LinearLayout phoneNumber;

  @NonNull
  public final Button scheduleAppointmentButton;

  /**
   * Private so that instances come only from bind, which has already confirmed that each argument
   * exists in the tree; the constructor itself just stores references and checks nothing.
   */
  private FragmentLocationDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView accessType, @NonNull LinearLayout accessTypeContainer,
      @NonNull TextView branchServices, @NonNull LinearLayout branchServicesContainer,
      @NonNull ImageView directionIcon, @NonNull LinearLayout directions,
      @NonNull TextView driveUpHours, @NonNull LinearLayout driveUpHoursContainer,
      @NonNull TextView lobbyHours, @NonNull LinearLayout lobbyHoursContainer,
      @NonNull TextView locationAddress, @NonNull TextView locationDirections,
      @NonNull TextView locationName, @NonNull TextView locationPhoneNumber,
      @NonNull CardPartnerAtmBinding partnerATMCard, @NonNull ImageView phoneIcon,
      @NonNull LinearLayout phoneNumber, @NonNull Button scheduleAppointmentButton) {
    this.rootView = rootView;
    this.accessType = accessType;
    this.accessTypeContainer = accessTypeContainer;
    this.branchServices = branchServices;
    this.branchServicesContainer = branchServicesContainer;
    this.directionIcon = directionIcon;
    this.directions = directions;
    this.driveUpHours = driveUpHours;
    this.driveUpHoursContainer = driveUpHoursContainer;
    this.lobbyHours = lobbyHours;
    this.lobbyHoursContainer = lobbyHoursContainer;
    this.locationAddress = locationAddress;
    this.locationDirections = locationDirections;
    this.locationName = locationName;
    this.locationPhoneNumber = locationPhoneNumber;
    this.partnerATMCard = partnerATMCard;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.scheduleAppointmentButton = scheduleAppointmentButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params from
    // it, while attaching is done separately below. This keeps root pointing at the inflated
    // layout root; with attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(AppResourceIds.layout.fragment_location_details, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Because id is reassigned before each lookup, it holds the failing view's id when the code
    // breaks out. For example, if directions is absent, the first five checks pass and id equals
    // AppResourceIds.id.directions at the throw. Only the first missing view is reported.
    missingId: {
      id = AppResourceIds.id.access_type;
      // The cast assumes the layout declares this id on a TextView; a view of another type under
      // the same id throws ClassCastException here rather than the missing-view error.
      TextView accessType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accessType == null) {
        break missingId;
      }

      id = AppResourceIds.id.access_type_container;
      LinearLayout accessTypeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accessTypeContainer == null) {
        break missingId;
      }

      id = AppResourceIds.id.branch_services;
      TextView branchServices = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (branchServices == null) {
        break missingId;
      }

      id = AppResourceIds.id.branch_services_container;
      LinearLayout branchServicesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (branchServicesContainer == null) {
        break missingId;
      }

      id = AppResourceIds.id.direction_icon;
      ImageView directionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = AppResourceIds.id.directions;
      LinearLayout directions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (directions == null) {
        break missingId;
      }

      id = AppResourceIds.id.drive_up_hours;
      TextView driveUpHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driveUpHours == null) {
        break missingId;
      }

      id = AppResourceIds.id.drive_up_hours_container;
      LinearLayout driveUpHoursContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (driveUpHoursContainer == null) {
        break missingId;
      }

      id = AppResourceIds.id.lobby_hours;
      TextView lobbyHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lobbyHours == null) {
        break missingId;
      }

      id = AppResourceIds.id.lobby_hours_container;
      LinearLayout lobbyHoursContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lobbyHoursContainer == null) {
        break missingId;
      }

      id = AppResourceIds.id.location_address;
      TextView locationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = AppResourceIds.id.location_directions;
      TextView locationDirections = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationDirections == null) {
        break missingId;
      }

      id = AppResourceIds.id.location_name;
      TextView locationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = AppResourceIds.id.location_phone_number;
      TextView locationPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationPhoneNumber == null) {
        break missingId;
      }

      id = AppResourceIds.id.partnerATMCard;
      // Looked up as a plain View, since handling the card's root type is left to
      // CardPartnerAtmBinding.bind.
      View partnerATMCard = ViewBindings.findChildViewById(rootView, id);
      if (partnerATMCard == null) {
        break missingId;
      }
      // The card is bound before the remaining checks, so this call runs even if a later view
      // turns out to be missing.
      CardPartnerAtmBinding binding_partnerATMCard = CardPartnerAtmBinding.bind(partnerATMCard);

      id = AppResourceIds.id.phone_icon;
      ImageView phoneIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = AppResourceIds.id.phone_number;
      LinearLayout phoneNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = AppResourceIds.id.schedule_appointment_button;
      Button scheduleAppointmentButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (scheduleAppointmentButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast requires the layout's root
      // to be a NestedScrollView.
      return new FragmentLocationDetailsBinding((NestedScrollView) rootView, accessType,
          accessTypeContainer, branchServices, branchServicesContainer, directionIcon, directions,
          driveUpHours, driveUpHoursContainer, lobbyHours, lobbyHoursContainer, locationAddress,
          locationDirections, locationName, locationPhoneNumber, binding_partnerATMCard, phoneIcon,
          phoneNumber, scheduleAppointmentButton);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable identifier instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers get either a fully populated binding
    // or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
