/*
 * Bundles a fixed set of zero-argument actions behind one Function0. The creator supplies an
 * integer selector and an untyped target, and invoke casts the target to the type the selected
 * branch needs before passing it to a static method. Because the when is the expression body, the
 * chosen branch's value is returned directly, so every selector except 0 hands back the called
 * method's own result. A target with the wrong runtime type for its selector throws
 * ClassCastException when invoked, not when the object is built.
 */
package com.brarario.core.compose.style

import androidx.fragment.app.FragmentActivity
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.feature.balancetransfer.fragments.BTAddressFragment
import com.brarario.feature.balancetransfer.fragments.BTReviewFragment
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.CardLockAndUnLockFragment
import com.brarario.feature.checkdeposit.presentation.review.view.RCDReviewFragment
import com.brarario.feature.dashboard.ui.accountdetail.AccountNicknameFragment
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsViewModel
import com.brarario.feature.dashboard.webview.FTBWebViewFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalActionDeleteFragment
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabEntryFragment
import com.brarario.feature.idproof.ui.viewstatement.ViewDocumentFragment
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment
import com.brarario.feature.movemoney.viewmodel.activity.TransactionDetailsViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.amount.TAmountViewModel
import com.brarario.feature.preconditionsui.fragment.AddPhoneFragment
import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment
import photo.FTDSPhotoPickerFragment

/** Dispatches to one of the captured actions selected by [actionId]. */
class ReleaseOrNavigateAction(
    val actionId: Int,
    val target: Any?,
) : Function0<Any?> {
    /**
     * Returns Any? because each branch's result type differs and is passed through unchanged.
     */
    override fun invoke(): Any? = when (actionId) {
        // Id 0 runs the target as a plain function but discards its result and reports Unit.
        0 -> {
            (target as Function0<*>).invoke()
            Unit
        }
        1 -> MessagingCtaFooterFragment.createViewModel(target as MessagingCtaFooterFragment)
        2 -> BTAddressFragment.createAddressViewModel(target as BTAddressFragment)
        3 -> BTReviewFragment.popToLandingPage(target as BTReviewFragment)
        4 -> CardLockAndUnLockFragment.createCardLockAndUnlockViewModel(target as CardLockAndUnLockFragment)
        5 -> RCDReviewFragment.fetchAnalyticsAccount(target as RCDReviewFragment)
        6 -> AccountNicknameFragment.resolveHostActivity(target as AccountNicknameFragment)
        7 -> OfferDetailsFragment.castToAppBarHost(target as OfferDetailsFragment)
        // Cases 8, 18 and 19 expect view-model instances as the target rather than fragments.
        8 -> AllTransactionsViewModel.handleSwipeRefresh(target as AllTransactionsViewModel)
        9 -> FTBWebViewFragment.createExitPrompt(target as FTBWebViewFragment)
        10 -> GoalActionDeleteFragment.attachMenuOnCreate(target as GoalActionDeleteFragment)
        11 -> GoalsTabEntryFragment.openGoalPicker(target as GoalsTabEntryFragment)
        12 -> ViewDocumentFragment.getViewModelOwner(target as ViewDocumentFragment)
        13 -> TransactionDetailsFragment.onRevertRequested(target as TransactionDetailsFragment)
        14 -> ExternalAccountDetailsFragment.provideManageAccountViewModel(target as ExternalAccountDetailsFragment)
        15 -> SourceAccountSelectFragment.createSourceAccountViewModel(target as SourceAccountSelectFragment)
        16 -> AmountDetailsFragment.resolveCoordinatorOwner(target as AmountDetailsFragment)
        17 -> TransactionReviewBaseFragment.createReviewViewModel(target as TransactionReviewBaseFragment)
        18 -> TransactionDetailsViewModel.runCancelActivity(target as TransactionDetailsViewModel)
        19 -> TAmountViewModel.prepareAmountScreenTask(target as TAmountViewModel)
        20 -> AddPhoneFragment.createPhoneNumberViewModel(target as AddPhoneFragment)
        // Here the cast is to FragmentActivity, not SelectOTPFragment, so the target must be an
        // activity; any id above 21 or below 0 falls through to the camera check on an
        // FTDSPhotoPickerFragment target, whose result is returned.
        21 -> SelectOTPFragment.finishActivity(target as FragmentActivity)
        else -> FTDSPhotoPickerFragment.hasCameraFeature(target as FTDSPhotoPickerFragment)
    }
}
