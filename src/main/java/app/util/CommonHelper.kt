/*
 * Gathers small helpers: extensions format epoch values and calendars as text, two builders place
 * files under a per-SDK folder in the cache directory, and a check tests rounded-rectangle
 * corners. The CommonHelper singleton implements four interfaces, so one instance acts as a
 * TreeSet factory, a response and error logger, a last-location callback and a pass-through for
 * contexts. The state it uses is the reflective field cache behind setVisibilityFlags.
 */
package app.util

import android.content.Context
import android.location.Location
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.paging.w_2

import com.google.android.gms.internal.location.P_2
import com.google.android.gms.internal.location.t_2
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.location.E_2
import com.google.android.gms.location.LastLocationRequest
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.H_2
import com.evdedex.infra.d_2
import com.evdedex.infra.errors.ErrorCode
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor

import geometry.CornerRadii
import geometry.RoundedRect

import logging.Logger

import remote.ClientCallback

import services.ServiceRegistry

import tasks.CompletionSource

import java.io.File
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeSet

/**
 * The receiver is seconds since the epoch. An empty or rejected pattern falls back to MMMM dd,
 * yyyy, and a rejection is logged; for example 86400 in an English locale with a UTC default zone
 * gives January 02, 1970.
 */
fun Long.formatTimestamp(dateFormat: String, locale: Locale): String {
    val isEmpty = TextUtils.isEmpty(dateFormat)
    val simpleDateFormat = if (isEmpty) {
        SimpleDateFormat("MMMM dd, yyyy", locale)
    } else {
        try {
            SimpleDateFormat(dateFormat, locale)
        } catch (e: Exception) {
            Logger.logException("MessagingUI.StringUtils", ErrorCode.ERR_00000160, e.message.toString(), e)
            SimpleDateFormat("MMMM dd, yyyy", locale)
        }
    }
    val date = Date(this * 1000)
    return simpleDateFormat.format(date)
}

/**
 * There is no fallback pattern here, so the caller must pass a valid one.
 */
fun Calendar.formatCalendar(format: String?, context: Context): String {
    return SimpleDateFormat(format, getLocale(context)).format(time)
}

fun getLocale(context: Context): Locale {
    return context.resources.configuration.locales[0]
}

/**
 * Builds <cache dir>/aepsdktmp/<id after d_2.a> without creating any directory.
 */
fun getSdkTempDir(sdkID: String): File {
    val encodedString = com.adobe.marketing.mobile.internal.util.d_2.a(sdkID)
    return File("${ServiceRegistry.Holder.instance.deviceInfo.cacheDirectory().path}${File.separator}aepsdktmp${File.separator}$encodedString")
}

/**
 * Here the receiver is milliseconds, as format treats a Number; in English a MMMM pattern yields
 * january after lowercasing.
 */
fun Long.formatTimestampLowerCase(context: Context, format: String): String {
    return SimpleDateFormat(format, getLocale(context)).format(this).lowercase(getLocale(context))
}

fun getRulesZipFile(sdkID: String): File {
    val tmpDir = getSdkTempDir(sdkID)
    return File("${tmpDir.path}${File.separator}rules.zip")
}

/**
 * Whether all four corners share one circular radius.
 */
fun hasUniformCircularCorners(rect: RoundedRect): Boolean {
    // All eight x and y radii must equal the top-left x: four 8x8 corners pass, while a single 8x4
    // corner fails.
    val radius = CornerRadii.x(rect.topLeftRadius)
    return radius == CornerRadii.y(rect.topLeftRadius) &&
            radius == CornerRadii.x(rect.topRightRadius) &&
            radius == CornerRadii.y(rect.topRightRadius) &&
            radius == CornerRadii.x(rect.bottomRightRadius) &&
            radius == CornerRadii.y(rect.bottomRightRadius) &&
            radius == CornerRadii.x(rect.bottomLeftRadius) &&
            radius == CornerRadii.y(rect.bottomLeftRadius)
}

object CommonHelper : H_2,
    d_2<String, Exception>,
    ClientCallback<t_2, CompletionSource<Location>>,
    ObjectConstructor<Any> {

    var pagingState: w_2? = null
    var logLevel: Int = 1
    var enabled: Boolean = true
    var initialized: Boolean = false

    /**
     * Set after the first lookup attempt even when it fails, so later calls skip the search.
     */
    var viewFlagsFieldFetched: Boolean = false
    var viewFlagsField: Field? = null

    /**
     * Each call returns a new TreeSet, whose elements must be mutually Comparable.
     */
    override fun construct(): Any = TreeSet<Any>()

    /**
     * Writes mViewFlags by reflection instead of calling setVisibility; if the field is missing or
     * inaccessible, the view is left unchanged.
     */
    fun setVisibilityFlags(visibility: Int, view: View) {
        val viewFlagField =
            viewFlagsField
                ?: run {
                    if (!viewFlagsFieldFetched) {
                        try {
                            viewFlagsField =
                                View::class.java.getDeclaredField("mViewFlags").apply {
                                    isAccessible = true
                                }
                        } catch (e: NoSuchFieldException) {
                            Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
                        }
                        viewFlagsFieldFetched = true
                    }
                    viewFlagsField
                }

        viewFlagField?.let {
            try {
                // Example: flags 13 with visibility 8 gives 13 and ~12 = 1, then 1 or 8 = 9.
                val currentFlag = it.getInt(view)
                // 0xC covers the visibility bits of mViewFlags
                it.setInt(view, currentFlag and 0xC.inv() or visibility)
            } catch (e: IllegalAccessException) {
            }
        }
    }

    /**
     * Non-empty responses are ignored.
     */
    override fun onSuccess(response: String?) {
        if (TextUtils.isEmpty(response)) {
            Logger.logError(
                "CoBrowseManager",
                ErrorCode.ERR_00000158,
                "Received empty response from server for cancel cobrowse"
            )
        }
    }

    /**
     * A null exception is dropped silently.
     */
    override fun onError(exception: Exception?) {
        if (exception != null) {
            Logger.logException(
                "CoBrowseManager",
                ErrorCode.ERR_00000158,
                "Failed to send cancel CoBrowse request.",
                exception
            )
        }
    }

    // Asks for the last location through the newest call the service supports.
    @Throws(RemoteException::class)
    override fun accept(
        client: t_2,
        source: CompletionSource<Location>
    ) {
        // E_2.b is checked before E_2.a; those two branches complete source later via m_2, while
        // the last branch ignores request and sets the result at once.
        val request = LastLocationRequest(Long.MAX_VALUE, 0, false, null)
        if (client.C(E_2.b)) {
            (client.t() as P_2).g0(request, zzee.zzd(com.google.android.gms.internal.location.m_2(source)))
        } else if (client.C(E_2.a)) {
            (client.t() as P_2).P(request, com.google.android.gms.internal.location.m_2(source))
        } else {
            source.setResult((client.t() as P_2).zzs())
        }
    }

    /**
     * Returns its argument unchanged, null included.
     */
    override fun c(context: LDContext?): LDContext? {
        return context
    }
}
