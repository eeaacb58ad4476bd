package com.brarario.feature.movemoney

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.movemoney.model.MoveMoneyCache
import com.brarario.core.SignedInAppSupport
import com.brarario.feature.dashboard.AccountsTestSupport.Companion.CHECKING
import com.brarario.feature.dashboard.AccountsTestSupport.Companion.CREDIT_CARD
import com.brarario.feature.dashboard.AccountsTestSupport.Companion.SAVINGS
import com.brarario.feature.movemoney.network.ActorCacheDataSource
import com.dalvenia.mobilebanking.digital.MainActivity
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
 * use), signed in on the login screen, checked against the balances and the activity lists the
 * screens show afterwards; an external account verified on its screens.
 */
@RunWith(RobolectricTestRunner::class)
class MoveMoneyTest : SignedInAppSupport() {
    private lateinit var main: MainActivity

    @Before
    fun signInOnTheLoginScreen() {
        MoveMoneyCache.removeAll()
        main = signIn()
    }

    /** The available balance of each account as the move money screens get it (transfer/info). */
    private fun balances(): Map<String, BigDecimal> = call { ActorCacheDataSource().getActors(useAccountCache = false, useProfileCache = false) }
        .value().accounts.filter { it.availableBalance != null }.associate { it.id to it.availableBalance!! }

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
        val messages = resolver().also { r -> waitFor("error messages") { r.messages.isNotEmpty() } }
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

    /** Added on Move Money's manage screens; a wrong pair of trial deposits is refused, the right pair approves the account. */
    @Test
    fun anExternalAccountIsVerifiedWithItsTrialDeposits() {
        tap(main, com.dalvenia.mobilebanking.R.id.mobile_nav_move_money)
        tap(main, "Manage accounts and payees")
        tap(main, R.id.ManageExternalAccounts)
        tap(main, R.id.buttonAdd)
        tap(main, R.id.checkingButton)
        type(main, R.id.editTextAccountNickname, "Town union")
        for (field in listOf(R.id.editTextAccountNumber, R.id.editTextConfirmAccountNumber)) type(main, field, "123456789")
        type(main, R.id.editTextRoutingNumber, "021000021")
        tap(main, R.id.lower_drawer_right_button)
        shown(main, "Review external account")
        tap(main, R.id.lower_drawer_right_button)
        tap(main, R.id.buttonVerifyWithTrialDeposits)
        tap(main, "Done")
        tap(main, "Town union")
        tap(main, R.id.buttonVerify)

        val repo = ExternalAccountRepository()
        fun account() = call { repo.clearExternalAccounts(); repo.getExternalAccounts() }.value().transferAccounts.single { it.accountNickName == "Town union" }
        // The stand-in's deposits: 0.(10 + n % 80) and 0.(11 + 7n % 80), n the number after the account's.
        val n = account().id.removePrefix("ext-").toInt() + 1
        for ((one, two) in listOf("0.01" to "0.02", "0.${10 + n % 80}" to "0.${11 + n * 7 % 80}")) {
            type(main, R.id.editTextTrialDeposit1, one)
            type(main, R.id.editTextTrialDeposit2, two)
            tap(main, R.id.lower_drawer_right_button)
            if (one == "0.01") tap(main, "Try again")
        }
        waitFor("the account approved") { account().accountStatus == "ACCOUNT_APPROVED" }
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
        assertTrue(activities().historicalActivities.any { it.amount == biWeekly.amount }) // its first run, in History
        // Cancelled, the series is listed in History by its next date, above its run: History is newest first.
        assertTrue(call { ActivitiesInteractor(resolver(), MoveMoneyRepository()).deleteActivity(biWeekly.recurringId, ActivityType.INTERNAL_TRANSFER) } is Resource.Success)
        val history = activities().historicalActivities.map { it.dueDate!! }
        assertEquals(history.sortedDescending(), history)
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
