/*
 * Acts as one function object whose behavior is picked by kind, using two values captured at
 * construction and one argument passed per call. Kind 0 stores a fetched device fingerprint and
 * wakes waiters. Kind 1 sets up a hyperlink in an alert's TextView. Any other kind passes a risk
 * response to RememberDeviceFragment.
 */
package com.brarario.core.network.interceptors

import android.content.Context
import android.widget.TextView

import com.brarario.core.network.providers.ClientHeaders
import com.brarario.feature.movemoney.utils.featureflags.MoveMoneySharedAlertManager
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import com.brarario.feature.preconditionsui.fragment.RememberDeviceFragment

import java.util.concurrent.locks.ReentrantLock

internal class CallbackDispatcher(
    private val kind: Int,
    private val capturedFirst: Any,
    private val capturedSecond: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val interceptor = capturedFirst as DeviceFingerprintInterceptor
                // A null lock skips the unlock below. A non-null lock must be held by the calling
                // thread, or unlock throws IllegalMonitorStateException.
                val fingerprintLock = capturedSecond as ReentrantLock?
                val fingerprint = p1 as String
                interceptor.deviceFingerprint = fingerprint
                ClientHeaders.fingerprint = fingerprint
                // The countdown comes after both stores, so threads released from the latch see
                // the new fingerprint.
                interceptor.fingerprintLatch?.countDown()
                fingerprintLock?.unlock()
                return Unit
            }
            1 -> {
                val alert = capturedFirst as PopUpAlertViewData
                val context = capturedSecond as Context
                val tv = p1 as TextView
                return MoveMoneySharedAlertManager.setupMessageHyperlink(alert, context, tv)
            }
            else -> {
                val token = capturedFirst as String
                val fragment = capturedSecond as RememberDeviceFragment
                return RememberDeviceFragment.onRiskResponse(token, fragment, p1 as String)
            }
        }
    }
}
