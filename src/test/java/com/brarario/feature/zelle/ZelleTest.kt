package com.brarario.feature.zelle

import com.brarario.feature.movemoney.MoveMoneyTestSupport
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.enums.MoneyTransactionType
import com.brarario.feature.zelle.enums.transaction.DisplayStatus
import com.brarario.feature.zelle.enums.transaction.PaymentStatus
import com.brarario.feature.zelle.model.AcceptRequest
import com.brarario.feature.zelle.model.EditRecipientBody
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.RequestAmount
import com.brarario.feature.zelle.network.ActivityRepository
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.PaymentRepository
import com.brarario.feature.zelle.network.QrNetworkRepository
import com.brarario.feature.zelle.model.network.QrRequestItem
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetActivitiesUseCase
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.PaymentRequestUseCase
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
 * profile (GetProfileUseCase), sending and requesting money from the review screen
 * (ReviewViewModel), paying a request (PaymentRequestUseCase) and cancelling a payment held for a
 * recipient who is not enrolled (PaymentUseCase). The stand-in's directory is the bank's own
 * customers: sam.rivera receives at his e-mail address.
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

    /** The review screen's send (or request) for the given recipient and amount. */
    private fun review(profile: Profile, token: String, amount: String, request: Boolean = false) =
        ReviewViewModel(PaymentUseCase(PaymentRepository()), RequestPaymentUseCase(PaymentRepository()), ZelleGlobalState().also { it.profile = profile })
            .let { review ->
                SendMoneyState.requestMoney = request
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
    fun aPaymentHeldForAnUnenrolledRecipientCanBeCancelled() {
        signIn()
        val profile = enrol(CHECKING, "alex.morgan@example.com")
        val before = balances().getValue(CHECKING)

        val payment = review(profile, "pat.lee@example.net", "30.00")
        assertEquals(PaymentStatus.PENDING, payment.status)

        val cancelled = call { PaymentUseCase(PaymentRepository()).cancel(payment.id!!) }
        assertNotNull(cancelled)
        assertEquals(before, balances().getValue(CHECKING))
    }

    @Test
    fun aRequestIsPaidWhenTheOtherCustomerAcceptsIt() {
        signIn()
        val request = review(enrol(CHECKING, "alex.morgan@example.com"), "sam.rivera@example.com", "40.00", request = true)
        assertEquals(MoneyTransactionType.REQUEST, SendMoneyState.moneyTransactionType())
        val alexBefore = balances().getValue(CHECKING)

        signInAs("sam.rivera", "Harbor!Light7")
        val samProfile = enrol(SAM_CHECKING, "sam.rivera@example.com")
        val pending = samProfile.pendingRequests!!.single { it.paymentRequestId == request.paymentRequestId }
        val samBefore = balances().getValue(SAM_CHECKING)
        val accepted = call {
            PaymentRequestUseCase(PaymentRepository()).acceptRequest(
                pending, AcceptRequest(SAM_CHECKING, pending.paymentRequestId!!, pending.amount!!), shouldValidateRecipient = false
            )
        }
        assertNotNull(accepted)
        assertEquals(samBefore - BigDecimal("40.00"), balances().getValue(SAM_CHECKING))

        signIn()
        assertEquals(alexBefore + BigDecimal("40.00"), balances().getValue(CHECKING))
    }

    @Test
    fun aDeclinedRequestIsClosedWithoutMovingMoney() {
        signIn()
        val request = review(enrol(CHECKING, "alex.morgan@example.com"), "sam.rivera@example.com", "15.00", request = true)

        signInAs("sam.rivera", "Harbor!Light7")
        val pending = enrol(SAM_CHECKING, "sam.rivera@example.com").pendingRequests!!.single { it.paymentRequestId == request.paymentRequestId }
        val samBefore = balances().getValue(SAM_CHECKING)
        val declined = call {
            PaymentRequestUseCase(PaymentRepository()).decline(RequestAmount(pending.amount), pending.paymentRequestId!!)
        }
        assertNotNull(declined)
        assertTrue(profile().pendingRequests.orEmpty().none { it.paymentRequestId == request.paymentRequestId })
        assertEquals(samBefore, balances().getValue(SAM_CHECKING))

        signIn()
        val sent = call { GetActivitiesUseCase(ActivityRepository()).execute() }!!.activity!!.single { it.paymentRequestId == request.paymentRequestId }
        assertEquals(listOf("Request Declined", "Request Failed"), listOf(sent, sent.copy(displayStatus = DisplayStatus.FAILED)).map { it.statusDetails?.updatedSecondaryValue })
    }

    @Test
    fun recipientsAreAddedRenamedAndDeleted() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val recipients = ManageRecipientUseCase(ManageRecipientsRepository(), ZelleStateData().apply { manageRecipientsEnabled = true })
        fun list() = call { recipients.execute() }!!

        assertTrue(call { recipients.addRecipient(EditRecipientBody("Sam", "Rivera", null, "sam.rivera@example.com"), "sam.rivera@example.com") })
        assertEquals("Sam", list().single { it.token == "sam.rivera@example.com" }.firstName)

        call { recipients.editToken(EditRecipientBody("Samuel", "Rivera", null, "sam.rivera@example.com"), "sam.rivera@example.com") }
        assertEquals("Samuel", list().single { it.token == "sam.rivera@example.com" }.firstName)

        call { recipients.deleteRecipient("sam.rivera@example.com") }
        assertTrue(list().none { it.token == "sam.rivera@example.com" })
    }

    @Test
    fun leavingZelleUnenrollsTheProfile() {
        signIn()
        assertEquals(Profile.EnrollmentStatus.ENROLLED, enrol(CHECKING, "alex.morgan@example.com").status)

        assertNotNull(call { UnregisterRequestUseCase(RegistrationRepository()).execute("alex.morgan@example.com") })

        assertEquals(Profile.EnrollmentStatus.UN_ENROLLED, profile().status)
    }

    @Test
    fun theQrCodeCarriesTheEnrolledToken() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")

        val codes = call { QrNetworkRepository().getQrCodes(listOf(QrRequestItem("alex.morgan@example.com"))) }.value()

        val code = codes.single { it.token == "alex.morgan@example.com" }
        assertEquals("ACTIVE", code.tokenStatus)
        assertTrue(!code.qrEncodedStr.isNullOrEmpty())
    }
}
