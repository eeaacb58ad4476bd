/*
 * Binds the views of the fragment_lock_and_unlock layout to typed fields: card image, texts, two
 * guidelines, a lock image and a SwitchCompat. inflate loads the layout, optionally adds it to a
 * parent, then hands its root to bind. bind looks up seventeen child views by id in a fixed order
 * and stops at the first one it cannot find, naming that id in a NullPointerException. When every
 * lookup succeeds, bind passes the views positionally to the private constructor. After that the
 * object only hands out the references it was given.
 */
package com.brarario.feature.cardmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brarario.feature.cardmanagement.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentLockAndUnlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cardArtImage;

    @NonNull
    public final TextView cardnumberTV;

    @NonNull
    public final TextView currentstatusTV;

    /**
     * Looked up through the snake_case id guideline_end. The field names are camel-case forms of
     * the ids, so the two differ from here on while the lookups still use the underscored ids.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView lockCardIV;

    @NonNull
    public final TextView lockunlockheaderTV;

    @NonNull
    public final TextView textProcessAsNormal;

    @NonNull
    public final TextView textProcessedNormalFirstPoint;

    @NonNull
    public final TextView textProcessedNormalFourthPoint;

    @NonNull
    public final TextView textProcessedNormalSecondPoint;

    @NonNull
    public final TextView textProcessedNormalThirdPoint;

    @NonNull
    public final TextView textWhenCardLockedHeader;

    @NonNull
    public final TextView textWhenLockedFirstPoint;

    @NonNull
    public final TextView textWhenLockedSecondPoint;

    @NonNull
    public final TextView textWhenLockedThirdPoint;

    /**
     * The only interactive widget bound here; like every other field, bind fills it or fails, so
     * it is never null.
     */
    @NonNull
    public final SwitchCompat toggleswitch;

    /**
     * Arguments follow alphabetical field order, so textProcessedNormalFourthPoint sits between
     * FirstPoint and SecondPoint. A new view must be inserted at the matching position both here
     * and in the call inside bind, because a shift between same-typed TextView parameters would
     * still compile and silently swap views.
     */
    private FragmentLockAndUnlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cardArtImage, @NonNull TextView cardnumberTV,
            @NonNull TextView currentstatusTV, @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart, @NonNull ImageView lockCardIV,
            @NonNull TextView lockunlockheaderTV, @NonNull TextView textProcessAsNormal,
            @NonNull TextView textProcessedNormalFirstPoint,
            @NonNull TextView textProcessedNormalFourthPoint,
            @NonNull TextView textProcessedNormalSecondPoint,
            @NonNull TextView textProcessedNormalThirdPoint,
            @NonNull TextView textWhenCardLockedHeader,
            @NonNull TextView textWhenLockedFirstPoint,
            @NonNull TextView textWhenLockedSecondPoint,
            @NonNull TextView textWhenLockedThirdPoint, @NonNull SwitchCompat toggleswitch) {
        this.rootView = rootView;
        this.cardArtImage = cardArtImage;
        this.cardnumberTV = cardnumberTV;
        this.currentstatusTV = currentstatusTV;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.lockCardIV = lockCardIV;
        this.lockunlockheaderTV = lockunlockheaderTV;
        this.textProcessAsNormal = textProcessAsNormal;
        this.textProcessedNormalFirstPoint = textProcessedNormalFirstPoint;
        this.textProcessedNormalFourthPoint = textProcessedNormalFourthPoint;
        this.textProcessedNormalSecondPoint = textProcessedNormalSecondPoint;
        this.textProcessedNormalThirdPoint = textProcessedNormalThirdPoint;
        this.textWhenCardLockedHeader = textWhenCardLockedHeader;
        this.textWhenLockedFirstPoint = textWhenLockedFirstPoint;
        this.textWhenLockedSecondPoint = textWhenLockedSecondPoint;
        this.textWhenLockedThirdPoint = textWhenLockedThirdPoint;
        this.toggleswitch = toggleswitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLockAndUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLockAndUnlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, so the parent only lends layout params.
        // Attaching is done by addView below, which keeps the value handed to bind as the layout
        // root rather than the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(AppResources.layout.fragment_lock_and_unlock, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so the parent must then be non-null.
            parent.addView(root);
        }
        // The lookups run against the same root whether or not it was attached.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first absent id. It throws ClassCastException if
     * rootView is not a ConstraintLayout or a found view is not the type it is cast to, for
     * example a plain Switch under the toggleswitch id.
     */
    @NonNull
    public static FragmentLockAndUnlockBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id, which is reported below.
        int id;
        missingId: {
            // The id variable is reassigned before each lookup, so after a break it holds exactly
            // the id that failed.
            id = AppResources.id.cardArtImage;
            // ViewBindings.findChildViewById searches the views below rootView, not rootView
            // itself, and returns null when none carries the id.
            ImageView cardArtImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cardArtImage == null) {
                break missingId;
            }

            id = AppResources.id.cardnumberTV;
            TextView cardnumberTV = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardnumberTV == null) {
                break missingId;
            }

            id = AppResources.id.currentstatusTV;
            TextView currentstatusTV = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentstatusTV == null) {
                break missingId;
            }

            id = AppResources.id.guideline_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = AppResources.id.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = AppResources.id.lockCardIV;
            ImageView lockCardIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (lockCardIV == null) {
                break missingId;
            }

            id = AppResources.id.lockunlockheaderTV;
            TextView lockunlockheaderTV = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockunlockheaderTV == null) {
                break missingId;
            }

            // Each remaining text is looked up the same way; for example, if
            // text_when_locked_second_point is absent, bind fails there even though the earlier
            // fourteen lookups succeeded.
            id = AppResources.id.text_process_as_normal;
            TextView textProcessAsNormal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProcessAsNormal == null) {
                break missingId;
            }

            id = AppResources.id.text_processed_normal_first_point;
            TextView textProcessedNormalFirstPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProcessedNormalFirstPoint == null) {
                break missingId;
            }

            // Lookup order matches the constructor order, not the reading order, so fourth_point
            // is checked before second_point. If both are absent, fourth_point is the name
            // reported.
            id = AppResources.id.text_processed_normal_fourth_point;
            TextView textProcessedNormalFourthPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProcessedNormalFourthPoint == null) {
                break missingId;
            }

            id = AppResources.id.text_processed_normal_second_point;
            TextView textProcessedNormalSecondPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProcessedNormalSecondPoint == null) {
                break missingId;
            }

            id = AppResources.id.text_processed_normal_third_point;
            TextView textProcessedNormalThirdPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textProcessedNormalThirdPoint == null) {
                break missingId;
            }

            id = AppResources.id.text_when_card_locked_header;
            TextView textWhenCardLockedHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textWhenCardLockedHeader == null) {
                break missingId;
            }

            id = AppResources.id.text_when_locked_first_point;
            TextView textWhenLockedFirstPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textWhenLockedFirstPoint == null) {
                break missingId;
            }

            id = AppResources.id.text_when_locked_second_point;
            TextView textWhenLockedSecondPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textWhenLockedSecondPoint == null) {
                break missingId;
            }

            id = AppResources.id.text_when_locked_third_point;
            TextView textWhenLockedThirdPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textWhenLockedThirdPoint == null) {
                break missingId;
            }

            id = AppResources.id.toggleswitch;
            SwitchCompat toggleswitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (toggleswitch == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeeded. The cast of rootView to
            // ConstraintLayout happens only here, so a wrong root type surfaces after every child
            // has been found.
            return new FragmentLockAndUnlockBinding((ConstraintLayout) rootView, cardArtImage, cardnumberTV, currentstatusTV, guidelineEnd, guidelineStart, lockCardIV, lockunlockheaderTV, textProcessAsNormal, textProcessedNormalFirstPoint, textProcessedNormalFourthPoint, textProcessedNormalSecondPoint, textProcessedNormalThirdPoint, textWhenCardLockedHeader, textWhenLockedFirstPoint, textWhenLockedSecondPoint, textWhenLockedThirdPoint, toggleswitch);
        }
        // getResourceName gives the full package:type/entry name of the failed id for the message;
        // it throws Resources.NotFoundException instead if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
