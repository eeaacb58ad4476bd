/*
 * Holds one informational item: a title and subtitle as string resources, tagged with its topic
 * type.
 */
package com.brarario.feature.balancetransfer.viewmodels

import com.brarario.feature.balancetransfer.utils.StringResource

data class InformationalItemViewData(
    val title: StringResource,
    val subtitle: StringResource,
    val type: InformationItemType
)
