/*
 * Describes one row of a checkbox list: its view type, a tag that serves as its identity when
 * diffing, its texts, check state and enabled and tooltip flags.
 */
package com.brarario.feature.common.adapters

data class CheckBoxDataItem(
    val itemType: Int,
    val tag: String,
    val title: String,
    val subTitle: String? = null,
    var checked: Boolean?,
    var isEnabled : Boolean = true,
    var toolTipEnabled : Boolean = false,
    var toolTipDescription : String? = null
) {
    companion object Type {
        const val SECTION_HEADER = 0
        const val LIST_ITEM = 1
        const val SECTION_HEADER_FIRST = 2
    }
}
