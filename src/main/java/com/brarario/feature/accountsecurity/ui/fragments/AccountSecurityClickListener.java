/*
 * Lets one View.OnClickListener class serve clicks for many screens. Each instance holds a kind
 * code and a target object. onClick casts the target to the type that kind expects and forwards
 * the clicked view to that class's static handler. The default, 24 and 25 branches do their work
 * inline instead, wrapped between Dynatrace's Callback.onClick_ENTER and onClick_EXIT calls.
 */
package com.brarario.feature.accountsecurity.ui.fragments;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import com.brarario.feature.alerts.ui.fragments.AlertDetailsFragment;
import com.brarario.feature.alerts.ui.fragments.SubscribedAlertDetailsFragment;
import com.brarario.feature.balancetransfer.fragments.BalanceTransferLandingFragment;
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.viewModel.ActivateCardFlowViewModel;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.momentum.MMTOnboardChecklistFragment;
import com.brarario.feature.dashboard.ui.transactions.TransactionImageViewFragment;
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.ConfirmAddressFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.preconditionui.wirealert.PrivateBankWireAlertFragment;
import com.brarario.feature.profile.fragments.address.ViewAddressFragment;
import com.brarario.feature.profile.fragments.greeting.EditGreetingNameFragment;
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment;
import com.brarario.feature.zelle.fragments.QrCodeFragment;
import com.brarario.feature.zelle.fragments.ValidateAccountFragment;
import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment;
import com.evdedex.infra.messaging_ui.fragment.i_2$a;
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage;
import com.evdedex.infra.messaging_ui.uicomponents.l_2;

import photo.ImageCroppingActivity;

/**
 * Click listener that forwards to the handler selected by {@code kind}.
 */
public final class AccountSecurityClickListener
implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It is fixed at construction and must match the runtime class
     * of target, or the cast in that branch throws ClassCastException.
     */
    public final int kind;
    /**
     * Receiver for the chosen handler. It is typed Object because branches need different classes,
     * such as ImageCroppingActivity, AmsEnterMessage or a fragment.
     */
    public final Object target;

    public AccountSecurityClickListener(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Java matches the case labels first. So default, though written first, runs only for a
        // kind outside 0 to 25, for example 26 or -1, and it then treats target as an
        // ImageCroppingActivity.
        switch (this.kind) {
            default: {
                ImageCroppingActivity activity = (ImageCroppingActivity)this.target;
                // onClick_ENTER is called before the try so that the finally block's onClick_EXIT
                // pairs with it. The finally runs on the return and also if onCropClick throws,
                // which keeps the enter and exit calls balanced.
                Callback.onClick_ENTER(view);
                try {
                    ImageCroppingActivity.onCropClick(activity);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            }
            case 25: {
                AmsEnterMessage message = (AmsEnterMessage)this.target;
                Callback.onClick_ENTER(view);
                try {
                    // The listener is read from h_3 at click time, so a listener set or cleared
                    // after this object was built is seen. When it is null, the click does nothing
                    // beyond the enter and exit calls.
                    com.evdedex.infra.ui.view.uicomponents.h_2 listener = message.h_3;
                    if (listener != null) {
                        // A new l_2 wrapping the message is built on each click and handed to the
                        // listener. The listener is cast to i_2$a, so a listener of another class
                        // fails that cast.
                        l_2 action = new l_2(message);
                        ((i_2$a)listener).a(action);
                    }
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            }
            case 24: {
                FeedbackFragment fragment = (FeedbackFragment)this.target;
                Callback.onClick_ENTER(view);
                try {
                    // q is selected after p is cleared and before v() runs, so v() is called with
                    // the new selection already in place. This is the mirror of the default branch
                    // in AlertsFragmentClickListener, which clears q and selects p.
                    fragment.p.setSelected(false);
                    fragment.q.setSelected(true);
                    fragment.v();
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            }
            case 23: {
                // Kinds 1 to 23 make no Callback calls themselves and return straight after the
                // static handler returns.
                ValidateAccountFragment.onRegisterClick((ValidateAccountFragment)this.target, view);
                return;
            }
            case 22: {
                QrCodeFragment.onNoPermissionPhotosClick((QrCodeFragment)this.target, view);
                return;
            }
            case 21: {
                WidgetEnrollmentFragment.onHowItWorksClicked((WidgetEnrollmentFragment)this.target, view);
                return;
            }
            case 20: {
                EditGreetingNameFragment.onInfoIconClicked((EditGreetingNameFragment)this.target, view);
                return;
            }
            case 19: {
                ViewAddressFragment.onAddAddressClick((ViewAddressFragment)this.target, view);
                return;
            }
            case 18: {
                PrivateBankWireAlertFragment.onApproveClick((PrivateBankWireAlertFragment)this.target, view);
                return;
            }
            case 17: {
                TransactionReviewBaseFragment.onConfirmTransferClicked((TransactionReviewBaseFragment)this.target, view);
                return;
            }
            case 16: {
                AmountDetailsFragment.onConfirmPaymentAmountClick((AmountDetailsFragment)this.target, view);
                return;
            }
            case 15: {
                PayeeSearchFragment.onCustomPayeeCardClicked((PayeeSearchFragment)this.target, view);
                return;
            }
            case 14: {
                PayeeDetailsFragment.editPayeeClickHandler((PayeeDetailsFragment)this.target, view);
                return;
            }
            case 13: {
                ConfirmAddressFragment.onConfirmButtonClick((ConfirmAddressFragment)this.target, view);
                return;
            }
            case 12: {
                ExternalAccountDetailsFragment.onEditClick((ExternalAccountDetailsFragment)this.target, view);
                return;
            }
            case 11: {
                ExternalAccountDeleteFragment.handleDeleteClick((ExternalAccountDeleteFragment)this.target, view);
                return;
            }
            case 10: {
                ViewAllActivityFragment.onClearSearchButtonClicked((ViewAllActivityFragment)this.target, view);
                return;
            }
            case 9: {
                TransactionImageViewFragment.onCloseClick((TransactionImageViewFragment)this.target, view);
                return;
            }
            case 8: {
                MMTOnboardChecklistFragment.onNextButtonClick((MMTOnboardChecklistFragment)this.target, view);
                return;
            }
            case 7: {
                AccountSummaryFragment.onBackClicked((AccountSummaryFragment)this.target, view);
                return;
            }
            case 6: {
                CardLostStolenSecurityQnsFragment.onQuestionOneClicked((CardLostStolenSecurityQnsFragment)this.target, view);
                return;
            }
            case 5: {
                ActivateCardFlowViewModel.onActivateCardErrorClick((ActivateCardFlowViewModel)this.target, view);
                return;
            }
            case 4: {
                CardDetailBaseFragment.navigateBackOnClick((CardDetailBaseFragment)this.target, view);
                return;
            }
            case 3: {
                BalanceTransferLandingFragment.onTransferActivityClick((BalanceTransferLandingFragment)this.target, view);
                return;
            }
            case 2: {
                SubscribedAlertDetailsFragment.onStartDateCellClicked((SubscribedAlertDetailsFragment)this.target, view);
                return;
            }
            case 1: {
                AlertDetailsFragment.onPrimaryActionClick((AlertDetailsFragment)this.target, view);
                return;
            }
            case 0: {
                // Case 0 is the last label, so without a return it simply ends the switch and
                // onClick returns.
                SmartShieldFragment.onAppBarNavigateUp((SmartShieldFragment)this.target, view);
            }
        }
    }
}
