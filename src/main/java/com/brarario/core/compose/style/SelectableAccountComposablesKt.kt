package com.brarario.core.compose.style

import android.content.Context
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.v0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.l0_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.brarario.core.contract.accounts.models.SelectableAccount
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2
import com.google.android.gms.internal.mlkit_vision_common.f5_2
import app.ui.util.UiHelpers

/**
 * Lays out one selectable account: an optional leading slot, the name and last four digits, the
 * balance with its description, and an optional trailing slot, all inside a full-width
 * ActionButton that calls onClick.
 */
fun SelectableAccountRow(
    modifier: Modifier,
    account: SelectableAccount,
    headerContent: ((Composer, Int) -> Unit)?,
    bodyContent: ((Composer, Int) -> Unit)?,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composerImpl = composer.p(1414765644)
    var dirty: Int

    // Each parameter owns one field in dirty: modifier 0x6, account 0x30, headerContent 0x180,
    // bodyContent 0xC00, onClick 0x6000. A defaulted argument fills its whole field. Otherwise, if
    // the caller left the field empty, I() or l() picks the upper value (4, 32, 256, …) or the
    // lower one (2, 16, 128, …).
    if ((defaultFlags and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }

    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.l(account)) 32 else 16)
    }

    val headerDefault = defaultFlags and 4
    var headerContent = headerContent

    if (headerDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.l(headerContent)) 256 else 128)
    }

    val bodyDefault = defaultFlags and 8
    var bodyContent = bodyContent

    if (bodyDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.l(bodyContent)) 2048 else 1024)
    }

    if ((defaultFlags and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.l(onClick)) 16384 else 8192)
    }

    // With every field at its lower value (2 + 16 + 128 + 1024 + 8192 = 9362) and bit 0 clear, the
    // row is not rebuilt when s() is true; v() runs instead.
    if ((dirty and 0x2493) == 9362 && composerImpl.s()) {
        composerImpl.v()
    } else {
        // A defaulted slot is forced to null, so nothing is drawn there even if a value was
        // passed.
        if (headerDefault != 0) {
            headerContent = null
        }

        if (bodyDefault != 0) {
            bodyContent = null
        }

        val context = composerImpl.J(AndroidCompositionLocals_androidKt.b) as Context
        // The fourth slot is shown before the account details, the third one after the balance.
        val leadingContent = bodyContent
        val trailingContent = headerContent

        // The last mask shifts onClick's field down by 9 into ActionButton's 0x70 field. For
        // example, 16384 here arrives as 32, which ActionButton treats as a changed onClick. The
        // content field gets 0x180, the same value a defaulted argument gets.
        ActionButton(
            SizeKt.c(modifier, 1.0f),
            onClick,
            androidx.compose.runtime.internal.a_2.b(composerImpl, -10710591, { slotComposer: Composer, slotChanged: Int ->
                if ((slotChanged and 3) == 2 && slotComposer.s()) {
                    slotComposer.v()
                } else {
                    val baseModifier = Modifier
                    val rowModifier = PaddingKt.f(
                        SizeKt.c(BackgroundKt.a(baseModifier, i0.b_2.a(2131100536, slotComposer), a0_2.a), 1.0f),
                        F6.a_2.v(2131165718, slotComposer)
                    )
                    val rowAlignment = androidx.compose.ui.b_2.a_2.j

                    // Outer row
                    slotComposer.f(693286680)
                    val rowPolicy = androidx.compose.foundation.layout.M_2.a(androidx.compose.foundation.layout.f_2.a, rowAlignment, slotComposer)
                    slotComposer.f(-1323940314)
                    val rowKeyHash = slotComposer.B()
                    val rowLocals = slotComposer.x()
                    val nodeFactory = ComposeUiNode.Companion.b
                    val rowMaterializer = androidx.compose.ui.layout.o_2.b(rowModifier)
                    // A layout node is only built when t() is a c_2. Any other value runs
                    // E8.d_2.W() and ends in NullPointerException. The same guard repeats for
                    // every layout below.
                    if (slotComposer.t() !is androidx.compose.runtime.c_2) {
                        E8.d_2.W()
                        throw NullPointerException()
                    }
                    slotComposer.r()
                    if (slotComposer.m()) {
                        slotComposer.e(nodeFactory)
                    } else {
                        slotComposer.y()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    Updater.b(slotComposer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.b(slotComposer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    // The key hash is written on the first pass (m()) or when g() no longer
                    // matches the value from B().
                    if (slotComposer.m() || slotComposer.g() != rowKeyHash) {
                        A.c_2.g(rowKeyHash, slotComposer, rowKeyHash, setKeyHash)
                    }
                    androidx.activity.b_2.i(0, rowMaterializer, v0_2(slotComposer), slotComposer, 2058660585)

                    slotComposer.f(8023733)
                    if (leadingContent != null) {
                        leadingContent.invoke(slotComposer, 0)
                    }
                    slotComposer.E()

                    // The weight must be above zero. The negated comparison also rejects NaN. With
                    // the constant 1.0f it never throws.
                    if (!(1.0f > 0.0)) {
                        val message = StringBuilder("invalid weight ").append(1.0f)
                            .append("; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    // Because fill is true, the details column takes all the width the leading
                    // slot and the balance row leave over.
                    val weightElement = LayoutWeightElement(O8.g_2.k(1.0f, Float.MAX_VALUE), true)
                    val detailsAlignment = androidx.compose.ui.b_2.a_2.l

                    // Account name and number column
                    slotComposer.f(-483455358)
                    val columnArrangement = androidx.compose.foundation.layout.f_2.c
                    val detailsPolicy = androidx.compose.foundation.layout.l_2.a(columnArrangement, detailsAlignment, slotComposer)
                    slotComposer.f(-1323940314)
                    val detailsKeyHash = slotComposer.B()
                    val detailsLocals = slotComposer.x()
                    val detailsMaterializer = androidx.compose.ui.layout.o_2.b(weightElement)
                    if (slotComposer.t() !is androidx.compose.runtime.c_2) {
                        E8.d_2.W()
                        throw NullPointerException()
                    }
                    slotComposer.r()
                    if (slotComposer.m()) {
                        slotComposer.e(nodeFactory)
                    } else {
                        slotComposer.y()
                    }
                    Updater.b(slotComposer, detailsPolicy, setMeasurePolicy)
                    Updater.b(slotComposer, detailsLocals, setLocals)
                    if (slotComposer.m() || slotComposer.g() != detailsKeyHash) {
                        A.c_2.g(detailsKeyHash, slotComposer, detailsKeyHash, setKeyHash)
                    }
                    androidx.activity.b_2.i(0, detailsMaterializer, v0_2(slotComposer), slotComposer, 2058660585)

                    // A missing name shows as empty text. Name and number are limited to 2 lines
                    // each; the balance and the description to 1 line each.
                    val content = account.getSelectableAccountDisplayName() ?: ""

                    TextKt.b(
                        content, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                        UiHelpers.createTitleTextStyle(context), slotComposer, 0, 3072, 57342
                    )

                    // A missing last-four value also shows as empty text rather than failing.
                    val number = account.getSelectableAccountNumberLastFour() ?: ""
                    val fontSize = E7.a_2.n(11)
                    val fontFamily = androidx.compose.ui.text.font.h_2.b
                    val fontWeight = androidx.compose.ui.text.font.q_2.f
                    val letterSpacing = E7.a_2.n(0)
                    val numberColor = f5_2.n(context, 2131100928)

                    TextKt.b(
                        number, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                        androidx.compose.ui.text.x_2(
                            numberColor, fontSize, fontWeight, androidx.compose.ui.text.font.n_2(0),
                            fontFamily, letterSpacing, 16777040
                        ),
                        slotComposer, 0, 3072, 57342
                    )
                    androidx.activity.b_2.j(slotComposer)

                    // Balance row
                    val balanceArrangement = androidx.compose.foundation.layout.f_2.b
                    val balanceRowAlignment = androidx.compose.ui.b_2.a_2.i
                    slotComposer.f(693286680)
                    val balanceRowPolicy = androidx.compose.foundation.layout.M_2.a(balanceArrangement, balanceRowAlignment, slotComposer)
                    slotComposer.f(-1323940314)
                    val balanceRowKeyHash = slotComposer.B()
                    val balanceRowLocals = slotComposer.x()
                    val balanceRowMaterializer = androidx.compose.ui.layout.o_2.b(baseModifier)
                    if (slotComposer.t() !is androidx.compose.runtime.c_2) {
                        E8.d_2.W()
                        throw NullPointerException()
                    }
                    slotComposer.r()
                    if (slotComposer.m()) {
                        slotComposer.e(nodeFactory)
                    } else {
                        slotComposer.y()
                    }
                    Updater.b(slotComposer, balanceRowPolicy, setMeasurePolicy)
                    Updater.b(slotComposer, balanceRowLocals, setLocals)
                    if (slotComposer.m() || slotComposer.g() != balanceRowKeyHash) {
                        A.c_2.g(balanceRowKeyHash, slotComposer, balanceRowKeyHash, setKeyHash)
                    }
                    androidx.activity.b_2.i(0, balanceRowMaterializer, v0_2(slotComposer), slotComposer, 2058660585)

                    // Balance column
                    val balanceAlignment = androidx.compose.ui.b_2.a_2.n
                    slotComposer.f(-483455358)
                    val balancePolicy = androidx.compose.foundation.layout.l_2.a(columnArrangement, balanceAlignment, slotComposer)
                    slotComposer.f(-1323940314)
                    val balanceKeyHash = slotComposer.B()
                    val balanceLocals = slotComposer.x()
                    val balanceMaterializer = androidx.compose.ui.layout.o_2.b(baseModifier)
                    if (slotComposer.t() !is androidx.compose.runtime.c_2) {
                        E8.d_2.W()
                        throw NullPointerException()
                    }
                    slotComposer.r()
                    if (slotComposer.m()) {
                        slotComposer.e(nodeFactory)
                    } else {
                        slotComposer.y()
                    }
                    Updater.b(slotComposer, balancePolicy, setMeasurePolicy)
                    Updater.b(slotComposer, balanceLocals, setLocals)
                    if (slotComposer.m() || slotComposer.g() != balanceKeyHash) {
                        A.c_2.g(balanceKeyHash, slotComposer, balanceKeyHash, setKeyHash)
                    }
                    androidx.activity.b_2.i(0, balanceMaterializer, v0_2(slotComposer), slotComposer, 2058660585)

                    // The balance string is parsed as a decimal. Null or non-numeric text, such as
                    // "--", gives an empty line instead of an exception. A value like "1234.5" is
                    // passed to H7_2.o with 2.
                    val amount = account.getSelectableDisplayBalance()?.toBigDecimalOrNull()

                    val s = if (amount != null) H7_2.o(2, amount) else ""

                    TextKt.b(
                        s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        UiHelpers.createMediumTextStyle(context, 2131100853), slotComposer, 0, 3072, 57342
                    )

                    // A missing description leaves an empty line under the balance.
                    val description = account.getSelectableBalanceDescription() ?: ""

                    TextKt.b(
                        description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        UiHelpers.createBodyTextStyle(context, 2131100930), slotComposer, 0, 3072, 57342
                    )
                    // This E, F, E, E run ends the balance column. Every nested layout here ends
                    // with the same four calls, so adding or removing a layout needs a matching
                    // run.
                    slotComposer.E()
                    slotComposer.F()
                    slotComposer.E()
                    slotComposer.E()

                    // This runs after the balance column has ended but before the balance row
                    // ends. The trailing slot therefore sits inside the balance row, after the
                    // amount.
                    slotComposer.f(1626209876)
                    if (trailingContent != null) {
                        trailingContent.invoke(slotComposer, 0)
                    }
                    slotComposer.E()

                    // The first run ends the balance row and the second ends the outer row. The
                    // details column already ended at b_2.j.
                    slotComposer.E()
                    slotComposer.F()
                    slotComposer.E()
                    slotComposer.E()
                    slotComposer.E()
                    slotComposer.F()
                    slotComposer.E()
                    slotComposer.E()
                }
            }),
            composerImpl,
            (dirty shr 9 and 0x70) or 0x180,
            0
        )
    }

    // On restart, the function is re-run with the original arguments and defaultFlags, and with
    // bit 0 of changed set through H7_2.p. Defaulted slots are therefore nulled again.
    val endRestartGroup = composerImpl.X()

    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: Composer, _: Int ->
            SelectableAccountRow(
                modifier, account, headerContent, bodyContent, onClick, restartComposer,
                H7_2.p(changed or 1), defaultFlags
            )
        }
    }
}

/**
 * Wraps content in a bordered, clickable container that calls onClick. When (defaultFlags and 1)
 * is set, the modifier is replaced by Modifier.
 */
fun ActionButton(
    modifier: Modifier?,
    onClick: () -> Unit,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    val composerImpl = composer.p(-508330955)
    val modifierDefault = defaultFlags and 1
    var dirty: Int
    var resolvedModifier = modifier

    // The fields are modifier 0x6, onClick 0x30 and content 0x180, filled the same way as in
    // SelectableAccountRow.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.I(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }

    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.l(onClick)) 32 else 16)
    }

    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.l(content)) 256 else 128)
    }

    // 2 + 16 + 128 = 146: all three fields are at the lower value and bit 0 is clear.
    if ((dirty and 0x93) == 146 && composerImpl.s()) {
        composerImpl.v()
    } else {
        if (modifierDefault != 0) {
            resolvedModifier = Modifier
        }

        val borderWidth = 1f
        val borderColor = i0.b_2.a(2131100542, composerImpl)
        val borderShape = N.h_2.a(10)
        val borderedModifier = N0.a_2.a(resolvedModifier, borderWidth, l0_2(borderColor), borderShape)

        // Remembered click handler, recreated only when onClick changes.
        composerImpl.f(-888817383)
        // Only the value 32 builds a new handler. The values 16 (unchanged) and 48 (defaulted)
        // reuse the stored one, and an empty slot on the first pass always gets one.
        val onClickChanged = (dirty and 0x70) == 32
        var clickHandler: Any? = composerImpl.g()
        if (onClickChanged || clickHandler == Composer.Empty) {
            clickHandler = { onClick() }
            composerImpl.A(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val rememberedClick = clickHandler as () -> Unit
        composerImpl.T(false)

        androidx.compose.material.q_2.a(
            F4.a_2.d(ClickableKt.c(borderedModifier, rememberedClick), N.h_2.a(10)),
            N.h_2.a(10),
            F6.a_2.v(2131165411, composerImpl),
            androidx.compose.runtime.internal.a_2.b(composerImpl, -1058486504, { cardComposer: Composer, cardChanged: Int ->
                if ((cardChanged and 3) == 2 && cardComposer.s()) {
                    cardComposer.v()
                } else {
                    // The card passes 0 as changed, so content gets no change bits from here.
                    content.invoke(cardComposer, 0)
                }
            }),
            composerImpl,
            1572864,
            28
        )
    }

    val endRestartGroup = composerImpl.X()

    // The restart passes resolvedModifier, which is already Modifier when defaulted. defaultFlags
    // is passed unchanged, so the same substitution happens again.
    if (endRestartGroup != null) {
        endRestartGroup.d = { restartComposer: Composer, _: Int ->
            ActionButton(resolvedModifier, onClick, content, restartComposer, H7_2.p(changed or 1), defaultFlags)
        }
    }
}
