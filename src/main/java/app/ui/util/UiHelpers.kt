/*
 * Collects standalone helpers for Compose text fields, fixed monospace text styles, null-guarded
 * lambda calls, URL joining, HTTP error checks and a lazily cached icon id, plus accessors over a
 * packed IntArray of groups. Nearly every member is an independent @JvmStatic function. The only
 * shared state is the pair of volatile cached ints. The group accessors all index a group at
 * address * 5 and read flag bits from the high bits of the group's second int. binarySearchIndex
 * feeds findInsertionIndex.
 */
package app.ui.util

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.b_2
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import app.util3.CommonUtils
import com.dalvenia.mobilebanking.ftbcore.extensions.extractYear
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardAccount
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.evdedex.infra.network.http.HttpException
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor
import patterns.TextPatterns
import com.adobe.marketing.mobile.services.ServiceProvider
import ui.colors.resolveColor
import androidx.compose.ui.unit.sp
import java.util.ArrayDeque
import kotlin.math.pow
import org.json.JSONObject

/**
 * As a Gson ObjectConstructor, the singleton returns a new empty ArrayDeque on every construct
 * call.
 */
object UiHelpers : v0_2, ObjectConstructor<Any> {

    // --- Compose Helpers ---

    @JvmStatic
    fun getSelectedText(value: TextFieldValue): AnnotatedString {
        // Selection min and max normalize a backward selection, so it still yields the forward
        // slice; a collapsed cursor yields an empty string.
        val sel = value.selection
        return value.annotatedString.subSequence(sel.min, sel.max)
    }

    @JvmStatic
    fun getTextAfterCursor(value: TextFieldValue, maxChars: Int): AnnotatedString {
        val sel = value.selection
        // The end is clamped to the text length: with length 10, selection end 8 and maxChars 5,
        // this takes subSequence(8, 10).
        return value.annotatedString.subSequence(sel.max, minOf(sel.max + maxChars, value.annotatedString.text.length))
    }

    @JvmStatic
    fun getTextBeforeCursor(value: TextFieldValue, maxChars: Int): AnnotatedString {
        val sel = value.selection
        // The start is clamped to 0: with selection start 3 and maxChars 5, this takes
        // subSequence(0, 3).
        return value.annotatedString.subSequence(kotlin.math.max(0, sel.min - maxChars), sel.min)
    }

    @Composable
    @JvmStatic
    fun getStringResource(@StringRes stringResId: Int): String {
        // Resources are obtained through CommonUtils from the current composer, so this must run
        // during composition.
        val context = CommonUtils.currentResources(currentComposer)
        return context.getString(stringResId)
    }

    // --- Animation Helpers ---

    @JvmStatic
    fun createTransitionInfo(transition: Transition<*>): androidx.compose.ui.tooling.animation.h_2<*>? {
        // A transition whose current state is null yields no info.
        val first = transition.currentState ?: return null
        // For an enum state every constant becomes a possible target; any other state type gives a
        // one-element set.
        val enumTargets = first.javaClass.enumConstants?.toSet() ?: setOf(first)
        if (transition.label == null) {
            first::class.simpleName
        }
        return androidx.compose.ui.tooling.animation.h_2(transition, enumTargets)
    }

    // --- Context and Text Style Helpers ---

    @JvmStatic
    fun getWmPackagePrefix(context: android.content.Context): String {
        // The caller's package name is appended to a fixed prefix, so each app gets its own value.
        return "com.evdedex.wm.${context.packageName}"
    }

    /**
     * Text style of 14sp with no explicit font weight, colored by the given color resource.
     */
    @JvmStatic
    fun createBodyTextStyle(context: Context, colorRes: Int): TextStyle {
        // ContextCompat.getColor turns the resource into an ARGB int, which is wrapped as a
        // Compose Color; an unknown id throws Resources.NotFoundException.
        val color = Color(ContextCompat.getColor(context, colorRes))
        val mono = FontFamily.Monospace
        val style = FontStyle(0)
        return TextStyle(color = color, fontSize = 14.sp, fontStyle = style, fontFamily = mono, letterSpacing = 0.sp)
    }

    @JvmStatic
    fun createTitleTextStyle(context: Context): TextStyle {
        // Same shape as the body style but at 16sp, with the color fixed to lp_sdk_text_black
        // instead of taken from the caller.
        val color = Color(ContextCompat.getColor(context, R.color.lp_sdk_text_black))
        val mono = FontFamily.Monospace
        val style = FontStyle(0)
        return TextStyle(color = color, fontSize = 16.sp, fontStyle = style, fontFamily = mono, letterSpacing = 0.sp)
    }

    @JvmStatic
    fun createBoldTextStyle(context: Context): TextStyle {
        // At 12sp this is the smallest size among these style builders; the weight is set to
        // FontWeight.Normal.
        val color = Color(ContextCompat.getColor(context, R.color.lp_sdk_text_black))
        val mono = FontFamily.Monospace
        val normal = FontWeight.Normal
        val style = FontStyle(0)
        return TextStyle(color = color, fontSize = 12.sp, fontWeight = normal, fontStyle = style, fontFamily = mono, letterSpacing = 0.sp)
    }

    @JvmStatic
    fun createSmallTextStyle(context: Context): TextStyle {
        // Matches createBodyTextStyle's 14sp size but fixes the color and sets an explicit Normal
        // weight.
        val color = Color(ContextCompat.getColor(context, R.color.lp_sdk_text_black))
        val mono = FontFamily.Monospace
        val normal = FontWeight.Normal
        val style = FontStyle(0)
        return TextStyle(color = color, fontSize = 14.sp, fontWeight = normal, fontStyle = style, fontFamily = mono, letterSpacing = 0.sp)
    }

    @JvmStatic
    fun createMediumTextStyle(context: Context, colorRes: Int): TextStyle {
        // Same settings as createSmallTextStyle except for 16sp and a color chosen by the caller.
        val color = Color(ContextCompat.getColor(context, colorRes))
        val mono = FontFamily.Monospace
        val normal = FontWeight.Normal
        val style = FontStyle(0)
        return TextStyle(color = color, fontSize = 16.sp, fontWeight = normal, fontStyle = style, fontFamily = mono, letterSpacing = 0.sp)
    }

    /**
     * Text style of 16sp; the color resource defaults to [R.color.lp_sdk_text_black].
     */
    @Composable
    @JvmStatic
    fun createDefaultTextStyle(colorRes: Int = R.color.lp_sdk_text_black): TextStyle {
        // No Context is needed here, because the color comes from resolveColor inside composition.
        val mono = FontFamily.Monospace
        val normal = FontWeight.Normal
        val style = FontStyle(0)
        return TextStyle(color = resolveColor(colorRes), fontSize = 16.sp, fontWeight = normal, fontStyle = style, fontFamily = mono, letterSpacing = 0.sp)
    }

    // --- Library Helpers ---

    override fun construct(): Any = ArrayDeque<Any>()

    @JvmStatic
    fun addSuppressedCompat(exception: Throwable, suppressed: Throwable) {
        try {
            // Looked up by reflection; any exception from the lookup or the call is dropped, and
            // suppressed is then not attached.
            val sc = Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java)
            // A null suppressed or self-suppression makes addSuppressed throw; reflection wraps
            // that in InvocationTargetException, which the catch below swallows.
            sc.invoke(exception, suppressed)
        } catch (e3: Exception) {
            // Failures are ignored
        }
    }

    // --- Misc Helpers ---

    @JvmStatic
    inline fun <T1 : Any, T2 : Any, R> invokeIfNotNull(block: (T1, T2) -> R?, p1: T1?, p2: T2?): R? {
        // Smart casts let block receive non-null types; a null from block cannot be told apart
        // from a skipped call.
        return if (p1 != null && p2 != null) block(p1, p2) else null
    }

    @JvmStatic
    inline fun <T1 : Any, T2 : Any, R> invokeIfAllThreeNotNull(p1: T1?, p2: T2?, p3: String?, block: (T1, T2, String) -> R?): R? {
        // Unlike the first two parameters, the third is fixed to String rather than generic.
        return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
    }

    @JvmStatic
    inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> invokeIfAllFourNotNull(
        p1: T1?,
        p2: T2?,
        p3: T3?,
        p4: T4?,
        block: (T1, T2, T3, T4) -> R?
    ): R? {
        // Any single null argument skips block and returns null.
        return if (p1 != null && p2 != null && p3 != null && p4 != null) {
            block(p1, p2, p3, p4)
        } else {
            null
        }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            // Thrown without a message, so callers get no detail about which check failed.
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun Map<*, *>?.isMapEmpty(): Boolean {
        // A null receiver counts as empty, so callers need no separate null check.
        return this == null || this.isEmpty()
    }

    @JvmStatic
    fun resolveUrl(baseUrl: String?, url: String): String {
        var result = url
        // Any url starting with "http", including "https", is returned unchanged, and so is any
        // url when baseUrl is null.
        if (baseUrl != null && !result.startsWith("http")) {
            // A slash is inserted only when the relative url lacks one, so the join never doubles
            // it.
            val prefix = if (result.startsWith("/")) "" else "/"
            result = if (baseUrl.indexOf("/", 8) > -1) {
                val url1 = baseUrl.substring(0, baseUrl.indexOf("/", 8))
                "$url1$prefix$result"
            } else {
                "$baseUrl$prefix$result"
            }
        }
        return result
    }

    @JvmStatic
    fun HashMap<String, Any>.putIfNotEmpty(key: String?, value: Any?) {
        // A null key or value leaves the map untouched.
        if (key == null || value == null) return
        // Empty strings, maps and collections are skipped; every other type, including 0 and
        // false, is stored.
        val isEmpty = when (value) {
            is String -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            is Collection<*> -> value.isEmpty()
            else -> false
        }
        if (!isEmpty) this[key] = value
    }

    @JvmStatic
    fun String?.isMarkdownBlock(): Boolean {
        // A null receiver is never a markdown block.
        this ?: return false
        // Both markers only need to appear somewhere in the text; their order is not checked.
        return this.contains("#md#") && this.contains("#/md#")
    }

    /**
     * Returns true for an HTTP 401 error whose JSON body has the code "0005";
     * a body that cannot be parsed counts as false.
     */
    @JvmStatic
    fun Throwable.isUnauthorizedWithCode0005(): Boolean {
        // Anything other than an HttpException with code 401 returns false at once.
        val error = (this as? HttpException)?.takeIf { it.code == 401 } ?: return false
        val body = error.body ?: return false
        return runCatching { JSONObject(body).optString("code") == "0005" }.getOrNull() ?: false
    }

    /**
     * Returns true if any whitespace-separated token in the text
     * matches [TextPatterns.WORD_PATTERN].
     */
    @JvmStatic
    fun hasMatchingToken(text: String): Boolean =
        Regex("\\s+").split(text, limit = 0)
            .any { token ->
                TextPatterns.WORD_PATTERN.matcher(token).matches()
            }

    @JvmStatic
    fun formatFloatRounded(value: Float): String {
        // decimals is always 1, so factor is 10 and results keep one decimal place.
        val decimals = maxOf(1, 0)
        val factor = 10.0.pow(decimals).toFloat()

        // Manual Round Half Up
        val scaled = value * factor
        // Only a fractional part of at least 0.5 rounds up: 1.26 scales to 12.6, becomes 13 and
        // gives "1.3". A negative value has a fraction of 0 or less, so -1.26 becomes -12 and
        // gives "-1.2".
        val roundedInt = if (scaled - scaled.toInt() >= 0.5f) {
            scaled.toInt() + 1
        } else {
            scaled.toInt()
        }
        val roundedFloat = roundedInt / factor

        // Because decimals is above 0, the float's own toString is always used.
        return if (decimals > 0) roundedFloat.toString() else roundedFloat.toInt().toString()
    }

    // --- Account Helpers ---

    @JvmStatic
    fun List<MMTOnboardAccount>.findAccountByLastFour(accountLastFour: String): MMTOnboardAccount? {
        // The input is passed through extractYear; a null result returns null without searching,
        // otherwise the first account whose accountLastFour equals it is returned.
        val last4 = accountLastFour.extractYear() ?: return null
        return find { it.accountLastFour == last4 }
    }

    /**
     * Small icon resource id read from the "ADOBE_MOBILE_APP_STATE" data store;
     * stays -1 until a saved value is found.
     */
    @JvmField
    @Volatile
    var cachedValue: Int = -1

    @JvmField
    @Volatile
    var secondCachedValue: Int = -1

    @JvmStatic
    fun getSmallIconResourceId(): Int {
        // -1 is the not-yet-loaded sentinel: while no value is stored, or the stored value is -1,
        // every call repeats the lookup. Volatile with no lock lets concurrent callers both load
        // and write the same value.
        if (cachedValue == -1) {
            ServiceProvider.getInstance()
                .dataStoreService
                .getNamedCollection("ADOBE_MOBILE_APP_STATE")
                ?.let {
                    val smallIconSaved =
                        it.getInt("SMALL_ICON_RESOURCE_ID", -1)
                    cachedValue = smallIconSaved
                }
        }
        return cachedValue
    }

    // --- Slot Table Helpers ---

    @JvmStatic
    fun ArrayList<b_2>.binarySearchIndex(search: Int, capacity: Int): Int {
        // The search runs over a list ordered by each element's a key, where negative keys mark
        // gap positions. It returns the match index, or -(insertion point + 1) as java.util
        // binarySearch does.
        var low = 0
        var high = size - 1

        while (low <= high) {
            // An unsigned shift keeps the midpoint correct even if low + high overflows Int.
            val mid = (low + high).ushr(1)

            val midVal = get(mid)
            val compareToVal = run {
                val target = Integer.valueOf(search)
                val akey = Integer.valueOf(midVal.a)
                when {
                    akey < 0 -> {
                        // Gap is represented as a negative value. In order to make them
                        // comparable we use capacity to bias the gap position.
                        akey.plus(capacity).compareTo(target)
                    }
                    // Non-gap values are compared using their values
                    else -> akey.compareTo(target)
                }
            }

            when {
                compareToVal < 0 -> low = mid + 1
                compareToVal > 0 -> high = mid - 1
                else -> return mid // key found
            }
        }
        // For example, when the search ends with low = 2 the result is -3.
        return -(low + 1) // key not found
    }

    @JvmStatic
    fun ArrayList<b_2>.findInsertionIndex(search: Int, capacity: Int): Int {
        val index = this.binarySearchIndex(search, capacity)
        // This undoes the not-found encoding: -3 becomes insertion index 2, and a found index is
        // returned as is.
        return if (index >= 0) index else -(index + 1)
    }

    // Maps flag bits to a count from 0 to 3.
    @JvmStatic
    fun getNodeSizeFromFlags(flags: Int): Int =
        when (flags) {
            0 -> 0
            1, 2, 4 -> 1
            // For 0 to 7 the result equals the number of set bits, so 5 (binary 101) gives 2. Any
            // other value, including 7, gives 3.
            3, 5, 6 -> 2
            else -> 3
        }

    // Each group takes 5 ints; the int at offset 1 holds the flag bits.
    @JvmStatic
    fun IntArray.getNodeOffset(address: Int): Int =
        if (address * 5 >= this.size) this.size
        else
            this[address * 5 + 4] +
                    getNodeSizeFromFlags(this[address * 5 + 1] shr 29)

    /**
     * Mask 0x4000000 tests bit 26 of the group's flag int.
     */
    @JvmStatic
    fun IntArray.isNodeFlag26(address: Int): Boolean = (this[address * 5 + 1] and 0x4000000) != 0

    @JvmStatic
    fun IntArray.getNodeKey(address: Int): Int = this[address * 5 + 4]

    @JvmStatic
    fun IntArray.getNodeDataIndex(address: Int): Int = this[address * 5 + 3]

    @JvmStatic
    fun IntArray.isNodeFlag28(address: Int): Boolean = (this[address * 5 + 1] and 0x10000000) != 0

    @JvmStatic
    fun IntArray.isNodeFlag29(address: Int): Boolean = (this[address * 5 + 1] and 0x20000000) != 0

    @JvmStatic
    fun IntArray.isNodeFlag30(address: Int): Boolean = (this[address * 5 + 1] and 0x40000000) != 0

    /**
     * The low 26 bits hold the length, so it lies in 0..67108863.
     */
    @JvmStatic
    fun IntArray.nodeDataLength(address: Int): Int = this[address * 5 + 1] and 0x3ffffff

    @JvmStatic
    fun setNodeDataLength(address: Int, value: Int, groups: IntArray) {
        // 67108863 is the 26-bit mask 0x3ffffff, so the largest accepted value is one less than
        // that.
        check(value >= 0 && value < 67108863)
        val index = address * 5 + 1
        // The upper six flag bits are kept and only the low 26 bits are replaced: with flags
        // 0x4000000 and value 7, the result is 0x4000007.
        groups[index] = value or (groups[index] and 0xfc000000.toInt())
    }

    @JvmStatic
    fun setNodeSizeFromFlags(address: Int, value: Int, groups: IntArray) {
        check(value >= 0)
        // Writes the slot at offset 3, the same slot getNodeDataIndex reads.
        groups[address * 5 + 3] = value
    }

    @JvmStatic
    fun IntArray.getNodeDataOffset(address: Int): Int = this[address * 5 + 2]

    @JvmStatic
    fun IntArray.getNodeEndOffset(address: Int): Int =
        this[address * 5 + 4] +
                getNodeSizeFromFlags(this[address * 5 + 1] shr 30)

    @JvmStatic
    fun IntArray.getNodeStartOffset(address: Int): Int =
        this[address * 5 + 4] + getNodeSizeFromFlags(this[address * 5 + 1] shr 28)

}
