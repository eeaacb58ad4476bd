package com.brarario.feature.movemoney

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.brarario.core.contract.movemoney.models.Recipient
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.enums.ActivityType
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.enums.TransactionFrequency
import com.brarario.feature.movemoney.model.activity.ActivityList
import com.brarario.feature.movemoney.model.generic.Resource
import com.brarario.feature.movemoney.model.network.request.bodies.ActivityRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.AddExternalAccountRequestBody
import com.brarario.feature.movemoney.model.network.request.bodies.MyAdvanceRequestBody
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.repository.ActivitiesInteractor
import com.brarario.feature.movemoney.repository.ExternalAccountsInteractor
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import com.brarario.feature.movemoney.repository.VerifyTrialDepositsInteractor
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountVerifyInfo
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountVerifyViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.VerifyTrialDepositViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.getEarliestAvailableDate
import java.math.BigDecimal
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Scheduled and recurring transfers, external accounts and cash advances as the move money screens
 * send them (MoveMoneyRepository, ExternalAccountRepository and the interactors the view models
 * use), checked against the balances and the activity lists the screens show afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class MoveMoneyTest : MoveMoneyScreenSupport() {

    @Before
    fun signInOnTheLoginScreen() {
        MoveMoneyCache.removeAll()
        LoginTestSupport.declineBiometricReminder(LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD))
    }

    private fun <T> call(block: suspend () -> T): T = onMain("call", block)

    private fun <T> NetworkResult<T>.value(): T = (this as? NetworkResult.Success)?.response ?: throw AssertionError("request failed: $this")

    private fun resolver() = ErrorMessageResolver(CoroutineScope(Dispatchers.Default + SupervisorJob()), NetworkErrorReader(app))

    private fun activity(from: String, to: String, amount: String, due: LocalDate? = null, type: ActivityType) =
        ActivityRequestBody(
            id = null, requestGuid = UUID.randomUUID().toString(), toAccountId = to, fromAccountId = from,
            recurringId = null, amount = BigDecimal(amount), dueDate = due?.toString(), isImmediate = due == null,
            frequency = null, additionalPrincipleAmount = null, memo = "test", endDate = null,
            numberOfTransactions = null, expressDelivery = null, fromAccountType = null, fromAccountBalance = null,
            toAccountType = null, toAccountBalance = null, activityType = type.key, electronicBillingEnabled = null
        )

    private fun activities(): ActivityList = call {
        MoveMoneyRepository().clearActivities()
        val result = ActivitiesInteractor(resolver(), MoveMoneyRepository()).getActivities()
        assertTrue("activities: ${(result as? Resource.Error)?.message}", result is Resource.Success)
        (result as Resource.Success).data
    }

    @Test
    fun aScheduledTransferWaitsAndCanBeCancelled() {
        val before = balances()
        val scheduled = call {
            MoveMoneyRepository().postActivity(activity(SAVINGS, CHECKING, "75.00", LocalDate.now().plusDays(5), ActivityType.INTERNAL_TRANSFER))
        }.value().activity!!

        assertEquals(before, balances())
        assertTrue(activities().scheduledActivities.any { it.id == scheduled.id })

        val deleted = call {
            ActivitiesInteractor(resolver(), MoveMoneyRepository()).deleteActivity(scheduled.id, ActivityType.INTERNAL_TRANSFER)
        }
        assertTrue("delete: ${(deleted as? Resource.Error)?.message}", deleted is Resource.Success)
        assertTrue(activities().scheduledActivities.none { it.id == scheduled.id })
        assertEquals(before, balances())
        // Cancelling it again is refused; the cancel alert gets that refusal's message from networkErrors.json.
        val messages = resolver().also { r -> waitUntil("error messages") { r.messages.isNotEmpty() } }
        assertEquals("This transfer can no longer be cancelled.", (call { ActivitiesInteractor(messages, MoveMoneyRepository()).deleteActivity(scheduled.id, ActivityType.INTERNAL_TRANSFER) } as Resource.Error).errorHandlerMessage)
    }

    @Test
    fun anExternalAccountIsAddedAndRemoved() {
        fun externalAccounts() = call {
            ExternalAccountRepository().clearExternalAccounts()
            val result = ExternalAccountsInteractor(resolver(), ExternalAccountRepository()).getExternalAccounts()
            assertTrue("external accounts: ${(result as? Resource.Error)?.message}", result is Resource.Success)
            (result as Resource.Success).data.transferAccounts
        }
        val added = call {
            ExternalAccountRepository().addExternalAccount(
                AddExternalAccountRequestBody("Credit union", "123456789", ExternalAccountType.SAVINGS, "", "", "021000021")
            )
        }.value()
        assertNotNull(added.externalAccountVerificationStatus)
        val account = externalAccounts().single { it.accountNickName == "Credit union" }
        assertEquals(ExternalAccountType.SAVINGS, account.accountType)

        val deleted = call { ModifyExternalAccountInteractor(resolver(), ExternalAccountRepository()).deleteExternalAccount(account.id) }
        assertTrue("delete: ${(deleted as? Resource.Error)?.message}", deleted is Resource.Success)
        assertTrue(externalAccounts().none { it.id == account.id })
    }

    /** As the verify screens take it: trial deposits sent, a wrong pair costs an attempt, the right pair approves the account. */
    @Test
    fun anExternalAccountIsVerifiedWithItsTrialDeposits() {
        val repo = ExternalAccountRepository()
        call { repo.addExternalAccount(AddExternalAccountRequestBody("Town union", "123456789", ExternalAccountType.CHECKING, "", "", "021000021")) }.value()
        fun account() = call { repo.clearExternalAccounts(); repo.getExternalAccounts() }.value().transferAccounts.single { it.accountNickName == "Town union" }
        val info = ExternalAccountVerifyInfo(account().id, "Town union")
        ExternalAccountVerifyViewModel(repo, resolver()).apply { prepare(info); pressedVerifyWithTrialDeposits(); awaitValue("deposits sent", trialDepositSuccessDrawerViewData) }
        val verify = VerifyTrialDepositViewModel(VerifyTrialDepositsInteractor(resolver(), repo), ExternalAccountsInteractor(resolver(), repo))
        verify.prepare(info, account().trialDepositRemainingAttempts!!)

        verify.setTrialDepositOne(BigDecimal("0.01")); verify.setTrialDepositTwo(BigDecimal("0.02")); verify.pressedSubmit()
        assertEquals(R.string.verify_trial_deposit_failure_alert_title, awaitValue("refused", verify.verifyDepositFailurePopoverViewData).title.stringID)
        assertEquals(2, verify.attemptsRemaining)
        // The stand-in's deposits: 0.(10 + n % 80) and 0.(11 + 7n % 80), n the number after the account's.
        val n = info.accountID.removePrefix("ext-").toInt() + 1
        verify.setTrialDepositOne(BigDecimal("0.${10 + n % 80}")); verify.setTrialDepositTwo(BigDecimal("0.${11 + n * 7 % 80}")); verify.pressedSubmit()
        awaitValue("verified", verify.verifyDepositSuccessDrawerViewData)
        assertEquals("ACCOUNT_APPROVED", account().accountStatus)
    }

    @Test
    fun aCashAdvanceFromTheCardLandsInChecking() {
        val before = balances()

        val advance = call { MoveMoneyRepository().postMyAdvance(MyAdvanceRequestBody(CHECKING, CREDIT_CARD, BigDecimal("200.00"))) }.value()

        assertEquals(0, BigDecimal("200.00").compareTo(advance.amount))
        // The review's fee keeps cents: 2.5 % of 1,234.56 is 30.86, not 31.
        assertEquals(BigDecimal("30.86"), BigDecimal("1234.56").calculateFeeAmount(BigDecimal("2.5")))
        val after = balances()
        assertEquals(before.getValue(CHECKING) + BigDecimal("200.00"), after.getValue(CHECKING))
        assertEquals(before.getValue(CREDIT_CARD) - BigDecimal("200.00"), after.getValue(CREDIT_CARD))
    }

    @Test
    fun aMonthlyTransferIsListedAsRecurringAndCancelled() {
        val before = balances()
        val monthly = activity(CHECKING, SAVINGS, "20.00", LocalDate.now().plusDays(3), ActivityType.INTERNAL_TRANSFER)
            .copy(frequency = TransactionFrequency.ONCE_A_MONTH, numberOfTransactions = 6)

        val posted = call { MoveMoneyRepository().postActivity(monthly) }.value().activity!!

        val listed = activities().recurringActivities.single { it.id == posted.id }
        assertEquals(TransactionFrequency.ONCE_A_MONTH, listed.frequency)
        assertNotNull(listed.recurringId)
        assertEquals(before, balances())
        // Cancelled as its details screen cancels a series: by its recurring id.
        assertTrue(call { ActivitiesInteractor(resolver(), MoveMoneyRepository()).deleteActivity(listed.recurringId, ActivityType.INTERNAL_TRANSFER) } is Resource.Success)
        assertTrue(activities().recurringActivities.none { it.id == posted.id })

        // A bi-weekly transfer sent now runs at once and is next due two weeks on.
        val biWeekly = call { MoveMoneyRepository().postActivity(activity(CHECKING, SAVINGS, "5.00", type = ActivityType.INTERNAL_TRANSFER)
            .copy(frequency = TransactionFrequency.ONCE_IN_2_WEEKS)) }.value().activity!!
        assertEquals(LocalDate.parse(biWeekly.creationDate).plusWeeks(2).toString(), biWeekly.dueDate)
    }

    /** The calendar's first day (TransferAndPayGlobalViewModel): a recurring transfer to an external account starts on the recipient's recurring date. */
    @Test
    fun aRecurringTransferToAnExternalAccountStartsOnItsRecurringDate() {
        val once = LocalDate.now().plusDays(1)
        fun account(id: String, internal: Boolean, recipients: List<Recipient>) = TransferAccount(id, id, "x1234", null, null, null, internal,
            true, true, recipients, emptyList(), canAddRecurring = true, verificationRequired = false, externalTransferEligible = true)
        val checking = account(CHECKING, true, listOf(Recipient("EXT", "EXTERNAL_TRANSFER", BigDecimal.ONE, BigDecimal.TEN, once, null, null, true, true, once.plusDays(7))))
        assertEquals(once.plusDays(7), getEarliestAvailableDate(checking, account("EXT", false, emptyList()), TransactionFrequency.ONCE_A_MONTH))
    }
}
