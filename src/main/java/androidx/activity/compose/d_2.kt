/*
 * Handles the reply to an opt-out request: a null reply is ignored, status 200 logs success, any
 * other status logs it, and every non-null connection is closed afterwards. The companion object
 * holds static helpers that do not depend on the listener. They combine a hash, create an s_2 and
 * pass it to a composer, join strings, build and log messages, and wrap a mutable property
 * reference through a ReflectionFactory.
 */
package androidx.activity.compose

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.s_2
import java.math.BigDecimal
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.internal.f_2
import logging.Logger
import services.AdobeLogger
import services.ChallengeData
import services.ResponseListener

public class d_2 : ResponseListener {
    public override fun onResponse(connection: ChallengeData?) {
        if (connection != null) {
            if (connection.statusCode() == 200) {
                AdobeLogger.log(
                    "Identity",
                    "IdentityExtension",
                    "sendOptOutHit - Successfully sent the opt-out hit.",
                )
            } else {
                AdobeLogger.log(
                    "Identity",
                    "IdentityExtension",
                    "sendOptOutHit - Failed to send the opt-out hit with connection status (%s).",
                    connection.statusCode(),
                )
            }
            // Closing happens on both the success and failure paths, so each received connection
            // is released exactly once here.
            connection.close()
        }
    }

    public companion object {
        @JvmStatic
        public fun b(value: BigDecimal, offset: Int, factor: Int): Int {
            // Plain Int arithmetic that wraps on overflow; for example, hash 7, offset 31 and
            // factor 17 give (7 + 31) * 17 = 646.
            return (value.hashCode() + offset) * factor
        }

        @JvmStatic
        public fun c(scope: f_2, composer: ComposerImpl): s_2 {
            val value = s_2(scope)
            // The new s_2 is handed to the composer before it is returned, so the caller gets the
            // same instance the composer received.
            composer.A(value)
            return value
        }

        @JvmStatic
        public fun d(first: String?, second: String?): String {
            // Kotlin's nullable string plus writes a null operand as "null", so d(null, "x")
            // yields "nullx".
            return first + second
        }

        @JvmStatic
        public fun e(prefix: String, value: Long, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        public fun f(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: ReflectionFactory,
        ): KMutableProperty1<*, *> {
            return factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        public fun g(builder: StringBuilder, text: String?, tag: String?) {
            builder.append(text)
            // The builder is changed in place, and its full contents after the append are logged
            // under the tag; A_2.onResult uses this to log conversation ids.
            Logger.debug(tag, builder.toString())
        }
    }
}
