package com.brarario.feature.locationservices.enum_

import com.brarario.feature.locationservices.R

/**
 * Search Options - Map/List
 */
enum class SearchViewEnum(val nextViewIcon: Int) {
    /**
     * Each icon names the other view, so the toggle shows where it leads.
     */
    MAP(nextViewIcon = R.drawable.ic_baseline_format_list_bulleted_24), // next state is a list
    LIST(nextViewIcon = R.drawable.ic_baseline_map_24) // next state is a map
}
