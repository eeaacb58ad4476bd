/*
 * Maps in-app deeplink strings to navigation destination objects and answers two yes/no questions
 * about them. isContainsFeatureLinks compares only the parsed URI path, exactly, with a fixed set
 * of known paths. findDeeplinkForDestination tests the raw string by prefix and copies query
 * parameters into the destination's fields. linkShowsAlert flags links that begin with one of the
 * move-money paths. The path and query-key strings are private fields shared by all three methods.
 */
package com.brarario.domain.digitalmessaging.featurelinking

import android.net.Uri
import collections.ListFactory
import com.brarario.core.contract.cardmanagement.model.CardData
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.AccountSummaryDestination
import com.brarario.core.contract.featurelinking.destinations.ActivateCardDestination
import com.brarario.core.contract.featurelinking.destinations.BalanceTransferDestination
import com.brarario.core.contract.featurelinking.destinations.CardLockUnlockDestination
import com.brarario.core.contract.featurelinking.destinations.CardLostStolenDestination
import com.brarario.core.contract.featurelinking.destinations.CardTrackerDestination
import com.brarario.core.contract.featurelinking.destinations.ChangePinDestination
import com.brarario.core.contract.featurelinking.destinations.CheckDepositImageCapture
import com.brarario.core.contract.featurelinking.destinations.DirectDepositDestination
import com.brarario.core.contract.featurelinking.destinations.FeatureLinkDestination
import com.brarario.core.contract.featurelinking.destinations.ManageAlertsDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyBillPayDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyExternalTransferDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.featurelinking.destinations.OpenAccountDestination

internal class FeatureLinking {

    // Feature deeplinks
    private val payment = "/mobile/movemoney/payment"
    private val transfer = "/mobile/movemoney/transfer"
    private val checkDeposit = "/mobile/check_deposit/host/deposit"
    private val directDeposit = "/mobile/direct_deposit"
    /**
     * This is a query-parameter key, not a path. The same holds for cardGuid, id and the similar
     * fields below; getQueryParamsValue reads them, and list never contains them.
     */
    private val accountId = "accountid"
    private val manageAlerts = "/mobile/alerts/manage"
    private val addPayee = "/mobile/movemoney/payee/add"
    private val addExternalAccount = "/mobile/movemoney/external/add"
    private val openAccount = "/mobile/profile/openaccount"
    private val balanceTransfer = "/mobile/balancetransfer"
    private val cardGuid = "cardGuid"
    private val cardName = "cardName"
    private val cardNumber = "cardNumber"
    private val cardApr = "cardApr"
    private val activateCard = "/mobile/cardmanagement/activatecard"
    private val changePin = "/mobile/cardmanagement/changepin"
    private val cardLostStolen = "/mobile/cardmanagement/cardloststolen"
    private val cardLockUnlock = "/mobile/cardmanagement/cardlockunlock"
    private val id = "id"
    private val cardId = "cardId"
    private val isLockedByUser = "isLockedByUser"
    private val displayName = "displayName"
    private val displayAccountNumber = "displayAccountNumber"
    private val productCode = "productCode"
    private val cardTracker = "/mobile/cardmanagement/cardTracker"

    private val accountSummary = "/mobile/dashboard/accountSummary"

    /**
     * This is the exact-path whitelist for isContainsFeatureLinks and holds all 15 path fields. A
     * new destination path must be added here as well as to findDeeplinkForDestination, or it
     * fails that check.
     */
    private val list: List<String> = ListFactory.of(
        payment,
        transfer,
        checkDeposit,
        directDeposit,
        manageAlerts,
        addPayee,
        addExternalAccount,
        openAccount,
        balanceTransfer,
        activateCard,
        changePin,
        cardLockUnlock,
        cardLostStolen,
        cardTracker,
        accountSummary
    )

    /**
     * linkShowsAlert matches these by prefix, so any query string after them makes no difference.
     */
    private val linksThatShowAlert: List<String> = ListFactory.of(
        payment,
        transfer,
        addPayee,
        addExternalAccount,
    )

    /**
     * A missing key, or a link with no query, gives an empty string rather than null. For example,
     * "/mobile/direct_deposit?accountid=42" with key "accountid" gives "42".
     */
    private fun getQueryParamsValue(url: String, key: String) =
        Uri.parse(url).getQueryParameter(key) ?: ""

    /**
     * Branches test the raw string with startsWith in order, and the first match wins. The link
     * must begin with the path itself, with no scheme or host. A query or extra segment after the
     * path still matches, and an unknown link returns null.
     */
    internal fun findDeeplinkForDestination(link: String): FeatureLinkDestination? {
        return when {
            // Payment and transfer read no query parameters; they differ only in the
            // QuickActionTransactionType.
            link.startsWith(payment) -> {
                MoveMoneyTransferDestination(
                    MoveMoneyTransferDTO(
                        MMTransferDTO.WithNeither(
                            QuickActionTransactionType.PAYMENT
                        )
                    )
                )
            }

            link.startsWith(transfer) -> {
                MoveMoneyTransferDestination(
                    MoveMoneyTransferDTO(
                        MMTransferDTO.WithNeither(
                            QuickActionTransactionType.TRANSFER
                        )
                    )
                )
            }

            // For example, "/mobile/check_deposit/host/deposit?accountid=7" yields
            // CheckDepositImageCapture("7").
            link.startsWith(checkDeposit) -> CheckDepositImageCapture(getQueryParamsValue(link, accountId))
            link.startsWith(directDeposit) -> DirectDepositDestination(getQueryParamsValue(link, accountId))
            link.startsWith(manageAlerts) -> ManageAlertsDestination()
            link.startsWith(addPayee) -> MoveMoneyBillPayDestination()
            link.startsWith(addExternalAccount) -> MoveMoneyExternalTransferDestination()
            link.startsWith(openAccount) -> OpenAccountDestination()

            // The query keys differ from the parameter names: cardNumber fills ccLastFour and
            // cardApr fills standardAPR.
            link.startsWith(balanceTransfer) -> {
                BalanceTransferDestination(
                    ccGuid = getQueryParamsValue(link, cardGuid),
                    standardAPR = getQueryParamsValue(link, cardApr),
                    ccName = getQueryParamsValue(link, cardName),
                    ccLastFour = getQueryParamsValue(link, cardNumber)
                )
            }

            // The card id here comes from the accountid key, while change PIN, lock/unlock and
            // lost/stolen read id, and the card tracker reads cardId.
            link.startsWith(activateCard) -> {
                ActivateCardDestination(
                    CardData(id = getQueryParamsValue(link, accountId))
                )
            }

            link.startsWith(accountSummary) -> {
                AccountSummaryDestination(
                    getQueryParamsValue(link, accountId)
                )
            }

            // toBoolean is true only for "true" in any letter case, so a missing or different
            // value leaves isLockedByUser false.
            link.startsWith(changePin) -> {
                ChangePinDestination(
                    CardData(
                        id = getQueryParamsValue(link, id),
                        isLockedByUser = getQueryParamsValue(link, isLockedByUser).toBoolean(),
                    ),
                )
            }

            link.startsWith(cardLockUnlock) -> {
                CardLockUnlockDestination(
                    CardData(
                        id = getQueryParamsValue(link, id),
                        displayName = getQueryParamsValue(link, displayName),
                        displayAccountNumber = getQueryParamsValue(link, displayAccountNumber),
                        productCode = getQueryParamsValue(link, productCode),
                        isLockedByUser = getQueryParamsValue(link, isLockedByUser).toBoolean()
                    ),
                )
            }

            link.startsWith(cardLostStolen) -> {
                CardLostStolenDestination(
                    CardData(
                        id = getQueryParamsValue(link, id)
                    ),
                )
            }

            link.startsWith(cardTracker) -> {
                CardTrackerDestination(
                    CardData(
                        id = getQueryParamsValue(link, cardId)
                    )
                )
            }

            else -> null
        }
    }

    /**
     * The query is ignored, but a trailing slash or extra segment fails the equality test. A link
     * with a scheme and host still passes here, although findDeeplinkForDestination's prefix test
     * needs the link to start with the path.
     */
    internal fun isContainsFeatureLinks(link: String) = list.contains(Uri.parse(link).path)

    /**
     * Returns true only when the raw link begins with one of the four move-money paths.
     */
    internal fun linkShowsAlert(link: String): Boolean {
        for (item in linksThatShowAlert) {
            if (link.startsWith(item)) {
                return true
            }
        }
        return false
    }
}
