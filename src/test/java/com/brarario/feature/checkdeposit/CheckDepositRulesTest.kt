package com.brarario.feature.checkdeposit

import com.brarario.feature.checkdeposit.data.repository.RCDCancelTransactionRepositoryImpl
import com.brarario.feature.checkdeposit.data.repository.RCDDepositVerifyRepositoryImpl
import com.brarario.feature.checkdeposit.domain.factory.RCDUploadImageRequestFactoryImpl
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDImmediateAvailabilityStatus
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import com.brarario.feature.checkdeposit.domain.model.RCDVerifyRequest
import com.brarario.feature.checkdeposit.domain.usecases.RCDBackImageCapturedUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDCancelTransactionUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDFrontImageCapturedUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDUploadCheckImagesUseCase
import com.brarario.feature.checkdeposit.domain.usecases.RCDVerifyDepositStateUseCase
import com.brarario.feature.checkdeposit.presentation.deposit.util.ImageFileUtil
import com.brarario.feature.checkdeposit.presentation.deposit.viewmodel.DepositScreenUseCases
import com.brarario.feature.checkdeposit.presentation.deposit.viewmodel.RCDDepositViewModel
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The deposit screen's checks before anything is sent (amount missing, over the limit left,
 * photos missing) and the check reader's refusal when the server has no photos: each ends in the
 * error the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class CheckDepositRulesTest : DepositTestSupport() {

    private val account = RCDEligibleAccount(
        accountId = "8d41c07e2a",
        displayName = "Essential Checking",
        displayAccountNumber = "...4417",
        availableBalance = "2450.18",
        immediateAvailabilityStatus = RCDImmediateAvailabilityStatus.OPTIONAL
    )
    private val profile = RCDProfile(
        remainingDepositLimit = "500.00", remainingDepositItems = 10,
        remainingMonthlyDepositLimit = "500.00", monthlyVelocityLimit = 40, remainingMonthlyVelocity = 40,
        monthlyDepositLimit = "20000.00", remainingDailyDepositLimit = "500.00", dailyDepositLimit = "5000.00",
        dailyVelocityLimit = 10, remainingDailyVelocity = 10, weeklyDepositLimit = "10000.00",
        remainingWeeklyDepositLimit = "500.00", weeklyVelocityLimit = 20, remainingWeeklyVelocity = 20,
        eligibleAccounts = listOf(account)
    )

    private fun viewModel(): RCDDepositViewModel {
        val files = ImageFileUtil(app, Dispatchers.IO)
        val repository = RCDDepositVerifyRepositoryImpl(Dispatchers.IO)
        return RCDDepositViewModel(
            account, profile,
            DepositScreenUseCases(
                RCDFrontImageCapturedUseCase(files),
                RCDBackImageCapturedUseCase(files),
                RCDUploadCheckImagesUseCase(files, repository, RCDUploadImageRequestFactoryImpl()),
                RCDVerifyDepositStateUseCase(repository, account),
                RCDCancelTransactionUseCase(RCDCancelTransactionRepositoryImpl(Dispatchers.IO))
            )
        )
    }

    @Test
    fun theAmountAndThePhotosAreCheckedBeforeUpload() {
        val model = viewModel()
        model.onContinueClicked(BigDecimal.ZERO)
        assertEquals("ERROR_VERIFY_DEPOSIT_NO_CHECK_AMT", model.uiState.value.error.getContentIfNotHandled())
        model.onContinueClicked(BigDecimal("500.01"))
        assertEquals("ERROR_VERIFY_DEPOSIT_AMT_OVER_LIMIT", model.uiState.value.error.getContentIfNotHandled())
        model.onContinueClicked(BigDecimal("500.00"))
        assertEquals("ERROR_IMAGES_MISSING", model.uiState.value.error.getContentIfNotHandled())
    }

    @Test
    fun anUnreadableCheckGetsTheRetakeMessage() {
        signIn()
        // With no photos on the server the check reader answers MITEK_M002, the quality error.
        val verify = RCDVerifyDepositStateUseCase(RCDDepositVerifyRepositoryImpl(Dispatchers.IO), account)
        val error = await("the check reader") { verify(RCDVerifyRequest(account.accountId, BigDecimal("20.00"))).toList().last() }
        val key = "${error.data?.status}.${error.data?.statusCode}"
        assertEquals("DEPOSIT_ERROR.MITEK_M002", key)
        assertEquals(R.string.rcd_miktek_quality_error, viewModel().getMitekErrorResCode(key))
    }
}
