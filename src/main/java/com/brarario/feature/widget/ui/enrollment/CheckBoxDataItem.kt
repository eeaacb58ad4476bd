/*
 * Holds one row of a checkbox list: itemType picks its layout, tag identifies it, and mutable
 * fields carry the checked, enabled and tooltip state.
 */
package com.brarario.feature.widget.ui.enrollment

data class CheckBoxDataItem(
    val itemType: Int,
    val tag: String,
    val title: String,
    val subTitle: String? = null,
    var checked: Boolean?,
    var isEnabled: Boolean = true,
    var toolTipEnabled: Boolean = false,
    var toolTipDescription: String? = null
) {
    companion object Type {
        const val SECTION_HEADER = 0
        const val LIST_ITEM = 1
        const val SECTION_HEADER_FIRST = 2
    }
}
