/*
 * Drives the check deposit screen: captured front and back images become previews, the entered
 * amount is checked against the profile's remaining limit, both images are uploaded, the deposit
 * is verified, and the result becomes a navigation event or an error. All screen data sits in one
 * DepositUIState inside a MutableStateFlow and is changed with copy inside update, while
 * navigation goes out through three SharedFlows. The expected order is to capture both images and
 * then call onContinueClicked; amountMismatch relies on the verify response stored in state. Every
 * use-case flow is collected in viewModelScope, so the work ends when the ViewModel is cleared.
 */
package com.brarario.feature.checkdeposit.presentation.deposit.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.formatAmount
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.domain.model.FundAvailabilityType
import com.brarario.feature.checkdeposit.domain.model.RCDDepositAvailabilityDate
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDFundsAvailabilityDTO
import com.brarario.feature.checkdeposit.domain.model.RCDImmediateAvailabilityStatus
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import com.brarario.feature.checkdeposit.domain.model.RCDReviewDTO
import com.brarario.feature.checkdeposit.domain.model.RCDVerifyRequest
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.usecases.RCDVerifiedDTO
import event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * isAmountMismatchEnabled gates the mismatch stop in verifyDeposit. When isRealTimeHoldEnabled is
 * false, the navigation DTOs get null hold fields and a realTimeHold of false.
 */
class RCDDepositViewModel(
    val toAccount: RCDEligibleAccount,
    val rcdProfile: RCDProfile,
    private val depositScreenUseCases: DepositScreenUseCases,
    private val isAmountMismatchEnabled: Boolean = false,
    private val isRealTimeHoldEnabled: Boolean = false,
): ViewModel() {

    /**
     * State starts with the destination account already set, and verify requests read accountId
     * from it; every other field takes the DepositUIState defaults.
     */
    private val _uiState = MutableStateFlow(
        DepositUIState(
            account = toAccount,
        )
    )

    val uiState = _uiState.asStateFlow()

    /**
     * MutableSharedFlow() has no replay and no buffer, so emit waits for the current collectors,
     * and a value emitted while nothing is collecting is dropped. The screen must already be
     * collecting before a navigation is triggered.
     */
    private val _navigateToFundsAvailabilityScreen = MutableSharedFlow<RCDFundsAvailabilityDTO>()
    val navigateToFundsAvailabilityScreen = _navigateToFundsAvailabilityScreen.asSharedFlow()

    private val _navigateToReviewScreen = MutableSharedFlow<RCDReviewDTO>()
    val navigateToReviewScreen = _navigateToReviewScreen.asSharedFlow()

    /**
     * Emits true once cancelTransaction finishes, whether the cancel succeeded or failed.
     */
    private val _navigateToDepositLandingScreen = MutableSharedFlow<Boolean>()
    val navigateToDepositLandingScreen = _navigateToDepositLandingScreen.asSharedFlow()

    /**
     * Keys take the form status.statusCode, as handleVerifyError builds them, and map to string
     * resources. Several codes share one message, for example the listed MITEK quality codes and
     * the M025 to M029 endorsement group.
     */
    private val mitekErrorMap = mapOf(
        "DEPOSIT_ERROR.MITEK_M002" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M003" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M007" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M008" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M009" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M010" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M011" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M012" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M014" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M019" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M020" to R.string.rcd_miktek_quality_error ,
        "DEPOSIT_ERROR.MITEK_M018" to R.string.rcd_mitek_m018,
        "DEPOSIT_ERROR.DEPOSIT_BLOCKED_NO_ENDORSEMENT" to R.string.rcd_mitek_m018,
        "DEPOSIT_ERROR.MITEK_NO_CHECK_NUMBER" to R.string.rcd_miktek_no_check_number,
        "DEPOSIT_ERROR.MITEK_NO_FROM_ACCOUNT_NUMBER" to R.string.rcd_mitek_no_account_number,
        "DEPOSIT_ERROR.M021" to R.string.rcd_mitek_m021,
        "DEPOSIT_ERROR.M022" to R.string.rcd_mitek_m022,
        "DEPOSIT_ERROR.M023" to R.string.rcd_mitek_m023,
        "DEPOSIT_ERROR.M024" to R.string.rcd_mitek_m024,
        "DEPOSIT_ERROR.M025" to R.string.rcd_mitek_endorsement_error,
        "DEPOSIT_ERROR.M026" to R.string.rcd_mitek_endorsement_error,
        "DEPOSIT_ERROR.M027" to R.string.rcd_mitek_endorsement_error,
        "DEPOSIT_ERROR.M028" to R.string.rcd_mitek_endorsement_error,
        "DEPOSIT_ERROR.M029" to R.string.rcd_mitek_endorsement_error,
        "DEPOSIT_ERROR.M030" to R.string.rcd_mitek_reading_check_error,
        "DEPOSIT_ERROR.M031" to R.string.rcd_mitek_reading_check_error,
        "DEPOSIT_ERROR.M032" to R.string.rcd_mitek_reading_check_error,
        "DEPOSIT_ERROR.M033" to R.string.rcd_mitek_m033,
        "DEPOSIT_ERROR.M034" to R.string.rcd_mitek_m034,
        "DEPOSIT_ERROR.M035" to R.string.rcd_mitek_m035,
        "DEPOSIT_ERROR.M036" to R.string.rcd_mitek_m036,
    )

    /**
     * Any code not in the map resolves to the generic retake-photos string, including the "Not
     * Found Mitek Error" fallback and non-Mitek messages.
     */
    fun getMitekErrorResCode(errorCode: String): Int =
        mitekErrorMap[errorCode] ?: R.string.rcd_please_retake_photos_of_check

    /**
     * A null rawImage does nothing. Otherwise each call starts a new collection of the use case's
     * flow: Success stores the bitmap as frontImagePreview, which validateInputs later requires,
     * and Error posts the message. Loading is ignored, so isLoading is never touched here.
     */
    fun onFrontImageCaptured(rawImage: ByteArray?, previewWidth: Int, previewHeight: Int) {
        rawImage?.let {
            depositScreenUseCases.frontImageCapturedUseCase(rawImage, previewWidth, previewHeight).onEach { result ->
                when (result) {
                    is Resource.Success -> _uiState.update {
                        it.copy(frontImagePreview = result.data)
                    }
                    is Resource.Error -> _uiState.update { it.copy(error = Event(result.message)) }
                    is Resource.Loading -> {}
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Follows the same flow as onFrontImageCaptured but fills backImagePreview; both previews must
     * be set before onContinueClicked can upload.
     */
    fun onBackImageCaptured(rawImage: ByteArray?, previewWidth: Int, previewHeight: Int) {
        rawImage?.let {
            depositScreenUseCases.backImageCapturedUseCase(rawImage, previewWidth, previewHeight).onEach { result ->
                when (result) {
                    is Resource.Success -> _uiState.update {
                        it.copy(backImagePreview = result.data)
                    }
                    is Resource.Error -> _uiState.update { it.copy(error = Event(result.message)) }
                    is Resource.Loading -> {}
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The amount is stored before validation, so it stays in state even when it is rejected.
     * Because it was just set from a non-null argument, the let below always runs. A blank
     * validation message means the input is valid and starts uploadImages.
     */
    fun onContinueClicked(amount: BigDecimal) {
        val updatedState = _uiState.updateAndGet {
            it.copy(checkAmountEntered = amount)
        }
        updatedState.checkAmountEntered?.let {
            val validationError = validateInputs(it)
            if (validationError.peekContent().isNotBlank()) {
                _uiState.update { uiState ->
                    uiState.copy(error = validationError)
                }
            } else {
                uploadImages()
            }
        }
    }

    /**
     * Returns an empty string for a null date; otherwise it returns "Available " followed by the
     * date in the given pattern, using the default locale.
     */
    private fun getStandardDateString(standardAvailabilityDate: RCDDepositAvailabilityDate?, formatter: String = "MMM d, yyyy"): String {
        var dateString = ""
        standardAvailabilityDate?.let {
            // Values outside 1..12, such as 0, reach Calendar unchanged, so 0 is read as January.
            var monthOffset = standardAvailabilityDate.month
            // Months given as 1..12 are shifted to Calendar's zero-based months
            if (standardAvailabilityDate.month in 1..12) {
                monthOffset -= 1
            }
            // Create a Calendar instance and set the date
            val calendar =
                Calendar.getInstance(Locale.getDefault())
            // set(year, month, day) leaves the hour, minute, second and millisecond at the current
            // time from getInstance. A pattern that includes time therefore shows the present time
            // of day and the default zone's offset.
            calendar.set(
                standardAvailabilityDate.year,
                monthOffset,
                standardAvailabilityDate.day
            )

            // Format the date
            val dateFormat =
                SimpleDateFormat(formatter, Locale.getDefault())
            val formattedDate: String = dateFormat.format(calendar.time)
            // formattedDate serves as the format string for String.format, which returns it as is
            // while it holds no % specifiers; the extra argument is ignored.
            dateString = "Available ${String.format(formattedDate, calendar.time)}"
        }
        return dateString
    }

    /**
     * The checks run in a fixed order and the first failure wins: a non-positive amount, then an
     * amount above remainingDepositLimit, then a missing preview. The limit test is strict, so
     * with a limit of 500 an amount of 500 passes and 500.01 fails. An Event holding an empty
     * string signals success.
     */
    private fun validateInputs(amount: BigDecimal): Event<String> {
        if (amount <= BigDecimal.ZERO) {
            return Event("ERROR_VERIFY_DEPOSIT_NO_CHECK_AMT")
        }
        if (BigDecimal(rcdProfile.remainingDepositLimit) < amount) {
            return Event("ERROR_VERIFY_DEPOSIT_AMT_OVER_LIMIT")
        }
        if (_uiState.value.frontImagePreview == null || _uiState.value.backImagePreview == null) {
            return Event("ERROR_IMAGES_MISSING")
        }
        return Event("")
    }

    /**
     * isLoading is set before uploading and stays true into verification; only the error paths
     * reset it.
     */
    private fun uploadImages() {
        _uiState.update {
            it.copy(isLoading = Event(true))
        }
        // combine waits until both uploads have emitted once, then reruns the lambda on every
        // later emission from either flow. Each new pair of Success values therefore starts
        // another verifyDeposit, while a Loading from either side falls to else and changes
        // nothing.
        combine(
            depositScreenUseCases.uploadCheckImagesUseCase.uploadFrontCheckImage(),
            depositScreenUseCases.uploadCheckImagesUseCase.uploadBackCheckImage()
        ) { frontUploadResult, backUploadResult ->
            when {
                frontUploadResult is Resource.Success && backUploadResult is Resource.Success -> verifyDeposit()
                // An Error from either upload sets the same message text, whichever image failed.
                frontUploadResult is Resource.Error || backUploadResult is Resource.Error -> _uiState.update {
                    it.copy(
                        isLoading = Event(false),
                        error = Event("Front Image Retrieval Error")
                    )
                }
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Builds the request from the account and amount held in state, so onContinueClicked must have
     * stored the amount first.
     */
    private fun verifyDeposit() {
        depositScreenUseCases.verifyDepositUseCase(depositVerifyRequest = RCDVerifyRequest(
                accountId = uiState.value.account?.accountId,
                amount = uiState.value.checkAmountEntered,
            )
        )
            .onEach {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {

                        // With the flag on, a mismatch stops here. The response is stored for
                        // amountMismatch to use later, isLoading is left as it was, and
                        // return@onEach skips routing for this emission only.
                        if (isAmountMismatchEnabled && it.data?.amountMismatch == true) {
                            _uiState.update { uiState ->
                                uiState.copy(
                                    error = Event("ERROR_AMOUNT_MISMATCH"),
                                    rcdVerifyResponse = it.data
                                )
                            }
                            return@onEach
                        }

                        // A Success with null data does nothing and leaves isLoading true.
                        // Otherwise the response is stored and isLoading stays true while
                        // handleVerifyResponse navigates or sets an error.
                        it.data?.let { rcdVerifiedDTO ->
                            _uiState.update { uiState ->
                                uiState.copy(
                                    isLoading = Event(true),
                                    rcdVerifyResponse = it.data
                                )
                            }
                            handleVerifyResponse(rcdVerifiedDTO)
                        }
                    }

                    is Resource.Error -> {
                        handleVerifyError(it)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Because this is an expression body, the when must cover every FundAvailabilityType, so a new
     * enum value needs a branch here. Both single-option types go to review, with isStandard true
     * only for STANDARD_ONLY. Only the stop case clears isLoading.
     */
    private fun handleVerifyResponse(it: RCDVerifiedDTO) =
        when (it.fundAvailabilityType) {
            FundAvailabilityType.STANDARD_AND_IMMEDIATE -> {
                navigateToFundAvailability(it)
            }

            FundAvailabilityType.IMMEDIATE_ONLY -> {
                navigateToReviewScreen(it, false)
            }

            FundAvailabilityType.STANDARD_ONLY -> {
                navigateToReviewScreen(it, true)
            }

            FundAvailabilityType.UNAVAILABLE_STOP_DEPOSIT -> {
                _uiState.update { uiState ->
                    uiState.copy(isLoading = Event(false), error = Event("DEPOSIT_UNAVAILABLE_STOP_DEPOSIT"))
                }
            }
        }

    /**
     * Answers the mismatch prompt raised in verifyDeposit. Keeping the amount stops the deposit
     * when the account requires immediate availability; otherwise it routes the stored response as
     * is, and does nothing if no response is stored.
     */
    fun amountMismatch(keepAmount: Boolean) {
        if (keepAmount) {
            if (uiState.value.account?.immediateAvailabilityStatus == RCDImmediateAvailabilityStatus.REQUIRED) {
                _uiState.update { uiState ->
                    uiState.copy(error = Event("DEPOSIT_UNAVAILABLE_STOP_DEPOSIT"))
                }
            } else {
                uiState.value.rcdVerifyResponse?.let { rcdVerifiedDTO ->
                    handleVerifyResponse(rcdVerifiedDTO)
                }
            }
        } else {
            // Declining adopts responseAmount from the stored response and verifies again with it.
            // This second call does not repeat the mismatch check or store its response. Nothing
            // happens when there is no stored response or no responseAmount.
            uiState.value.rcdVerifyResponse?.let { rcdVerifiedDTO ->
                rcdVerifiedDTO.responseAmount?.let { amount ->
                    val updateState = _uiState.updateAndGet { uiState ->
                        uiState.copy(checkAmountEntered = amount)
                    }
                    // The request reads the updated state, so the new amount is also what the
                    // navigation DTOs later read from uiState.
                    updateState.account?.let { account ->
                        depositScreenUseCases.verifyDepositUseCase(depositVerifyRequest = RCDVerifyRequest(
                                accountId = account.accountId,
                                amount = updateState.checkAmountEntered,
                            )
                        )
                            .onEach {
                                when (it) {
                                    is Resource.Loading -> {
                                        // Unlike verifyDeposit, this collection shows the loading
                                        // state on Loading.
                                        _uiState.update { uiState ->
                                            uiState.copy(isLoading = Event(true))
                                        }
                                    }

                                    is Resource.Success -> {
                                        it.data?.let { rcdVerifiedDTO ->
                                            handleVerifyResponse(rcdVerifiedDTO)
                                        }
                                    }

                                    is Resource.Error -> {
                                        handleVerifyError(it)
                                    }
                                }
                            }.launchIn(viewModelScope)
                    }
                }
            }
        }
    }

    /**
     * Mitek failures arrive with the message MITEK_ERROR and carry their code in data, rebuilt as
     * status.statusCode. For example, status DEPOSIT_ERROR with statusCode M021 gives
     * DEPOSIT_ERROR.M021, a key of mitekErrorMap. Null data yields the fallback string, and any
     * other message is posted as is. Both paths clear isLoading.
     */
    private fun handleVerifyError(it: Resource.Error<RCDVerifiedDTO>) {
        if ("MITEK_ERROR" == it.message) {
            val mitekErrorCode = it.data?.run {
                "$status.$statusCode"
            } ?: "Not Found Mitek Error"
            _uiState.update { uiState ->
                uiState.copy(
                    isLoading = Event(false), error = Event(mitekErrorCode)
                )
            }
        } else {
            _uiState.update { uiState ->
                uiState.copy(
                    isLoading = Event(false), error = Event(it.message)
                )
            }
        }
    }

    /**
     * Loading shows the spinner, while Success and Error both emit the landing navigation, so the
     * user leaves the screen whatever the outcome; isLoading is not reset here.
     */
    fun cancelTransaction(){
        depositScreenUseCases.cancelTransactionUseCase()
            .onEach {
                when (it){
                    is Resource.Loading -> {
                        _uiState.update { uiState ->
                            uiState.copy(isLoading = Event(true))
                        }
                    }
                    is Resource.Success -> {
                        _navigateToDepositLandingScreen.emit(true)
                    }
                    is Resource.Error -> {
                        _navigateToDepositLandingScreen.emit(true)
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * emit runs in a launched coroutine because it suspends and handleVerifyResponse is also
     * called from amountMismatch, outside any coroutine. Account and amount are read from uiState
     * inside that coroutine.
     */
    private fun navigateToFundAvailability(rcdVerifiedDTO: RCDVerifiedDTO) {
        viewModelScope.launch {
            _navigateToFundsAvailabilityScreen.emit(
                RCDFundsAvailabilityDTO(
                    rcdVerifiedDTO.requiredFeeAmount.formatAmount(),
                    rcdVerifiedDTO.standardAvailabilityDate,
                    sendFiservConfirmCall = rcdVerifiedDTO.sendFiservConfirmCall,
                    uiState.value.account,
                    uiState.value.checkAmountEntered,
                    realTimeHold = isRealTimeHoldEnabled && (rcdVerifiedDTO.realTimeHold ?: false),
                    holdExpiration = if (isRealTimeHoldEnabled) rcdVerifiedDTO.holdExpiration else null,
                    holdReason = if (isRealTimeHoldEnabled) rcdVerifiedDTO.holdReason else null,
                    holdType = if (isRealTimeHoldEnabled) rcdVerifiedDTO.holdType else null
                )
            )
        }
    }

    /**
     * Both date strings come from getStandardDateString, so each starts with "Available " and is
     * empty when standardAvailabilityDate is null. The second uses the timestamp pattern and
     * includes the current time of day. The hold fields follow the same flag rule as
     * navigateToFundAvailability.
     */
    private fun navigateToReviewScreen(rcdVerifiedDTO: RCDVerifiedDTO, isStandard: Boolean) {
        viewModelScope.launch {
            _navigateToReviewScreen.emit(RCDReviewDTO(
                    isStandard,
                    rcdVerifiedDTO.requiredFeeAmount.formatAmount(),
                    getStandardDateString(rcdVerifiedDTO.standardAvailabilityDate),
                    sendFiservConfirmCall = rcdVerifiedDTO.sendFiservConfirmCall,
                    getStandardDateString(rcdVerifiedDTO.standardAvailabilityDate, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                    uiState.value.account,
                    uiState.value.checkAmountEntered,
                    realTimeHold = isRealTimeHoldEnabled && (rcdVerifiedDTO.realTimeHold ?: false),
                    holdExpiration = if (isRealTimeHoldEnabled) rcdVerifiedDTO.holdExpiration else null,
                    holdReason = if (isRealTimeHoldEnabled) rcdVerifiedDTO.holdReason else null,
                    holdType = if (isRealTimeHoldEnabled) rcdVerifiedDTO.holdType else null
                )
            )
        }
    }
}

/**
 * The pattern gives date, a literal T, time with milliseconds, and an XXX zone offset such as
 * +02:00, the same text passed inline in navigateToReviewScreen.
 */
private const val TIME_STAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
/**
 * The pattern gives the abbreviated month, an unpadded day and a four-digit year, matching
 * getStandardDateString's default.
 */
private const val STANDARD_FORMAT = "MMM d, yyyy"
