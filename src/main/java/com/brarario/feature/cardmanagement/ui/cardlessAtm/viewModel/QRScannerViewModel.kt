/*
 * Turns camera analysis frames into scanner images, runs them through a detector and looks for a
 * detection whose raw value contains FT_ATM_PREFIX. A match raises qrCodeDetected and, when
 * selectedCardGuid is set, sends a registration request whose Success or Error outcome is
 * published as one-shot LiveData events. A non-empty detection list with no match shows an
 * invalid-code dialog whose OK button emits initializeCamera so the screen can scan again.
 * selectedCardGuid has to be set before a code is matched, or no request goes out. Separately, a
 * suspend timer waits 15000 ms and then posts a session-expired dialog whose button emits
 * goBackToCardsListEvent.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.Image
import android.os.SystemClock
import androidx.camera.core.ImageProxy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.network.cardlessatm.CardlessATMApiRepositoryImpl
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardlessATMQRCodeRegistration
import com.brarario.feature.cardmanagement.utils.ResourceProvider
import com.brarario.feature.cardmanagement.utils.events.DialogEvent
import com.google.android.gms.common.internal.Preconditions
import vision.mapping.MappedDetection
import event.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import app.render.DateFormatUtils
import session.ConnectionLog
import vision.ScannerImage

/**
 * Matched as a substring anywhere in the raw value, not only at its start.
 */
private const val FT_ATM_PREFIX = "DALVENIA"
/**
 * The 15 seconds that sendSessionTimeoutEventAfter15Seconds waits.
 */
private const val TIME_OUT_IN_MILLISECONDS = 15000L

class QRScannerViewModel(
    private val repo: CardlessATMApiRepositoryImpl,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    private val _qrCodeDetected = MutableLiveData<Event<Boolean>>()
    val qrCodeDetected: LiveData<Event<Boolean>> = _qrCodeDetected

    private val _invalidQRCodeError = MutableLiveData<Event<DialogEvent>>()
    val invalidQRCodeError: LiveData<Event<DialogEvent>> = _invalidQRCodeError

    private val _initializeCamera = MutableLiveData<Event<Boolean>>()
    val initializeCamera: LiveData<Event<Boolean>> = _initializeCamera

    private val _sessionTimedOutEvent = MutableLiveData<Event<DialogEvent>>()
    val sessionTimedOutEvent: LiveData<Event<DialogEvent>> = _sessionTimedOutEvent

    private val _goBackToCardsListEvent = MutableLiveData<Event<Boolean>>()
    val goBackToCardsListEvent: LiveData<Event<Boolean>> = _goBackToCardsListEvent

    private val _qrRegisteredSuccessfully = MutableLiveData<Event<Boolean>>()
    val qrRegisteredSuccessfully: LiveData<Event<Boolean>> = _qrRegisteredSuccessfully

    /**
     * Set true just before a registration request launches and cleared in its finally block, so it
     * falls back to false after success, a server error or an exception.
     */
    val loading = MutableLiveData(false)

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, e -> }

    /**
     * An empty value means no card is chosen, and createATMQRRequest then sends nothing;
     * resetSession puts it back to empty.
     */
    var selectedCardGuid = ""

    /**
     * A proxy without an underlying image is closed at once; any other frame is closed only when
     * detection completes.
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun onImageReceived(image: ImageProxy) {
        val mediaImage: Image? = image.image
        mediaImage?.let {
            val imageRotationDegrees: Int = image.imageInfo.rotationDegrees
            // Recorded before conversion and passed to setPlaneCount with the frame's format,
            // size, plane size and rotation.
            val startTimeInMilliseconds = SystemClock.elapsedRealtime()
            ScannerImage.checkRotation(imageRotationDegrees)
            Preconditions.checkArgument(
                it.format == ImageFormat.JPEG || it.format == ImageFormat.YUV_420_888,
                "Only JPEG and YUV_420_888 are supported now"
            )
            val planes = it.planes
            val planesSize: Int
            val frame: ScannerImage
            if (it.format == ImageFormat.JPEG) {
                // JPEG frames are decoded and rotated into an upright bitmap
                planesSize = it.planes[0].buffer.limit()
                Preconditions.checkArgument(it.format == ImageFormat.JPEG, "Only JPEG is supported now")
                val jpegPlanes = it.planes
                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = jpegPlanes[0].buffer
                // Rewinding puts the position back at zero, so remaining() covers the whole
                // encoded image even if the buffer was read before.
                buffer.rewind()
                val size = buffer.remaining()
                val bytes = ByteArray(size)
                buffer.get(bytes)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, size)
                val width = bitmap.width
                val height = bitmap.height
                // At 0 degrees an unrotated copy is made; otherwise the matrix turns the bitmap by
                // the camera's rotation, so 90 degrees makes a 640x480 bitmap 480x640.
                val rotatedBitmap = if (imageRotationDegrees == 0) {
                    Bitmap.createBitmap(bitmap, 0, 0, width, height)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(imageRotationDegrees.toFloat())
                    Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                }
                frame = ScannerImage(0, rotatedBitmap)
            } else {
                // YUV frames are handed on as they are, with their buffers rewound
                for (plane in planes) {
                    if (plane.buffer != null) {
                        plane.buffer.rewind()
                    }
                }
                frame = ScannerImage(it, it.width, it.height, imageRotationDegrees)
                planesSize = it.planes[0].buffer.limit() * 3 / 2
            }
            ScannerImage.setPlaneCount(
                it.format,
                5,
                it.height,
                it.width,
                planesSize,
                imageRotationDegrees,
                startTimeInMilliseconds
            )

            // A new detector is built for every frame.
            val imageProcessor = DateFormatUtils.getDetector(ConnectionLog(256))
            imageProcessor.process(frame)
                .addOnSuccessListener { barcodeList ->
                    onQRCodeCaptured(barcodeList)
                }
                // Closed once detection finishes, as a YUV frame is read from the camera's buffers
                // meanwhile. CameraX delivers no further analysis frames until this one is closed.
                .addOnCompleteListener { image.close() }
        } ?: image.close()
    }

    private fun onQRCodeCaptured(
        barcodeList: List<MappedDetection>,
    ) {
        // Null when no detection matched, including when the list was empty.
        val qrCode = checkIfQRContainsDalveNia(barcodeList)

        qrCode?.let {
            _qrCodeDetected.value = Event(true)
            createATMQRRequest(it)
        }

    }

    /**
     * Three outcomes: a detection whose non-blank raw value contains the prefix returns that
     * value; an empty list returns null quietly; a non-empty list without a match, such as one
     * code reading "hello", shows the invalid-code dialog and returns null.
     */
    private fun checkIfQRContainsDalveNia(barcodeList: List<MappedDetection>): String? {
        return barcodeList.find {
            it.result.rawValue().takeUnless { text -> text.isNullOrBlank() }
                ?.contains(FT_ATM_PREFIX) == true
        }?.result?.rawValue()
            ?: barcodeList.takeUnless { list -> list.isNullOrEmpty() }?.let {
                showErrorForInvalidQRCode()
                null
            }
    }

    private fun createATMQRRequest(qrCode: String) {
        // Without a selected card the detected event has already fired but no request is built.
        if (selectedCardGuid.isNotEmpty()) launchQRRegistrationRequest(CardlessATMQRCodeRegistration(selectedCardGuid, qrCode))
    }

    private fun launchQRRegistrationRequest(request: CardlessATMQRCodeRegistration) {
        loading.value = true
        // The handler passed here is the one declared on the class; failures inside the try are
        // logged by the catch below.
        viewModelScope.launch(coroutineExceptionHandler) {
            try {
                val result = repo.registerQRCodeForCardlessATM(request)
                // A null result is ignored; only Success and Error are handled.
                result?.let {
                    when (it) {
                        is NetworkResult.Success -> {
                            _qrRegisteredSuccessfully.value = Event(true)
                        }
                        is NetworkResult.Error -> {
                            // A server error reuses the invalid-code dialog, so the user sees the
                            // same message as for a wrong code.
                            showErrorForInvalidQRCode()
                        }
                    }
                }

            } catch (e: Exception) {
                // Logged only, with no dialog shown; the finally block still clears loading.
                Logger.logError(e)
            } finally {
                loading.value = false
            }
        }
    }

    private fun showErrorForInvalidQRCode() {
        val title = resourceProvider.getString(R.string.incorrect_qr_code)
        val message = resourceProvider.getString(R.string.incorrect_qr_code_body)
        val positiveButtonText = resourceProvider.getString(R.string.ok)

        // Dismissible, and confirming it asks the screen to set the camera up again.
        DialogEvent(
            title = title,
            message = message,
            isDismissible = true,
            buttonTextPositive = positiveButtonText,
            onClickListenerPositive = { initializeCamera() },
        ).also {
            _invalidQRCodeError.value = Event(it)
        }
    }

    private fun initializeCamera() {
        _initializeCamera.value = Event(true)
    }

    private fun showSessionTimedOutDialog() {
        val title = resourceProvider.getString(R.string.qr_session_expired)
        val message = resourceProvider.getString(R.string.qr_session_expired_helper_message)
        val positiveButtonText = resourceProvider.getString(R.string.ok)

        // Confirming this dialog asks the screen to return to the cards list.
        DialogEvent(
            title = title,
            message = message,
            buttonTextPositive = positiveButtonText,
            onClickListenerPositive = { goBackToCardsList() },
        ).also {
            _sessionTimedOutEvent.value = Event(it)
        }

    }

    private fun goBackToCardsList() {
        _goBackToCardsListEvent.value = Event(true)
    }

    /**
     * After this, detections send nothing until a card guid is assigned again.
     */
    fun resetSession() {
        selectedCardGuid = ""
    }

    /**
     * Suspends the caller for 15000 ms; if the caller's coroutine is cancelled during the delay,
     * delay throws CancellationException and no dialog is posted.
     */
    suspend fun sendSessionTimeoutEventAfter15Seconds() {
        delay(TIME_OUT_IN_MILLISECONDS)
        // The dialog is posted from a new scope on the main dispatcher, which is not tied to
        // viewModelScope.
        CoroutineScope(Dispatchers.Main).launch {
            if (isActive) {
                showSessionTimedOutDialog()
            }
        }
    }
}
