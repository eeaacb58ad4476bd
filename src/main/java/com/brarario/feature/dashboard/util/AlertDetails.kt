/*
 * Holds the title, message and optional hyperlinks for one alert; the hyperlink list defaults to
 * empty.
 */
package com.brarario.feature.dashboard.util

data class AlertDetails(
    var title: String,
    var message: String,
    var hyperlinkProperties: List<HyperlinkProperties> = listOf(),
)
