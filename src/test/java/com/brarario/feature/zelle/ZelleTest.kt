package com.brarario.feature.zelle

import com.brarario.feature.movemoney.MoveMoneyTestSupport
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.network.ActivityRepository
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.PaymentRepository
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetActivitiesUseCase
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.PaymentUseCase
import com.brarario.feature.zelle.usecases.RegistrationValidationUseCase
import com.brarario.feature.zelle.usecases.RequestPaymentUseCase
import com.brarario.feature.zelle.usecases.TransferTokenUseCase
import com.brarario.feature.zelle.usecases.UnregisterRequestUseCase
import com.brarario.feature.zelle.viewmodel.ReviewViewModel
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import com.brarario.feature.zelle.viewmodel.ValidateAccountViewModel
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Zelle as its screens drive it: enrolment with the one-time code (ValidateAccountViewModel), the
 * profile (GetProfileUseCase), a send from the review screen (ReviewViewModel) and the refused
 * send's reason, and leaving Zelle. The stand-in's directory is the bank's own customers:
 * sam.rivera receives at his e-mail address.
 */
@RunWith(RobolectricTestRunner::class)
class ZelleTest : MoveMoneyTestSupport() {

    @Before
    fun resetSendMoneyState() {
        SendMoneyState.reset()
    }

    private fun enrol(accountId: String, token: String): Profile {
        val registration = RegistrationRepository()
        val validate = ValidateAccountViewModel(
            ZelleGlobalState(), PaymentAccountUseCase(registration),
            RegistrationValidationUseCase(registration), TransferTokenUseCase(registration)
        )
        validate.registerUser(accountId, token)
        waitUntil("registration sent") { !validate.loading.value }
        validate.setOTPCode("123456")
        validate.sendValidationRequest()
        waitUntil("code accepted") { validate.validateAccountResult.replayCache.isNotEmpty() }
        return profile()
    }

    private fun profile(): Profile = call { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() }!!

    /** The review screen's send for the given recipient and amount. */
    private fun review(profile: Profile, token: String, amount: String) =
        ReviewViewModel(PaymentUseCase(PaymentRepository()), RequestPaymentUseCase(PaymentRepository()), ZelleGlobalState().also { it.profile = profile })
            .let { review ->
                SendMoneyState.amount = BigDecimal(amount)
                SendMoneyState.selectedRecipient = Recipient(token, "Samuel", "Rivera", SendMoneyState.moneyTransactionType(), null, null)
                review.processPayment("Dinner", SendMoneyState.moneyTransactionType())
                waitUntil("payment answered") { review.paymentOrRequestResponse.replayCache.isNotEmpty() || review.error.replayCache.isNotEmpty() }
                assertTrue("error: ${review.error.replayCache.firstOrNull()?.peekContent()}", review.error.replayCache.isEmpty())
                review.paymentOrRequestResponse.replayCache.single().payment!!
            }

    @Test
    fun enrollingAndSendingMovesTheMoneyToTheRecipient() {
        signIn()
        val profile = enrol(CHECKING, "alex.morgan@example.com")
        assertEquals(CHECKING, profile.paymentProfile!!.paymentAccount!!.accountId)
        val before = balances().getValue(CHECKING)

        val payment = review(profile, "sam.rivera@example.com", "25.00")

        assertEquals(PaymentStatus.DELIVERED, payment.status)
        assertEquals(before - BigDecimal("25.00"), balances().getValue(CHECKING))
        // A refused send shows the server's reason (ZelleBFFError reads code/message at the top level).
        val refused = ReviewViewModel(PaymentUseCase(PaymentRepository()), RequestPaymentUseCase(PaymentRepository()), ZelleGlobalState().also { it.profile = profile })
        SendMoneyState.amount = BigDecimal("2600.00")
        refused.processPayment("Dinner", SendMoneyState.moneyTransactionType())
        waitUntil("send refused") { refused.error.replayCache.isNotEmpty() }
        assertEquals("The amount is more than the available balance.", refused.error.replayCache.single().peekContent())
        val activity = call { GetActivitiesUseCase(ActivityRepository()).execute() }!!
        assertTrue(activity.activity!!.any { it.id == payment.id && it.amount!!.compareTo(BigDecimal("25.00")) == 0 })
    }

    @Test
    fun leavingZelleUnenrollsTheProfile() {
        signIn()
        assertEquals(Profile.EnrollmentStatus.ENROLLED, enrol(CHECKING, "alex.morgan@example.com").status)

        assertNotNull(call { UnregisterRequestUseCase(RegistrationRepository()).execute("alex.morgan@example.com") })

        assertEquals(Profile.EnrollmentStatus.UN_ENROLLED, profile().status)
    }
}
