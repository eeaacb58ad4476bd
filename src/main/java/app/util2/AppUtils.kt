/*
 * Gathers unrelated helpers in one singleton: a Compose border modifier, per-view state stored in
 * a view tag and run back for cleanup, and a downloaded-configuration parser. It also holds
 * packed-size shrinking, a color scheme cached on the current composition scheme, a reflection
 * guard and an integer code mapping. It doubles as an ObjectConstructor that yields a fresh
 * concurrent sorted map. runViewCleanups reaches callbacks only through getOrCreateViewState, so
 * it attaches an empty state to every visited view that lacked one.
 */
package app.util2

import services.AdobeLogger
import services.ServiceProvider
import callbacks.ConfigCallback
import app.util3.CommonUtils
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.M1_2
import androidx.compose.material3.c
import androidx.compose.material3.e
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.core.view.allViews
import com.adobe.marketing.mobile.internal.util.toMap
import com.google.android.gms.internal.mlkit_common.t_2
import com.evdedex.infra.Infra
import geometry.unpackHeight
import geometry.unpackWidth
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.reflect.KClass
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import requests.ConfigRequest
import com.google.gson.internal.ObjectConstructor
import tokens.AppColorTokens

object AppUtils : ObjectConstructor<Any> {

    /**
     * Attached with then, so the border follows whatever modifiers are already in the chain.
     */
    fun Modifier.withBorder(
        width: Dp,
        brush: Brush,
        shape: Shape
    ): Modifier = this.then(
        BorderModifierNodeElement(
            width = width,
            brush = brush,
            shape = shape
        )
    )


    // Walks the view and all of its descendants, running each stored callback in reverse order.
    fun runViewCleanups(root: View) {
        // allViews yields the root itself first, then every descendant.
        for (child in root.allViews) {
            val wrapper = getOrCreateViewState(child)
            val callbacks = wrapper.logs
            // Iterating from lastIndex down makes the most recently added callback run first.
            for (i in callbacks.lastIndex downTo 0) {
                callbacks[i].cleanup()
            }
        }
    }

    /**
     * Compares Class objects exactly, so Int::class maps to primitive int and a method returning
     * Integer gives false.
     */
    fun <T : Any> Method.returnsType(type: KClass<T>) = returnType == type.java

    fun Bundle.requireKey(key: String) {
        // Throws IllegalArgumentException naming the missing key.
        require(containsKey(key)) { "Bundle must contain $key" }
    }

    fun getOrCreateViewState(view: View): AlertBannerModifierLambda {
        // Returning the stored tag means repeated calls on one view share a single state object.
        val existing = view.getTag(R.id.compose_view_saveable_id_tag) as AlertBannerModifierLambda?
        if (existing != null) {
            return existing
        }
        return AlertBannerModifierLambda().also { state ->
            view.setTag(R.id.compose_view_saveable_id_tag, state)
        }
    }

    /**
     * Read through Infra.instance on every access, not stored.
     */
    val appResources: Resources
        get() = Infra.instance.applicationContext.resources

    /**
     * Returns null when reading the stream yields null or the JSON fails to parse, and an empty
     * map for empty text. Otherwise it returns the parsed map after the same text is handed to the
     * downloader under "config" and jsonFileName, together with map.
     */
    fun parseDownloadedConfig(
        jsonFileName: String,
        file: InputStream,
        map: Map<String, Any?>?
    ): Map<String, Any?>? {
        val configString = t_2.z(file)
        if (configString == null) {
            return null
        }
        if (configString.isEmpty()) {
            AdobeLogger.log(
                "Configuration",
                "ConfigurationDownloader",
                "Downloaded configuration is empty."
            )
            return emptyMap<String, Any?>()
        }
        try {
            // Parsing comes first, so text that throws JSONException never reaches the downloader.
            val parsed = JSONObject(JSONTokener(configString)).toMap()
            // The string was already consumed from file, so it is re-encoded as UTF-8 into a new
            // stream for the request.
            val inputStream = ByteArrayInputStream(configString.toByteArray(Charsets.UTF_8))
            val callback = ConfigCallback(null)
            val request = ConfigRequest(inputStream, callback, map)
            ServiceProvider.getInstance().getDownloader().download(request, "config", jsonFileName)
            return parsed
        } catch (e: JSONException) {
            AdobeLogger.log(
                "Configuration",
                "ConfigurationDownloader",
                "Exception processing downloaded configuration " + e
            )
            return null
        }
    }

    // Reduces both packed coordinates by delta, never going below zero.
    fun shrinkSizeBy(delta: Float, original: Long): Long =
        CommonUtils.packFloats(
            maxOf(0f, unpackWidth(original) - delta),
            maxOf(0f, unpackHeight(original) - delta)
        )

    // Built once per color scheme and cached on it.
    @Composable
    fun rememberAppColorScheme(): M1_2 {
        val surfaceColors = LocalColorScheme.current
        var colorScheme = surfaceColors.Z

        if (colorScheme == null) {
            val primaryColor = surfaceColors.c(AppColorTokens.primary)
            // When the primary token resolves to the same color as surfaceColors.p, the secondary
            // token is used as highlight instead.
            val highlightColor = if (primaryColor == surfaceColors.p) {
                surfaceColors.e(AppColorTokens.secondary)
            } else {
                primaryColor
            }
            colorScheme = M1_2(
                primaryColor,
                highlightColor,
                surfaceColors.c(AppColorTokens.surface),
                surfaceColors.c(AppColorTokens.background),
                surfaceColors.c(AppColorTokens.onSurface)
            )
            // Storing it back makes the null check above fail next time for this scheme object, so
            // construction runs once per scheme.
            surfaceColors.Z = colorScheme
        }

        return colorScheme
    }

    /**
     * Returns check's result and logs logTag when that result is false and a tag is given.
     * ClassNotFoundException and NoSuchMethodException are logged with a prefix and turned into
     * false, while any other exception propagates.
     */
    inline fun safeReflectionCheck(logTag: String?, crossinline check: () -> Boolean): Boolean {
        var result = false
        try {
            result = check()
            if (!result && logTag != null) {
                Log.e("ReflectionGuard", logTag)
            }
        } catch (e: ClassNotFoundException) {
            Log.e("ReflectionGuard", "ClassNotFound: ${logTag ?: ""}")
            result = false
        } catch (e: NoSuchMethodException) {
            Log.e("ReflectionGuard", "NoSuchMethod: ${logTag ?: ""}")
            result = false
        }
        return result
    }

    /**
     * Each call gives a new empty map, and as it has no comparator, keys must be Comparable and
     * non-null.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any?>()
    /**
     * Codes 0 to 14 map to code plus one, and 16 maps to 17. Everything else maps to 0, for
     * example 7 gives 8, while 15 or -1 gives 0.
     */
    fun Int.mapCodeToValue(): Int = when (this) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        6 -> 7
        7 -> 8
        8 -> 9
        9 -> 10
        10 -> 11
        11 -> 12
        12 -> 13
        13 -> 14
        14 -> 15
        16 -> 17
        else -> 0
    }
}
