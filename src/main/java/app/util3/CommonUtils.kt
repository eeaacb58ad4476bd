/*
 * Collects unrelated helpers on one singleton: bit packing and bit counting on longs, a binary
 * search, JSON token lookup and naming, a permission check that also consults app ops, recording
 * of a web-request event through the monitoring agent's classes, dates fixed to the
 * America/New_York zone, Compose helpers, and a lazily built single-thread executor. The helpers
 * share no state except the executor field, which getExecutor fills on its first call. The other
 * fields are mutable holders that no method here reads or writes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Binder
import android.os.Build
import android.os.Process

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.ContextCompat

import com.dynatrace.android.agent.EventType
import com.dynatrace.android.agent.conf.AgentMode

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.NoSuchElementException
import java.util.Vector
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import logging.Logger
import stubs.StubInput
import worker.WorkerThreadFactory

object CommonUtils {
    /**
     * Null until getExecutor builds the pool, so callers should go through getExecutor rather than
     * reading this field directly.
     */
    @JvmField
    var executor: ThreadPoolExecutor? = null
    @JvmField
    var cachedId: Long? = null
    /** The messaging service's clock offset in milliseconds, added to the device clock (null until known). */
    @JvmField
    @Volatile
    var serverClockOffset: Long? = null

    /**
     * The first float's raw bits fill the high 32 bits and the second's the low 32. The mask stops
     * a negative second value from sign-extending over the high half. For example, packFloats(1f,
     * 2f) gives 0x3F80000040000000.
     */
    fun packFloats(float1: Float, float2: Float) : Long {
        return (float1.toRawBits().toLong() shl 32) or (float2.toRawBits().toLong() and 0xFFFFFFFF)
    }

    fun packFloatPair(float1: Float, float2: Float) : Long {
        return (float1.toRawBits().toLong() shl 32) or (float2.toRawBits().toLong() and 0xFFFFFFFF)
    }

    fun packFloatsToLong(float1: Float, float2: Float) : Long {
        return (float1.toRawBits().toLong() shl 32) or (float2.toRawBits().toLong() and 0xFFFFFFFF)
    }

    /**
     * Halves the search window at each step, adding the width of every all-zero low block to n.
     * For x = 256: the low 32 bits are nonzero, the low 16 are nonzero, and the low 8 are zero, so
     * n becomes 8 and y becomes 1. The final check then returns 8.
     */
    fun trailingZeroCount(x: Long): Int {
        var n = 0
        var y = x and 0xFFFFFFFFL
        if (y == 0L) {
            n = 32
            y = x shr 32
        }
        if ((y and 0xFFFF) == 0L) {
            n += 16
            y = y shr 16
        }
        if ((y and 0xFF) == 0L) {
            n += 8
            y = y shr 8
        }
        if ((y and 0xF) == 0L) {
            n += 4
            y = y shr 4
        }
        // Returns -1 only when x is 0, because every step then shifts in zeros and no low bit
        // remains set.
        return when {
            (y and 0x1) != 0L -> n
            (y and 0x2) != 0L -> n + 1
            (y and 0x4) != 0L -> n + 2
            (y and 0x8) != 0L -> n + 3
            else -> -1
        }
    }

    /**
     * The array must be sorted ascending. With duplicates, any matching index may be returned. An
     * empty array gives -1.
     */
    fun binarySearchIndex(sortedArray: IntArray, element: Int): Int {
        var low = 0
        var high = sortedArray.size - 1

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
            val mid = (low + high).ushr(1)
            val midValue = sortedArray[mid]

            when {
                element > midValue -> low = mid + 1
                element < midValue -> high = mid - 1
                else -> return mid
            }
        }
        // Encodes the insertion point as -(point + 1). For [1, 3, 5] and element 4, low ends at 2,
        // so the result is -3.
        return -(low + 1)
    }

    fun toLookupByte(char: Char): Byte {
        val index = char.code

        // Only codes below '~' index the table. '~' itself and every higher char map to 0.
        return if (char < '~') kotlinx.serialization.json.internal.CharMappings.CHAR_TO_TOKEN[index] else 0
    }

    fun checkAppPermission(context: Context, permission: String): Int {
        val uid = Process.myUid()
        val pid = Process.myPid()
        var packageName: String? = context.packageName
        var permissionState = context.checkPermission(permission, pid, uid)
        if (permissionState == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED
        }

        // a permission without an app op is granted at this point
        val op = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
        val myUid = Process.myUid()
        // A missing package name is replaced by the first package registered for this uid. If the
        // uid has no packages, the result is denial.
        if (packageName == null) {
            val pkgInfoArray = context.packageManager.getPackagesForUid(myUid)
            if (pkgInfoArray != null && pkgInfoArray.size > 0) {
                packageName = pkgInfoArray[0]
            } else {
                return PackageManager.PERMISSION_DENIED
            }
        }
        permissionState = if (myUid != uid || packageName != context.packageName) {
            // uid or package differs from this app
            val appopsManager = ContextCompat.getSystemService(context, AppOpsManager::class.java)!!
            appopsManager.noteProxyOpNoThrow(op, packageName)
        } else {
            // uid and package are this app's own
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val appopsManager = context.getSystemService(AppOpsManager::class.java)
                // check the calling uid first, then this app's own op package
                var result =
                    appopsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                // On Q and above, both checks must return MODE_ALLOWED. The second check runs only
                // when the first passes, so either one alone can deny.
                if (result == AppOpsManager.MODE_ALLOWED) {
                    result = appopsManager.checkOpNoThrow(op, uid, context.opPackageName)
                }
                result
            } else {
                val appopsManager = ContextCompat.getSystemService(context, AppOpsManager::class.java)!!
                appopsManager.noteProxyOpNoThrow(op, packageName)
            }
        }
        // -2: denied by the app op
        return if (permissionState == AppOpsManager.MODE_ALLOWED) {
            PackageManager.PERMISSION_GRANTED
        } else {
            -2
        }
    }

    /**
     * Returns the tag container only when the session allows WEB_REQUEST events; otherwise, or
     * when the flag g_2.k.h is false, it returns null. The action is the last element of the
     * vector in a_2.b, with n_2.J as the fallback.
     */
    fun webRequestRecord(): com.dynatrace.android.agent.w_2? {
        var outputWebRequestTagContainer: com.dynatrace.android.agent.w_2? = null
        if (com.dynatrace.android.agent.g_2.k.h.get()) {
            com.dynatrace.android.agent.a_2.a()
            var action: com.dynatrace.android.agent.l_2? = null
            try {
                // lastElement throws NoSuchElementException on an empty vector. The exception is
                // swallowed, so action stays null and the fallback is used.
                action = (com.dynatrace.android.agent.a_2.b.get() as Vector<*>).lastElement() as com.dynatrace.android.agent.l_2
            } catch (e: NoSuchElementException) {
            }
            if (action == null) action = com.dynatrace.android.agent.n_2.J

            var inputWebRequestTagContainer: com.dynatrace.android.agent.w_2?
            var rootActionId: Long
            var sessionProxy: com.dynatrace.android.agent.data.a_2?
            var sequenceNumber: Int
            if (action != null) {
                rootActionId = action.m
                sessionProxy = action.h
                sequenceNumber = action.i
                inputWebRequestTagContainer = action.m()
            } else {
                sessionProxy = null
                inputWebRequestTagContainer = null
                sequenceNumber = 0
                rootActionId = 0L
            }
            // if there is no valid action then we have no valid webrequest taginfo -> renew webrequest taginfo
            if (inputWebRequestTagContainer == null) {
                // A freshly built container always carries root id 0, so its event takes the
                // per-thread branch below.
                sessionProxy = com.dynatrace.android.agent.data.a_2.c(false)
                sequenceNumber = com.dynatrace.android.agent.b_2.m.c
                inputWebRequestTagContainer = com.dynatrace.android.agent.w_2(0L, sequenceNumber, sessionProxy)
                rootActionId = 0L
            }
            // the event is recorded and the tag returned only when web requests are allowed
            if (sessionProxy!!.i.a(EventType.WEB_REQUEST)) {
                // The event is built from the container's string form, together with the root id,
                // session and sequence number chosen above.
                val webRequestEvent = com.dynatrace.android.agent.j_2(
                    inputWebRequestTagContainer.toString(),
                    100, EventType.PLACEHOLDER, rootActionId, sessionProxy,
                    sequenceNumber,
                    true
                )
                // With no root action, the event is stored under the current thread's id in l_2.v.
                // The vector for that id is created on first use, so several events from one
                // thread accumulate together.
                if (rootActionId == 0L) {
                    val currentThread = Thread.currentThread()
                    val beaconConfig = com.dynatrace.android.agent.b_2.m.g
                    // queue the event per thread unless the agent runs in SaaS mode
                    if (beaconConfig == null || beaconConfig.agentMode != AgentMode.SAAS) {
                        val pendingEvents = com.dynatrace.android.agent.l_2.v
                        var pendingWebRequestsForThreadId = pendingEvents[currentThread.id]
                        if (null == pendingWebRequestsForThreadId) {
                            pendingWebRequestsForThreadId = Vector()
                            pendingEvents[currentThread.id] = pendingWebRequestsForThreadId
                        }
                        pendingWebRequestsForThreadId.add(webRequestEvent)
                    }
                } else {
                    // A nonzero rootActionId can only come from a non-null action, so the !!
                    // cannot fail here.
                    action!!.k(webRequestEvent)
                }
                // The message is formatted only when q_2.a is set, so nothing is built when debug
                // logging is off.
                if (com.dynatrace.android.agent.q_2.a) {
                    Logger.debug(
                        com.dynatrace.android.agent.g_2.a,
                        java.lang.String.format(
                            "Added an event %s id=%d pid=%d",
                            webRequestEvent.k, webRequestEvent.m, webRequestEvent.d
                        )
                    )
                }
                outputWebRequestTagContainer = inputWebRequestTagContainer
            }
        }
        return outputWebRequestTagContainer
    }

    /**
     * Compares against today in America/New_York rather than the device zone. Near midnight, the
     * result can therefore differ from the device's own date.
     */
    fun LocalDate.isToday() = isEqual(LocalDate.now(ZoneId.of("America/New_York")))

    fun <T> Array<T>.toArrayIterator(): Iterator<T> = iterator()

    val todayNewYork: LocalDate
        get() = LocalDate.now(ZoneId.of("America/New_York"))

    fun <T> Transition<T>.wrapTransition(): androidx.compose.ui.tooling.animation.c_2 =
        androidx.compose.ui.tooling.animation.c_2(this)

    @OptIn(InternalComposeApi::class)
    fun currentResources(composer: Composer): Resources {
        // Reading LocalConfiguration makes the calling composition depend on it. A configuration
        // change then recomposes the caller, even though only the context's resources are
        // returned.
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources
    }

    /**
     * Anonymous classes have an empty simple name, so the full class name is used for them. The
     * identity hash is lowercase hex, zero-padded to at least 7 digits.
     */
    fun Any.idHash(): String
        = (if (this::class.java.isAnonymousClass) {
            this::class.java.name
        } else {
            this::class.java.simpleName
        }) + "@" + java.lang.String.format("%07x", System.identityHashCode(this))

    // date formats
    fun LocalDate.toShortFormat(): String  = format(DateTimeFormatter.ofPattern("MMM. dd, yyyy"))
    /**
     * MMMM prints the full month name in the default locale, so the output changes with the device
     * language.
     */
    fun LocalDate.toLongFormat(): String = format(DateTimeFormatter.ofPattern("MMMM dd, yyyy"))
    fun LocalDate.toIsoLocalDate(): String = format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))

    /**
     * Codes not listed, including 0 and 3, all fall to "valid token". Only 127 is reported as
     * invalid.
     */
    fun describeToken(token: Byte): String = when (token.toInt()) {
        1 -> "quotation mark '\"'"
        2 -> "string escape sequence '\\'"
        4 -> "comma ','"
        5 -> "colon ':'"
        6 -> "start of the object '{'"
        7 -> "end of the object '}'"
        8 -> "start of the array '['"
        9 -> "end of the array ']'"
        10 -> "end of the input"
        127 -> "invalid token"
        else -> "valid token"
    }

    // reads the long as unsigned
    fun Long.toUnitDouble(): Double
        = (this ushr 11).toDouble() * 2048 + (this and 0x7FFL)

    // maps a zero-based ordinal to its value 1..6, defaulting to 1
    fun lookupSixValue(ordinal: Int): Int {
        // Ordinals 0 through 5 return 1 through 6. Any other ordinal, including a negative one,
        // falls through to the default of 1.
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (index in 0 until 6) {
            val value = values[index]
            if (value - 1 == ordinal) {
                return value
            }
        }
        return 1
    }

    fun getExecutor(): ThreadPoolExecutor? {
        if (executor == null) {
            // One core thread and one maximum thread share an unbounded queue, so tasks run one at
            // a time in submission order and submission never rejects for lack of room.
            executor = ThreadPoolExecutor(
                1, 1, 10L, TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(), WorkerThreadFactory()
            )
            // Lets the single thread end after 10 idle seconds. A later task starts a new thread
            // through WorkerThreadFactory.
            executor!!.allowCoreThreadTimeOut(true)
        }
        return executor
    }

    // always fails
    fun failUnsupported(input: StubInput): Any? = throw NullPointerException()

}
