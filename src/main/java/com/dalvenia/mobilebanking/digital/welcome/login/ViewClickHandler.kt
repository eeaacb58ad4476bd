/*
 * Click listener that routes each click, by a fixed case index, to a handler for a single target
 * object: a fragment, view model, view holder, activity, dialog, custom view or tab toggle. Most
 * indices cast the target and call a static handler on its class with the target and the clicked
 * view. Indices 0 and 24 through 27 act on the target directly, and every index above 27 or below
 * 0 drives a tab toggle. A target whose type does not fit its index makes the cast throw
 * ClassCastException.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import android.app.Activity
import android.view.View
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.feature.accountsecurity.ui.fragments.ReviewContactInfoFragment
import com.brarario.feature.balancetransfer.fragments.BalanceTransferLandingFragment
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.viewModel.ActivateCardFlowViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment
import com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel.QRScannerViewModel
import com.brarario.feature.checkdeposit.presentation.base.view.CheckDepositBaseFragment
import com.brarario.feature.checkdeposit.presentation.review.view.RCDReviewFragment
import com.brarario.feature.dashboard.ui.momentum.MMTOnboardChecklistFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalActionDeleteFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.pointofentry.support.adapter.ContactViewHolder
import com.brarario.feature.preconditionsui.fragment.AddPhoneFragment
import com.brarario.feature.preconditionsui.fragment.DefaultContactFragment
import com.brarario.feature.preconditionui.signdocs.SignatureRequiredFragment
import com.brarario.feature.profile.fragments.address.VerifyAddressFragment
import com.brarario.feature.profile.fragments.greeting.EditGreetingNameFragment
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment
import com.brarario.feature.zelle.fragments.BaseFragment
import com.brarario.feature.zelle.fragments.EnterAmountFragment
import com.brarario.feature.zelle.fragments.QrCodeFragment
import com.brarario.feature.zelle.fragments.UpdateZelleAccountFragment
import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import databinding.TabToggleBinding
import java.lang.ref.WeakReference
import photo.ImageCroppingActivity
import sheet.FTDSBottomSheetDialogFragment
import tabtoggle.FTDSTabToggle

/**
 * Dispatches a click to the handler selected by the case index.
 */
class ViewClickHandler(
    private val caseIndex: Int,
    private val target: Any,
) : View.OnClickListener {
    /**
     * view is nullable and is passed on unchanged; a null view matches neither tab button in the
     * last branch, so the first tab is selected.
     */
    override fun onClick(view: View?) {
        // Example: built with index 21 and an EnterAmountFragment, a click calls
        // EnterAmountFragment.onContinueClick(fragment, view).
        when (caseIndex) {
            0 -> {
                val fragment = target as LoginFragment
                // useBiometrics chooses the path: true submits the login at once, and false hands
                // control to biometricHelper.
                if (fragment.useBiometrics) {
                    fragment.submitLogin()
                } else {
                    // Wrapping the fragment in a WeakReference means the helper's reference alone
                    // does not stop the fragment from being garbage collected.
                    fragment.biometricHelper.startBiometric(WeakReference(fragment))
                }
            }
            1 -> {
                val fragment = target as MessagingCtaFooterFragment
                MessagingCtaFooterFragment.onSupportFooterClick(fragment, view)
            }
            2 -> {
                val fragment = target as ReviewContactInfoFragment
                ReviewContactInfoFragment.dispatchViewCreated(fragment, view)
            }
            3 -> {
                val fragment = target as BalanceTransferLandingFragment
                BalanceTransferLandingFragment.onWhatIsBtClick(fragment, view)
            }
            4 -> {
                // Indices 4 and 6 target view models rather than fragments, and index 13 targets a
                // view holder, but they follow the same static-handler pattern.
                val flowViewModel = target as ActivateCardFlowViewModel
                ActivateCardFlowViewModel.onAttemptsExceededClick(flowViewModel, view)
            }
            5 -> {
                val fragment = target as CardLostStolenSecurityQnsFragment
                CardLostStolenSecurityQnsFragment.onNextClicked(fragment, view)
            }
            6 -> {
                val viewModel = target as QRScannerViewModel
                QRScannerViewModel.onInvalidQRCodeOkClicked(viewModel, view)
            }
            7 -> {
                val fragment = target as CheckDepositBaseFragment
                CheckDepositBaseFragment.onExitConfirmClicked(fragment, view)
            }
            8 -> {
                // RCDReviewFragment is also a target in ViewClickDispatcher, at index 7, where a
                // different static handler is called.
                val fragment = target as RCDReviewFragment
                RCDReviewFragment.onInitViewsDepositClick(fragment, view)
            }
            9 -> {
                val fragment = target as MMTOnboardChecklistFragment
                MMTOnboardChecklistFragment.onBackButtonClick(fragment, view)
            }
            10 -> {
                val fragment = target as GoalActionDeleteFragment
                GoalActionDeleteFragment.onNavigateUpClicked(fragment, view)
            }
            11 -> {
                val fragment = target as GoalEditFragment
                GoalEditFragment.onDateFieldClick(fragment, view)
            }
            12 -> {
                // The same fragment type gets focus changes from FocusChangeDispatcher at index 1.
                val fragment = target as TransactionSettingsBaseFragment
                TransactionSettingsBaseFragment.onCalendarDatePickerClick(fragment, view)
            }
            13 -> {
                val holder = target as ContactViewHolder
                ContactViewHolder.handleCallUsClick(holder, view)
            }
            14 -> {
                val fragment = target as AddPhoneFragment
                AddPhoneFragment.onInputLayoutClicked(fragment, view)
            }
            15 -> {
                val fragment = target as DefaultContactFragment
                DefaultContactFragment.onSubmitEmailClicked(fragment, view)
            }
            16 -> {
                val fragment = target as SignatureRequiredFragment
                SignatureRequiredFragment.onSignDocsClick(fragment, view)
            }
            17 -> {
                val fragment = target as VerifyAddressFragment
                VerifyAddressFragment.onRightButtonClick(fragment, view)
            }
            18 -> {
                val fragment = target as EditGreetingNameFragment
                EditGreetingNameFragment.onSaveClicked(fragment, view)
            }
            19 -> {
                val fragment = target as WidgetEnrollmentFragment
                WidgetEnrollmentFragment.onCloseClicked(fragment, view)
            }
            20 -> {
                val fragment = target as BaseFragment
                BaseFragment.onNavigationIconClick(fragment, view)
            }
            21 -> {
                // EnterAmountFragment also gets focus changes from FocusChangeDispatcher's
                // fallback branch.
                val fragment = target as EnterAmountFragment
                EnterAmountFragment.onContinueClick(fragment, view)
            }
            22 -> {
                val fragment = target as QrCodeFragment
                QrCodeFragment.onSelectPhotosClick(fragment, view)
            }
            23 -> {
                val fragment = target as UpdateZelleAccountFragment
                UpdateZelleAccountFragment.onContinueClicked(fragment, view)
            }
            24 -> {
                val fragment = target as FTDSBottomSheetDialogFragment
                // Index 24 dismisses the sheet directly, the same action
                // BottomSheetDismissListener takes for its index 0.
                fragment.dismiss()
            }
            25 -> {
                // Indices 25 and 26 call members with one-letter names on the target, and the
                // clicked view is not used.
                val fragment = target as FeedbackFragment
                fragment.w()
            }
            26 -> {
                val managerView = target as AmsEnterMessage
                managerView.z(false, null)
            }
            27 -> {
                val activity = target as ImageCroppingActivity
                // setResult must come before finish() for the cancelled result to reach the
                // activity that started this one.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> {
                // Every index not matched above, including negative values, ends up here.
                val toggle = target as FTDSTabToggle
                val binding: TabToggleBinding = toggle.binding
                // The clicked view is compared with == against the second and third tab buttons,
                // and anything else, including the first button or a null view, selects FIRST.
                // Example: a click on thirdTabButton fails the first test and passes the second,
                // which gives THIRD.
                toggle.setSelectedTab(
                    if (binding.secondTabButton == view) FTDSTabToggle.SelectedTab.SECOND else if (binding.thirdTabButton == view) FTDSTabToggle.SelectedTab.THIRD else FTDSTabToggle.SelectedTab.FIRST,
                )
            }
        }
    }
}
