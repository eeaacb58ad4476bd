/*
 * Draws an alert banner whose border, background, icon image, icon tint, title color and body
 * color are each picked per Alert value from resource ids. AlertBanner only works out its change
 * mask and forwards to AlertBannerModifier with the companion modifier g_2.a_2.a.
 * AlertBannerModifier builds the outer container, a colored strip holding the type icon, a
 * weighted text column with a title and a body both formatted with featureName, and, only when a
 * click action is present, a trailing close icon. Both functions end by storing a lambda object
 * that calls the same function again with the captured arguments.
 */
package com.brarario.core.compose.style

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.M_2
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.e_2
import androidx.compose.runtime.v0_2
import androidx.compose.ui.g_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.l0_2
import androidx.compose.ui.node.ComposeUiNode
import borders.BorderUtils
import checks.ComposeChecks
import clipping.ClipUtils
import app.util3.CommonUtils
import dimens.ScopeProvider
import app.render.HashUtils
import ranges.RangeUtils
import app.util2.AppUtils
import resources.PainterUtils
import shapes.ShapeUtils
import app.ui.util.UiHelpers
import units.TextUnits

/**
 * Each parameter owns a slot in changed: featureName mask 6, type mask 48, onClick mask 384. A set
 * defaultFlags bit (1, 2, 4) fills its slot with all ones; an empty slot is filled from h.I or
 * h.l, taking the higher value (4, 32, 256) when the call returns true and the lower (2, 16, 128)
 * when it returns false.
 */
fun AlertBanner(
    featureName: String,
    type: Alert,
    onClick: Function0<Unit>?,
    composer: e_2,
    changed: Int,
    defaultFlags: Int
) {
    var newChanged = changed
    val h = composer.p(-860298484)
    if ((defaultFlags and 1) != 0) {
        newChanged = newChanged or 6
    } else if ((changed and 6) == 0) {
        newChanged = newChanged or (if (h.I(featureName)) 4 else 2)
    }
    if ((defaultFlags and 2) != 0) {
        newChanged = newChanged or 48
    } else if ((changed and 48) == 0) {
        newChanged = newChanged or (if (h.I(type)) 32 else 16)
    }
    var clickAction = onClick
    if ((defaultFlags and 4) != 0) {
        newChanged = newChanged or 384
    } else if ((changed and 384) == 0) {
        newChanged = newChanged or (if (h.l(onClick)) 256 else 128)
    }
    // Mask 147 keeps bit 0 plus the low bit of each slot, so the result equals 146 only when bit 0
    // is clear and every slot holds 2 or 6, 16 or 48, 128 or 384. For example, changed 0 with all
    // three checks false gives 2+16+128 = 146, and only then can h.s() send control to the else
    // branch.
    if ((newChanged and 147) != 146 || !h.s()) {
        // A default-flagged onClick becomes null here, and AlertBannerModifier then builds no
        // close column.
        if ((defaultFlags and 4) != 0) clickAction = null
        // Shifting left by 3 moves each slot up one position to match AlertBannerModifier, whose
        // extra leading modifier slot is filled with 6. For example, newChanged 146 becomes 1168,
        // the three masks yield 16, 128 and 1024, and adding 6 gives 1174; ANDed with 1171 that is
        // 1170, the callee's matching value.
        AlertBannerModifier(
            modifier = g_2.a_2.a,
            featureName = featureName,
            type = type,
            onClick = clickAction,
            composer = h,
            changed = (newChanged shl 3 and 112) or 6
                    or (newChanged shl 3 and 896)
                    or (newChanged shl 3 and 7168),
            defaultFlags = 0
        )
    } else {
        h.v()
    }
    // When h.X() returns null, nothing is stored. Otherwise its d field receives a lambda holding
    // the original changed value, not newChanged, together with clickAction.
    val m0 = h.X() ?: return
    m0.d = AlertBannerLambda(featureName, type, clickAction, changed, defaultFlags)
}

/**
 * Uses the same slot scheme as AlertBanner with four slots: modifier 6, featureName 48, type 384
 * and onClick 3072, set by defaultFlags bits 1, 2, 4 and 8. Mask 1171 and value 1170 play the
 * roles of 147 and 146.
 */
fun AlertBannerModifier(
    modifier: g_2,
    featureName: String,
    type: Alert,
    onClick: Function0<Unit>?,
    composer: e_2,
    changed: Int,
    defaultFlags: Int
) {
    var newChanged = changed
    val h = composer.p(147531813)
    var resolvedModifier = modifier
    if ((defaultFlags and 1) != 0) {
        newChanged = newChanged or 6
    } else if ((changed and 6) == 0) {
        newChanged = newChanged or (if (h.I(modifier)) 4 else 2)
    }
    if ((defaultFlags and 2) != 0) {
        newChanged = newChanged or 48
    } else if ((changed and 48) == 0) {
        newChanged = newChanged or (if (h.I(featureName)) 32 else 16)
    }
    if ((defaultFlags and 4) != 0) {
        newChanged = newChanged or 384
    } else if ((changed and 384) == 0) {
        newChanged = newChanged or (if (h.I(type)) 256 else 128)
    }
    var clickAction = onClick
    if ((defaultFlags and 8) != 0) {
        newChanged = newChanged or 3072
    } else if ((changed and 3072) == 0) {
        newChanged = newChanged or (if (h.l(onClick)) 2048 else 1024)
    }
    if ((newChanged and 1171) != 1170 || !h.s()) {
        val companionModifier = g_2.a_2.a
        // The replaced modifier is also what the stored lambda captures at the end.
        if ((defaultFlags and 1) != 0) resolvedModifier = companionModifier
        if ((defaultFlags and 8) != 0) clickAction = null
        val borderWidth = 1f
        // The border and the icon strip both take their color from alertContainerRes, so they
        // always match. For INFORMATIONAL that id equals the background id chosen below; for
        // SUCCESS the border uses 2131099889 against a background of 2131099884.
        val borderColor = AppUtils.resolveColor(alertContainerRes(type), h)
        val cornerShape = ShapeUtils.rounded(5)
        // Border and clip receive equal rounded(5) shapes, and the background is chained onto this
        // whole modifier further down.
        val outerModifier = SizeKt.c(
            IntrinsicKt.a(
                ClipUtils.clip(
                    BorderUtils.border(resolvedModifier, borderWidth, l0_2(borderColor), cornerShape),
                    ShapeUtils.rounded(5)
                ),
                IntrinsicSize.Min
            ),
            1.0f
        )
        // This when has no else branch, so every Alert value must be mapped here and in each other
        // when of this file for the code to compile.
        val backgroundColor = AppUtils.resolveColor(
            when (type) {
                Alert.INFORMATIONAL -> 2131099882
                Alert.SUCCESS -> 2131099884
                Alert.WARNING -> 2131099891
                Alert.ERROR -> 2131099870
            },
            h
        )
        val rectangle = a0_2.a
        val background = BackgroundKt.a(outerModifier, backgroundColor, rectangle)
        val rowAlignment = androidx.compose.ui.b_2.a_2.j

        // Outer row
        h.f(693286680)
        val rowLayout = M_2.a(f_2.a, rowAlignment, h)
        h.f(-1323940314)
        val rowHash = h.P
        val rowLocals = h.P()
        val createNode = ComposeUiNode.Companion.b
        val rowContent = androidx.compose.ui.layout.o_2.b(background)
        val applier = h.a_5
        // The strip, text and close columns repeat this same sequence. If h.a_5 is not a c_2,
        // reportInvalidApplier is called and a NullPointerException is thrown before any node is
        // created.
        if (applier !is androidx.compose.runtime.c_2) {
            ComposeChecks.reportInvalidApplier()
            throw NullPointerException()
        }
        h.r()
        if (h.O) h.e(createNode) else h.y()
        val setMeasurePolicy = ComposeUiNode.Companion.f
        Updater.b(h, rowLayout, setMeasurePolicy)
        val setLocals = ComposeUiNode.Companion.e
        Updater.b(h, rowLocals, setLocals)
        val setL = ComposeUiNode.Companion.g
        // The hash is written through setL only when h.O is true or h.g() differs from rowHash;
        // otherwise the write is skipped.
        if (h.O || h.g() != rowHash) {
            HashUtils.applyCompoundKeyHash(rowHash, h, rowHash, setL)
        }
        androidx.appcompat.app.j_2.b(0, rowContent, v0_2(h), h, 2058660585)

        // Colored strip holding the icon
        val stripBackground = BackgroundKt.a(companionModifier, AppUtils.resolveColor(alertContainerRes(type), h), rectangle)
        val fillMax = SizeKt.b
        // fillMax is reused on its own as the whole modifier of the close column.
        val stripModifier = stripBackground.X(fillMax)
        val centered = f_2.e
        h.f(-483455358)
        val start = androidx.compose.ui.b_2.a_2.l
        val stripLayout = l_2.a(centered, start, h)
        h.f(-1323940314)
        val stripHash = h.P
        val stripLocals = h.P()
        val stripContent = androidx.compose.ui.layout.o_2.b(stripModifier)
        if (applier !is androidx.compose.runtime.c_2) {
            ComposeChecks.reportInvalidApplier()
            throw NullPointerException()
        }
        h.r()
        if (h.O) h.e(createNode) else h.y()
        Updater.b(h, stripLayout, setMeasurePolicy)
        Updater.b(h, stripLocals, setLocals)
        if (h.O || h.g() != stripHash) {
            HashUtils.applyCompoundKeyHash(stripHash, h, stripHash, setL)
        }
        androidx.appcompat.app.j_2.b(0, stripContent, v0_2(h), h, 2058660585)
        // Icon
        val icSize = SizeKt.m(
            PaddingKt.h(companionModifier, ScopeProvider.dimension(2131165720, h), 0.0f, 2),
            ScopeProvider.dimension(2131165681, h)
        )
        // The image and its tint come from two separate when tables over the same Alert, so each
        // type has its own drawable id and its own tint id.
        val iconPainter = PainterUtils.loadPainter(
            when (type) {
                Alert.INFORMATIONAL -> 2131231245
                Alert.SUCCESS -> 2131231246
                Alert.WARNING -> 2131231247
                Alert.ERROR -> 2131231244
            },
            h
        )
        IconKt.a(
            iconPainter,
            null,
            icSize,
            AppUtils.resolveColor(
                when (type) {
                    Alert.INFORMATIONAL -> 2131099879
                    Alert.SUCCESS -> 2131099886
                    Alert.WARNING -> 2131099893
                    Alert.ERROR -> 2131099872
                },
                h
            ),
            h,
            48,
            0
        )
        androidx.compose.animation.b_2.c(h, false, true, false, false)

        // title + desc column
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight ${1.0f}; must be greater than zero")
        }
        // coerceAtMost leaves 1.0f unchanged, and the element is built with fill set to true.
        val textColumnModifier = PaddingKt.f(
            LayoutWeightElement(RangeUtils.coerceAtMost(1.0f, Float.MAX_VALUE), true),
            ScopeProvider.dimension(2131165718, h)
        )
        h.f(-483455358)
        val top = f_2.c
        val textLayout = l_2.a(top, start, h)
        h.f(-1323940314)
        val textHash = h.P
        val textLocals = h.P()
        val textContent = androidx.compose.ui.layout.o_2.b(textColumnModifier)
        if (applier !is androidx.compose.runtime.c_2) {
            ComposeChecks.reportInvalidApplier()
            throw NullPointerException()
        }
        h.r()
        if (h.O) h.e(createNode) else h.y()
        Updater.b(h, textLayout, setMeasurePolicy)
        Updater.b(h, textLocals, setLocals)
        if (h.O || h.g() != textHash) {
            HashUtils.applyCompoundKeyHash(textHash, h, textHash, setL)
        }
        androidx.appcompat.app.j_2.b(0, textContent, v0_2(h), h, 2058660585)
        // This id is turned into the title's text style by createDefaultTextStyle. The body color
        // instead goes into a style built inline below.
        val titleColorRes = when (type) {
            Alert.INFORMATIONAL -> 2131099881
            Alert.SUCCESS -> 2131099888
            Alert.WARNING -> 2131099895
            Alert.ERROR -> 2131099874
        }
        val titleStyle = UiHelpers.createDefaultTextStyle(titleColorRes, h, 0)
        val titleBold = androidx.compose.ui.text.font.q_2.f
        // featureName is the only format argument for both the title string and the body string.
        val titleArgs = arrayOf<Any>(featureName)
        TextKt.b(
            CommonUtils.currentResources(h).getString(2131953984, *titleArgs),
            null, 0L, 0L, null, titleBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, h, 196608, 0, 65502
        )
        // desc text color
        val descFgRes = when (type) {
            Alert.INFORMATIONAL -> 2131099883
            Alert.SUCCESS -> 2131099890
            Alert.WARNING -> 2131099897
            Alert.ERROR -> 2131099876
        }
        h.f(538564501)
        // The body style is 14sp with 0sp letter spacing and the per-type body color, resolved
        // inside its own group.
        val bodyFontSize = TextUnits.sp(14)
        val bodyFontFamily = androidx.compose.ui.text.font.h_2.b
        val bodyLetterSpacing = TextUnits.sp(0)
        val bodyColor = AppUtils.resolveColor(descFgRes, h)
        val styleLeft = androidx.compose.ui.text.x_2(
            bodyColor,
            bodyFontSize,
            null,
            androidx.compose.ui.text.font.n_2(0),
            bodyFontFamily,
            bodyLetterSpacing,
            16777044
        )
        h.T(false)
        val descBodyArgs = arrayOf<Any>(featureName)
        TextKt.b(
            CommonUtils.currentResources(h).getString(2131953983, *descBodyArgs),
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            styleLeft, h, 0, 0, 65534
        )
        androidx.compose.animation.b_2.c(h, false, true, false, false)

        // X icon to the right, only when there is a click action
        h.f(1684883615)
        // clickAction is null whenever defaultFlags bit 8 is set, and in that case neither the
        // close column nor its icon is emitted.
        if (clickAction != null) {
            val centerAlignment = androidx.compose.ui.b_2.a_2.m
            h.f(-483455358)
            val closeLayout = l_2.a(top, centerAlignment, h)
            h.f(-1323940314)
            val closeHash = h.P
            val closeLocals = h.P()
            val closeContent = androidx.compose.ui.layout.o_2.b(fillMax)
            if (applier !is androidx.compose.runtime.c_2) {
                ComposeChecks.reportInvalidApplier()
                throw NullPointerException()
            }
            h.r()
            if (h.O) h.e(createNode) else h.y()
            Updater.b(h, closeLayout, setMeasurePolicy)
            Updater.b(h, closeLocals, setLocals)
            if (h.O || h.g() != closeHash) {
                HashUtils.applyCompoundKeyHash(closeHash, h, closeHash, setL)
            }
            androidx.appcompat.app.j_2.b(0, closeContent, v0_2(h), h, 2058660585)
            val closePadding = PaddingKt.f(companionModifier, ScopeProvider.dimension(2131165720, h))
            h.f(1596000338)
            // 0x1c00 is the onClick slot (7168). It reads 2048 when h.l(onClick) returned true or
            // when the caller passed it; AlertBanner produces 2048 by shifting its 256.
            val onClickChanged = (newChanged and 0x1c00) == 2048
            // A new ConnectionLog around clickAction is created and passed to h.A when the slot
            // reads 2048 or h.g() returns the e_2.a_2.a marker. Otherwise the object from h.g() is
            // reused.
            var cached = h.g()
            // Remembered click wrapper, recreated when the click action changes
            if (onClickChanged || cached === e_2.a_2.a) {
                cached = ConnectionLog(clickAction, 0)
                h.A(cached)
            }
            @Suppress("UNCHECKED_CAST")
            val closeAction = cached as Function0<Unit>
            h.T(false)
            val icClickSize = ClickableKt.c(closePadding, closeAction)
            // The close image id is the same for every Alert; only its tint changes with the type.
            val xIconPainter = PainterUtils.loadPainter(2131231050, h)
            IconKt.a(
                xIconPainter,
                null,
                icClickSize,
                AppUtils.resolveColor(
                    when (type) {
                        Alert.INFORMATIONAL -> 2131099880
                        Alert.SUCCESS -> 2131099887
                        Alert.WARNING -> 2131099894
                        Alert.ERROR -> 2131099873
                    },
                    h
                ),
                h,
                48,
                0
            )
            androidx.compose.animation.b_2.c(h, false, true, false, false)
        }
        androidx.compose.animation.b_2.c(h, false, false, true, false)
        h.T(false)
    } else {
        h.v()
    }
    val m0 = h.X() ?: return
    // The lambda captures resolvedModifier, so a defaulted modifier is stored as g_2.a_2.a, along
    // with the original changed value.
    m0.d = AlertBannerModifierLambda(resolvedModifier, featureName, type, clickAction, changed, defaultFlags)
}

/**
 * Both the border and the icon strip use this id. Only INFORMATIONAL shares its id with the
 * background table in AlertBannerModifier.
 */
fun alertContainerRes(type: Alert): Int = when (type) {
    Alert.INFORMATIONAL -> 2131099882
    Alert.SUCCESS -> 2131099889
    Alert.WARNING -> 2131099896
    Alert.ERROR -> 2131099875
}
