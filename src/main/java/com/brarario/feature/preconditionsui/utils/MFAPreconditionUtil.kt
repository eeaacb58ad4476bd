/*
 * Decides whether the MFA flow may offer adding a phone number, and builds the request bodies for
 * out-of-band and one-time-passcode delivery. Both builders follow the same path. With no original
 * request, only the contact method id is set. When the request has a body, that body is read as
 * JSON describing the original request, and its fields are copied. Otherwise the request's own
 * method, path, query and Base64 body are used.
 */
package com.brarario.feature.preconditionsui.utils

import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.util.bodyToBase64EncodedString
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.FFLDProvider
import com.brarario.feature.preconditionsui.model.OOBDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OTPDeliverRequestBody
import com.brarario.feature.preconditionsui.model.RiskAnalyzeOriginalRequest
import util.DateComparisons
import okhttp3.Request
import okio.Buffer

fun allowAddPhoneNumberDuringMFA(
    precondition: MFA,
    flagProvider: FFLDProvider = FFLDManager,
): Boolean {

    val limited = precondition.isLimited
    // The flag defaults to false, so an unresolved flag turns the feature off.
    val killswitch = flagProvider.enabledFor("digital-risk-client-add-phnumber-enabled", false)
    // The second flag only gates the device-registration case; outside device registration this
    // condition always passes.
    val duringDeviceReg = if (precondition.isDeviceRegistration) {
        flagProvider.enabledFor("digital-risk-client-add-phnumber-during-device-reg-enabled", false)
    } else {
        true
    }
    // Example: a request that is not limited, with the kill switch on, during device registration
    // and with the second flag off, gives true && true && false, so false.
    return !limited && killswitch && duringDeviceReg
}

fun getOOBDeliverRequestBody(
    originalRequest: Request?,
    deliverMethodId: String,
    oobContact: String?,
    transactionId: String?
): OOBDeliverRequestBody {
    return if (originalRequest != null) {
        val originalRequestBody = originalRequest.body
        if (originalRequestBody != null) {
            // the body holds the original request; decode it and map its attributes
            originalRequestBody.let {
                // The body is copied into a fresh buffer and read back in full as UTF-8 text
                // before decoding.
                val buffer = Buffer()
                originalRequestBody.writeTo(buffer)
                val stringBody = buffer.readUtf8()
                // Nothing here catches a decoding failure, so a body that is not
                // RiskAnalyzeOriginalRequest JSON makes the whole call fail.
                val jsonDecoded = DateComparisons.createJson(false).decodeFromString(RiskAnalyzeOriginalRequest.serializer(), stringBody)

                // The phone number and transaction id come from the arguments, not the decoded
                // body; only the request attributes are taken from the decoded body.
                OOBDeliverRequestBody(
                    contactMethodId = deliverMethodId,
                    phoneNumber = oobContact,
                    transactionId = transactionId,
                    method = jsonDecoded.method,
                    path = jsonDecoded.path,
                    query = jsonDecoded.query,
                    body = jsonDecoded.base64EncodedBody
                )
            }
        } else {
            // no body to decode, map the request's own attributes
            OOBDeliverRequestBody(
                contactMethodId = deliverMethodId,
                phoneNumber = oobContact,
                transactionId = transactionId,
                method = originalRequest.method,
                path = originalRequest.url.encodedPath,
                query = originalRequest.url.query,
                body = originalRequest.bodyToBase64EncodedString()
            )
        }
    } else {
        // Without an original request, every field except the contact method id keeps the
        // constructor's default.
        OOBDeliverRequestBody(
            contactMethodId = deliverMethodId
        )
    }
}

fun getOTPDeliverRequestBody(
    originalRequest: Request?,
    deliverMethodId: String
): OTPDeliverRequestBody {
    return if (originalRequest != null) {
        val originalRequestBody = originalRequest.body
        if (originalRequestBody != null) {
            // the body holds the original request; decode it and map its attributes
            originalRequestBody.let {
                val buffer = Buffer()
                originalRequestBody.writeTo(buffer)
                val stringBody = buffer.readUtf8()
                // Decoded the same way as the out-of-band body; the OTP body has no phone number
                // or transaction id.
                val jsonDecoded = DateComparisons.createJson(false).decodeFromString(RiskAnalyzeOriginalRequest.serializer(), stringBody)

                OTPDeliverRequestBody(
                    contactMethodId = deliverMethodId,
                    method = jsonDecoded.method,
                    path = jsonDecoded.path,
                    query = jsonDecoded.query,
                    body = jsonDecoded.base64EncodedBody
                )
            }
        } else {
            // no body to decode, map the request's own attributes
            OTPDeliverRequestBody(
                contactMethodId = deliverMethodId,
                method = originalRequest.method,
                path = originalRequest.url.encodedPath,
                query = originalRequest.url.query,
                body = originalRequest.bodyToBase64EncodedString()
            )
        }
    } else {
        // As with out-of-band delivery, only the contact method id is set when there is no
        // original request.
        OTPDeliverRequestBody(
            contactMethodId = deliverMethodId
        )
    }
}
