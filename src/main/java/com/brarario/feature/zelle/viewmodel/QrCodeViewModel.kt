/*
 * Runs the QR payment screen: it shows the user's own QR codes and turns a scanned code into a
 * matched payee. Tokens are read from the global profile once, at construction. The active ones
 * drive fetchQrCodes, and all of them are used to reject scans of the user's own code. A scan is
 * decoded into a QrCodeDto, then passed to matchRecipientUseCase on viewModelScope. The result
 * becomes a Recipient stored in _qrCodeState. Every outcome, errors included, is published as a
 * copied QRCodeState. Call populateMoneyState only after a match has filled matchedRecipient and
 * recipient, because it copies them into sendMoneyState.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.featureflags.extensions.flagEnabledFor
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.enums.MoneyTransactionType
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.model.MatchedRecipientStatus
import com.brarario.feature.zelle.model.QRCodeState
import com.brarario.feature.zelle.model.QrCodeDto
import com.brarario.feature.zelle.model.QrCodeItem
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.TokenStatus
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import com.brarario.feature.zelle.model.network.QrRequestItem
import com.brarario.feature.zelle.model.network.QrResponseItem
import com.brarario.feature.zelle.usecases.GetQrCodesUseCase
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.ContactUtils
import com.brarario.feature.zelle.utils.firstName
import com.brarario.feature.zelle.utils.lastName
import event.Event
import serialization.util.nullable
import util.DateComparisons
import com.google.mlkit.vision.barcode.common.Barcode
import logging.Logger
import java.util.Base64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QrCodeViewModel(
    private val matchRecipientUseCase: MatchRecipientUseCase,
    private val getQrCodesUseCase: GetQrCodesUseCase,
    private val zelleState: ZelleStateData,
    private val globalState: ZelleGlobalState?,
    private val sendMoneyState: SendMoneyState = SendMoneyState,
    private val zrcState: ZelleReadyState,
) : ViewModel() {

    /**
     * Set by matchRecipient before its coroutine starts. The coroutine sends it to the use case,
     * and translateMatchedRecipient reads its token to find the managed recipient.
     */
    private var scannedQrCodeRecipient: Recipient? = null
    private val _qrCodeState = MutableStateFlow(QRCodeState())
    val qrCodeState = _qrCodeState.asStateFlow()


    /**
     * Evaluated once, when the view model is built. A null globalState, profile or profile list
     * gives an empty list. Inactive tokens stay in the list, so a user's own code is recognised
     * whatever its status.
     */
    private val userTokens = globalState?.profile?.paymentProfiles?.mapNotNull { paymentProfile -> paymentProfile.token } ?: listOf()
    /**
     * Only these tokens feed checkForUserTokens and fetchQrCodes.
     */
    private val userActiveTokens = userTokens.filter { customerToken -> customerToken.status == TokenStatus.ACTIVE}
    var deniedCamera = false




    fun checkForUserTokens(){

        // If at least one active token exists, the state is left untouched.
        if(userActiveTokens.isEmpty()){

            _qrCodeState.update {
                it.copy(
                    error = Event("NO_USER_ACTIVE_TOKENS")
                )
            }

        }
    }

    fun fetchQrCodes() {
        // Tokens whose value is null are dropped. If none remain, no request is made and the state
        // is not changed.
        val qrRequestItems = userActiveTokens.mapNotNull { token -> token.value?.let { QrRequestItem(token = it) } }

        if(qrRequestItems.isNotEmpty()) {

            // Holds the same token values as qrRequestItems, in the same order, for the use case's
            // second argument.
            val tokens = mutableListOf<String>()
            userActiveTokens.forEach { token -> token.value?.let { tokens.add(it) } }
            // Each emission of the flow replaces userCodes. The collector lives in viewModelScope,
            // so each call to fetchQrCodes starts another one.
            getQrCodesUseCase.invoke(qrRequestItems, tokens)
                .onEach { qrCodes ->

                    if (qrCodes.isEmpty()) {

                        // An empty response is reported with the same error as having no active
                        // tokens.
                        _qrCodeState.update {
                            it.copy(
                                isLoading = false,
                                userCodes = listOf(),
                                error = Event("NO_USER_ACTIVE_TOKENS")
                            )
                        }

                    } else {

                        val qrCodeItems = buildQrCodeItems(qrCodes)

                        _qrCodeState.update {
                            it.copy(
                                isLoading = false,
                                userCodes = qrCodeItems
                            )
                        }

                    }
                }.launchIn(viewModelScope)
        }

    }


    private fun buildQrCodeItems(qrCodes: List<QrResponseItem>): List<QrCodeItem> {

        val qrCodeItems = mutableListOf<QrCodeItem>()

        // A response for which the profile yields no item is skipped, so the result can be shorter
        // than qrCodes. It is empty when globalState or profile is null.
        qrCodes.forEach { qrCode ->
            globalState?.profile?.getQrCodeItemFor(qrCode)?.let { qrCodeItems.add(it) }
        }

        return qrCodeItems
    }



    fun clearRecipient() {

        // Any pending error is left in place.
        _qrCodeState.update {
            it.copy(
                matchedRecipient = null,
                recipient = null
            )
        }
    }



    fun populateMoneyState(isRequestFlow: Boolean) {
        // Reset runs first, so fields from an earlier flow cannot carry over.
        sendMoneyState.reset()
        sendMoneyState.matchedRecipient = qrCodeState.value.matchedRecipient
        sendMoneyState.selectedRecipient = qrCodeState.value.recipient
        // isNewRecipient is set only when the matched token has a value. It is true when that
        // value is absent from the managed recipients.
        qrCodeState.value.matchedRecipient?.token?.value?.let { tokenValue ->
            sendMoneyState.isNewRecipient = !zelleState.tokenInManageRecipients(tokenValue)
        }
        sendMoneyState.requestMoney = isRequestFlow
    }



    fun onQRCodesCaptures(barcodes: List<Barcode>) {

        val qrCodes = mutableListOf<QrCodeDto>()
        // Every barcode is decoded, but only the first one that decodes is used. For example, with
        // [non-Zelle, valid A, valid B], A is matched.
        barcodes.forEach { mappedDetection ->

            val qrCode = mappedDetection.rawValue?.let { translateZelleBarcode(it) }
            qrCode?.let { qrCodes.add(it) }
        }

        if (qrCodes.isNotEmpty()) {

            // The own-code check compares against every user token, active or not.
            qrCodes.first().let { qrCodeDto ->

                val isUserQrCode = userTokens.firstOrNull { token -> token.value == qrCodeDto.token } != null

                // A scan while a match is still loading falls through to the dialog below
                if(!isUserQrCode && qrCodeState.value.isLoading.not()) {

                    matchRecipient(qrCodeDto)

                } else {
                    _qrCodeState.update {
                        it.copy(
                            matchedRecipient = null,
                            recipient = null,
                            error = Event("QR_CODE_IS_USER_QR_CODE")
                        )
                    }
                }

            }

        } else {

            // Reached when no barcode decoded, for example when none has a "data=" part. Any
            // previous match is cleared.
            _qrCodeState.update {
                it.copy(
                    matchedRecipient = null,
                    recipient = null,
                    error = Event("INVALID_QR_CODE")
                )
            }
        }
    }

    private fun matchRecipient(scannedQrCode: QrCodeDto) {

        // isLoading stays true until every branch of the coroutine below sets it back to false.
        // While it is true, onQRCodesCaptures will not start another match.
        _qrCodeState.update {
            it.copy(
                isLoading = true,
                matchedRecipient = null,
                recipient = null
            )
        }

        val recipientAction = MoneyTransactionType.SEND

        // The first and last names come from the name extension helpers. zelleReady is the seventh
        // parameter, here forced to true.
        scannedQrCodeRecipient = Recipient(
            scannedQrCode.token,
            scannedQrCode.name.firstName,
            scannedQrCode.name.lastName,
            recipientAction,
            null,
            null,
            zelleReady = true
        )

        viewModelScope.launch {
            // This is null only if scannedQrCodeRecipient is null. A null status then falls into
            // the else branch.
            val matchedRecipient = scannedQrCodeRecipient?.let { recipient ->
                matchRecipientUseCase.execute(recipient)
            }

            // A null status, or any status not listed below, is reported as INELIGIBLE_RECIPIENT.
            when (matchedRecipient?.statusCode) {

                // A name mismatch is still treated as a successful match and is shown the same
                // way.
                MatchedRecipientStatus.RECIPIENT_MATCHED,
                MatchedRecipientStatus.RECIPIENT_NAME_MISMATCH -> {
                    translateMatchedRecipient(matchedRecipient)
                }

                MatchedRecipientStatus.RECIPIENT_NOT_FOUND -> {

                    _qrCodeState.update {
                        it.copy(
                            isLoading = false,
                            error = Event("NOT_FOUND")
                        )
                    }
                }

                MatchedRecipientStatus.RECIPIENT_RESTRICTED -> {

                    _qrCodeState.update {
                        it.copy(
                            isLoading = false,
                            error = Event("RECIPIENT_RESTRICTED")
                        )
                    }
                }

                else -> {

                    _qrCodeState.update {
                        it.copy(
                            isLoading = false,
                            error = Event("INELIGIBLE_RECIPIENT")
                        )
                    }
                }
            }
        }
    }


    private fun translateMatchedRecipient(matchedRecipient: MatchedRecipient?) {
        // It is only called from the matched branches, where the argument is non-null.
        matchedRecipient?.let {

            val action = MoneyTransactionType.SEND

            // The seventh argument, zelleReady, is true only when getEnrolledAs() returns
            // non-null. So only enrolled matches reach the ZRC list below.
            val newRecipient = Recipient(
                matchedRecipient.token?.value,
                matchedRecipient.firstName,
                matchedRecipient.lastName,
                action,
                matchedRecipient.businessName,
                null,
                matchedRecipient.getEnrolledAs() != null,
                true,
            )

            if(newRecipient.zelleReady == true) {
                if (!newRecipient.recipientToken.isNullOrEmpty()) {
                    zrcState.addTokenToRecipientsZRCList(newRecipient.recipientToken)
                }
            }


            // The new recipient is passed as a one-element list, to be linked against the stored
            // contacts.
            ContactUtils.linkContactToRecipient(zelleState.contacts, listOf(newRecipient))

            // The lookup uses the scanned token, not the token returned by the match.
            newRecipient.managedRecipient =
                zelleState.managedRecipient(scannedQrCodeRecipient?.recipientToken)

            // Setting error replaces any error event left from an earlier scan.
            _qrCodeState.update {
                it.copy(
                    isLoading = false,
                    matchedRecipient = matchedRecipient,
                    recipient = newRecipient,
                    error = Event("")
                )
            }
        }
    }



    // Decodes the base64 payload after "data=" into a QrCodeDto; returns null on any parsing error
    private fun translateZelleBarcode(barcodeString: String): QrCodeDto? {
        // split("data=")[1] throws when the marker is missing, and that is caught below. With
        // "x?data=AB", "AB" is decoded. Text after a second "data=" is dropped.
        try {
            val tokenData =
                barcodeString.split("data=")[1].toByteArray(Charsets.UTF_8)

            val decoder = Base64.getDecoder()
            return DateComparisons.createJson(false).decodeFromString(
                QrCodeDto.serializer().nullable(),
                String(decoder.decode(tokenData), Charsets.UTF_8)
            )

        } catch (exception: Exception) {
            Logger.error("Error parsing qrcode", exception)
        }
        return null
    }

    fun isSelectPhotosEnabled(): Boolean {
        // The flag is queried on every call, not cached.
        return flagEnabledFor(ZelleFeatureFlag.DIGITAL_ZELLE_SELECT_PHOTOS.key, false)
    }




}
