/*
 * Binds the end-date chooser layout, fragment_mm_transaction_end_date, to typed fields: a radio
 * group with its two options, a field for a number of transactions with its wrapping input layout,
 * the row that holds them, and a lower drawer. inflate builds the tree and hands it to bind, which
 * looks up all seven children by id. bind either returns a holder with every field set or throws,
 * naming the first view it could not find.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import drawer.FTDSLowerDrawer;

import viewbinding.ViewBinding;

import radiobutton.FTDSRadioButton;
import radiobutton.FTDSRadioGroup;

import textfield.FTDSTextInputLayout;

/**
 * Instances come only from bind because the constructor is private; none of the fields change
 * after construction.
 */
public final class FragmentMmTransactionEndDateBinding implements ViewBinding {
    /**
     * Top-level ConstraintLayout of the inflated layout, returned by getRoot.
     */
    private final ConstraintLayout rootView;
    public final FTDSRadioGroup endDateGroup;
    public final FTDSLowerDrawer endDateLowerDrawer;
    public final LinearLayout layoutHowManyTransactions;
    public final FTDSRadioButton radioButtonNumberOfTransactions;
    public final FTDSRadioButton radioButtonUntilCancel;
    public final TextInputEditText textFieldNumberOfTransactions;
    public final FTDSTextInputLayout textInputNumberOfTransactions;
    private FragmentMmTransactionEndDateBinding(ConstraintLayout rootView, FTDSRadioGroup endDateGroup, FTDSLowerDrawer endDateLowerDrawer, LinearLayout layoutHowManyTransactions, FTDSRadioButton radioButtonNumberOfTransactions, FTDSRadioButton radioButtonUntilCancel, TextInputEditText textFieldNumberOfTransactions, FTDSTextInputLayout textInputNumberOfTransactions) {
        this.rootView = rootView;
        this.endDateGroup = endDateGroup;
        this.endDateLowerDrawer = endDateLowerDrawer;
        this.layoutHowManyTransactions = layoutHowManyTransactions;
        this.radioButtonNumberOfTransactions = radioButtonNumberOfTransactions;
        this.radioButtonUntilCancel = radioButtonUntilCancel;
        this.textFieldNumberOfTransactions = textFieldNumberOfTransactions;
        this.textInputNumberOfTransactions = textInputNumberOfTransactions;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root is neither given layout params from a container nor
     * attached; the caller adds getRoot where needed.
     */
    public static FragmentMmTransactionEndDateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentMmTransactionEndDateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is fixed at false, and the view is added to viewGroup only when
        // attachToParent is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(MoveMoneyResources.layout.fragment_mm_transaction_end_date, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after any attach, so a missing child throws while the view is already
        // inside the parent.
        return bind(inflate);
    }

    /**
     * Checks the seven ids in order and stops at the first null; because id always holds the id
     * just tried, a missing radioButtonUntilCancel means the four lookups before it succeeded and
     * the message names radioButtonUntilCancel.
     */
    public static FragmentMmTransactionEndDateBinding bind(View view) {
        int id = MoveMoneyResources.id.endDateGroup;
        // findChildViewById returns null when no view beneath the root has the id; a view of
        // another type with that id fails the cast with ClassCastException.
        FTDSRadioGroup endDateGroup = (FTDSRadioGroup) ViewBindings.findChildViewById(view, id);
        if (endDateGroup != null) {
            id = MoveMoneyResources.id.endDateLowerDrawer;
            FTDSLowerDrawer endDateLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(view, id);
            if (endDateLowerDrawer != null) {
                id = MoveMoneyResources.id.layoutHowManyTransactions;
                LinearLayout layoutHowManyTransactions = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (layoutHowManyTransactions != null) {
                    id = MoveMoneyResources.id.radioButtonNumberOfTransactions;
                    FTDSRadioButton radioButtonNumberOfTransactions = (FTDSRadioButton) ViewBindings.findChildViewById(view, id);
                    if (radioButtonNumberOfTransactions != null) {
                        id = MoveMoneyResources.id.radioButtonUntilCancel;
                        FTDSRadioButton radioButtonUntilCancel = (FTDSRadioButton) ViewBindings.findChildViewById(view, id);
                        if (radioButtonUntilCancel != null) {
                            id = MoveMoneyResources.id.textFieldNumberOfTransactions;
                            TextInputEditText textFieldNumberOfTransactions = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (textFieldNumberOfTransactions != null) {
                                id = MoveMoneyResources.id.textInputNumberOfTransactions;
                                FTDSTextInputLayout textInputNumberOfTransactions = (FTDSTextInputLayout) ViewBindings.findChildViewById(view, id);
                                if (textInputNumberOfTransactions != null) {
                                    // The root is cast only here, after every lookup has
                                    // succeeded, so a root that is not a ConstraintLayout fails
                                    // with ClassCastException only once all children were found.
                                    return new FragmentMmTransactionEndDateBinding((ConstraintLayout) view, endDateGroup, endDateLowerDrawer, layoutHowManyTransactions, radioButtonNumberOfTransactions, radioButtonUntilCancel, textFieldNumberOfTransactions, textInputNumberOfTransactions);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing view as a NullPointerException that carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
