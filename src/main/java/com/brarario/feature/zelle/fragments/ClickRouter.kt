/*
 * Routes a view click to one of several handlers chosen by an integer code, so one listener class
 * can serve several screens. Each branch casts target to the type that code expects, so a
 * mismatched pair throws ClassCastException on click. Codes 0 to 2 pass the view to functions on
 * the fragment classes, while code 3, code 4 and any other code run their work between Dynatrace
 * click enter and exit calls.
 */
package com.brarario.feature.zelle.fragments

import android.view.View
import com.dynatrace.android.callback.Callback
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import app.torrevio.TorreVio
import sheet.FTDSBottomSheetDialogFragment

/**
 * Click listener that forwards a click to the handler selected by [actionCode],
 * using [target] as the object that handles it.
 */
class ClickRouter(
    @JvmField val actionCode: Int,
    @JvmField val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionCode) {
            0 -> SelectMethodFragment.onContinueClicked(target as SelectMethodFragment, view)
            1 -> TransactionDetailsFragment.onConfirmPendedPaymentClick(target as TransactionDetailsFragment, view)
            2 -> ZelleQrCodeTipsFragment.onSkipButtonClick(target as ZelleQrCodeTipsFragment, view)
            3 -> {
                val message = target as AmsEnterMessage
                Callback.onClick_ENTER(view)
                try {
                    message.y()
                    message.j()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            4 -> {
                val dialog = target as TorreVio
                Callback.onClick_ENTER(view)
                try {
                    dialog.dismiss()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            else -> {
                // Every code other than 0 to 4 lands here, so an unknown code must come with a
                // bottom sheet target.
                val fragment = target as FTDSBottomSheetDialogFragment
                Callback.onClick_ENTER(view)
                try {
                    // With no listener set, the click only produces the Dynatrace callbacks.
                    fragment.listener?.onRightIconClicked(fragment)
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
