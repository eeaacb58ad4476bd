/*
 * Chooses the intent: ACTION_DIAL with a tel: URI, or ACTION_VIEW with an https: URI.
 */
package com.brarario.feature.movemoney.utils

enum class HyperlinkType {
    PHONE,
    WEB_LINK
}
