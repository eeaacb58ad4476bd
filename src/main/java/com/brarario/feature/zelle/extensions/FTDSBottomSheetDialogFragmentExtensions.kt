/*
 * Exposes a bottom sheet's tag as a scam-awareness view type through
 * ZelleScamAwarenessViewType.fromName, and may yield null.
 */
package com.brarario.feature.zelle.extensions

import com.brarario.feature.zelle.model.ZelleScamAwarenessViewType

import sheet.FTDSBottomSheetDialogFragment

val FTDSBottomSheetDialogFragment.zelleScamAwarenessViewType: ZelleScamAwarenessViewType?
    get() = ZelleScamAwarenessViewType.fromName(tag)
