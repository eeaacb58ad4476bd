package com.brarario.feature.checkdeposit

import android.view.View
import com.brarario.feature.checkdeposit.common.CheckDepositConstants
import com.brarario.feature.checkdeposit.data.repository.RCDDepositVerifyRepositoryImpl
import com.brarario.feature.checkdeposit.data.repository.RCDProfileRepositoryImpl
import com.brarario.feature.checkdeposit.data.repository.RCDReviewRepositoryImpl
import com.brarario.feature.checkdeposit.domain.factory.RCDUploadImageRequestFactoryImpl
import com.brarario.feature.checkdeposit.domain.model.FundAvailabilityType
import com.brarario.feature.checkdeposit.domain.model.RCDMiSnapResponse
import com.brarario.feature.checkdeposit.domain.model.RCDReviewDTO
import com.brarario.feature.checkdeposit.domain.model.RCDVerifyRequest
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.usecases.RCDBackImageCapturedUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDFrontImageCapturedUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDGetAccountsUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDReviewUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDUploadCheckImagesUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDVerifyDepositStateUseCase
import com.brarario.feature.checkdeposit.misnapworkflow.MiSnapWorkflowActivity
import com.brarario.feature.checkdeposit.presentation.deposit.contract.MiSnapContract
import com.brarario.feature.checkdeposit.presentation.deposit.util.ImageFileUtil
import com.brarario.feature.checkdeposit.presentation.review.viewmodel.RCDReviewViewModel
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Mobile check deposit as the deposit screens chain it, against the stand-in server: the profile
 * of the landing screen, both sides captured through the capture workflow (MiSnapContract), the
 * images stored, uploaded and verified, then deposited from the review screen's view model. The
 * deposit shows on the account as a pending credit and uses up part of the day's limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CheckDepositTest : DepositTestSupport() {

    /** One side of the check through the capture workflow, as RCDDepositFragment's launcher gets it. */
    private fun capture(front: Boolean): RCDMiSnapResponse {
        val contract = MiSnapContract()
        val controller = Robolectric.buildActivity(MiSnapWorkflowActivity::class.java, contract.createIntent(app, front)).setup()
        controller.get().findViewById<View>(R.id.misnap_overlay_capture_button).performClick()
        val activity = shadowOf(controller.get())
        return requireNotNull(contract.parseResult(activity.resultCode, activity.resultIntent))
    }

    @Test
    fun aCapturedCheckIsDepositedAndShowsPendingOnTheAccount() {
        signIn()
        val profile = await("the profile") { RCDGetAccountsUseCase(RCDProfileRepositoryImpl(Dispatchers.IO))().last() }.data!!
        assertEquals("5000.00", profile.remainingDailyDepositLimit)
        val account = profile.eligibleAccounts.first { it.accountId == "8d41c07e2a" }

        val front = capture(true)
        val back = capture(false)
        assertEquals(CheckDepositConstants.RESULT_PICTURE_CODE_FRONT, front.checkType)
        assertEquals(CheckDepositConstants.RESULT_PICTURE_CODE_BACK, back.checkType)

        val files = ImageFileUtil(app, Dispatchers.IO)
        assertTrue(await("the front") { RCDFrontImageCapturedUseCase(files)(front.imageResultByteArray!!, 120, 54).last() } is Resource.Success)
        assertTrue(await("the back") { RCDBackImageCapturedUseCase(files)(back.imageResultByteArray!!, 120, 54).last() } is Resource.Success)
        val repository = RCDDepositVerifyRepositoryImpl(Dispatchers.IO)
        val uploads = RCDUploadCheckImagesUseCase(files, repository, RCDUploadImageRequestFactoryImpl())
        assertTrue(await("the front upload") { uploads.uploadFrontCheckImage().last() } is Resource.Success)
        assertTrue(await("the back upload") { uploads.uploadBackCheckImage().last() } is Resource.Success)

        val amount = BigDecimal("125.50")
        val verified = await("the check reader") { RCDVerifyDepositStateUseCase(repository, account)(RCDVerifyRequest(account.accountId, amount)).last() }.data!!
        assertEquals(FundAvailabilityType.STANDARD_AND_IMMEDIATE, verified.fundAvailabilityType)

        val review = RCDReviewViewModel(
            RCDReviewDTO(
                isStandard = true,
                fee = verified.requiredFeeAmount,
                availabilityDate = null,
                sendFiservConfirmCall = verified.sendFiservConfirmCall,
                availableTimeStamp = null,
                toAccount = account,
                amount = amount
            ),
            RCDReviewUseCase(RCDReviewRepositoryImpl(Dispatchers.IO))
        )
        review.onDepositClicked()
        waitUntil("the deposit") { review.reviewUIState.value.isCheckIFASuccess }

        val details = apiGet("/account-details-bff/${account.accountId}")
        assertTrue(details, Regex("\"description\":\"MOBILE DEPOSIT\"[^}]*\"status\":\"PENDING\"[^}]*\"amount\":\"125.50\"").containsMatchIn(details))
        val after = await("the profile") { RCDGetAccountsUseCase(RCDProfileRepositoryImpl(Dispatchers.IO))().last() }.data!!
        assertEquals("4874.50", after.remainingDailyDepositLimit)
    }
}
